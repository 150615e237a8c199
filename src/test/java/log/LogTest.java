/*
 * Checks three parts of the log code against real files in a temporary folder. They are Logger's
 * cap on one log file, LogRecord's cutting of long values, and LogCleaner. LogCleaner deletes
 * dated logs older than today and sends the newest of them through ReportApi to a StandInServer.
 * When that report fails, the cleanup keeps the newest old log so a later run can send it.
 */
package log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.report.ReportApi;
import app.report.ReportClient;
import app.reportmodel.ReportData;
import app.util.FileUtils;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void write(File dir, String name, String text) throws IOException {
        try (FileWriter writer = new FileWriter(new File(dir, name))) {
            writer.write(text);
        }
    }

    private static String[] sorted(File dir) {
        String[] names = dir.list();
        Arrays.sort(names);
        return names;
    }

    @Test
    public void aLogPastItsCapStartsOver() {
        String dir = folder.getRoot().getPath();
        File log = new File(dir, "app.log");
        // With an empty tag Logger writes nothing, so the file is never created.
        Logger.setConfig(dir, "app.log", "");
        Logger.log("untagged");
        assertFalse(log.exists());

        Logger.setConfig(dir, "app.log", "tag");
        // Each line is written as "tag, " plus the 999 characters plus a newline, which is 1005
        // bytes, so 50 lines make 50,250 bytes.
        char[] line = new char[999];
        Arrays.fill(line, 'x');
        for (int i = 0; i < 50; i++) {
            Logger.log(new String(line));
        }
        assertEquals(50 * 1005, log.length());
        // a line that would take the file past 50 KB starts it over
        Logger.log(new String(line));
        // A 51st line would bring the file to 51,255 bytes, above 51,200 (50 KB), so the file is
        // cleared and holds only that line.
        assertEquals("tag, " + new String(line) + "\n", FileUtils.readFile(dir, "app.log"));
    }

    @Test
    public void aRecordCutsItsLastValuesTo20Characters() {
        String record = new LogRecord("src", "event", "detail", "extra", "123456789012345678901234", "short", null)
                .toString();
        // Only the end of the record is checked: the 24-character value keeps its first 20
        // characters, the 5-character one is kept whole, and a null value is written as null.
        assertTrue(record, record.endsWith(",src,event,detail,extra,12345678901234567890,short,null"));
    }

    @Test
    public void theCleanupHandsTheNewestOldLogToTheReporter() throws Exception {
        File dir = folder.getRoot();
        // Today's log is named by today's date in yyyyMMdd form, so the cleanup keeps it; the two
        // files from 2000 are both older.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
        write(dir, "20000101.log", "oldest");
        write(dir, "20000102.log", "newest old");
        write(dir, today, "today");
        StandInServer server = StandInServer.start(0);
        ReportApi api = ReportClient.getInstance(RuntimeEnvironment.getApplication(), server.url() + "/report");

        new LogCleaner(dir.getPath(), api).startCleanup();
        // startCleanup runs in the background, so the folder is polled every 10 ms for up to 500
        // rounds, about 5 seconds, until only one file is left.
        for (int i = 0; i < 500 && sorted(dir).length > 1; i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(new String[] {today}, sorted(dir));
        JSONObject report = new JSONObject(server.reports().get(0));
        assertEquals("id", report.getString("type"));
        assertEquals("newest old", report.getString("error"));

        ReportData data = new ReportData();
        data.setType("usage");
        data.setContent("opened");
        assertTrue(api.sendReport(data).isSuccess());
        // The report body carries its keys in alphabetical order, content before type.
        assertEquals("{\"content\":\"opened\",\"type\":\"usage\"}", server.reports().get(1));

        // with the server gone the report fails: the newest old log stays for the next cleanup
        server.stop();
        write(dir, "20000101.log", "oldest");
        write(dir, "20000102.log", "newest old");
        // cleanOldLogs runs in this thread, so the folder can be checked as soon as it returns.
        new LogCleaner(dir.getPath(), api).cleanOldLogs();
        assertArrayEquals(new String[] {"20000102.log", today}, sorted(dir));
        assertFalse(api.sendReport(data).isSuccess());
    }
}
