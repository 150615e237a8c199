/*
 * Exports text to .txt, .doc and .pdf files through the task and checks each file's bytes. The
 * listener is a recorder from calls.of whose arguments land in calls.args; the first is the file
 * path and the second a number.
 */
package app.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvilin.strongmonitor.utils.Calls;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.ConvertListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TransferTaskTest {
    private final Calls calls = new Calls();

    /** Runs the export as the history screens do and answers the file it reported. */
    private File export(String text, String name) throws Exception {
        calls.log.clear();
        calls.args.clear();
        new TransferTask(RuntimeEnvironment.getApplication(), 1, calls.of(ConvertListener.class)).execute(text, name);
        // The result arrives through the main looper, so it is idled every 10 ms, for up to 5
        // seconds, until the listener has been called.
        for (int i = 0; i < 500 && calls.log.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, calls.args.size());
        assertEquals(1, calls.args.get(0)[1]);
        File file = new File((String) calls.args.get(0)[0]);
        // Exported names carry a prefix before "-" plus the requested name; only that ending is
        // checked.
        assertTrue(file.getName(), file.getName().endsWith("-" + name));
        return file;
    }

    @Test
    public void exportsTextPdfAndDoc() throws Exception {
        String text = "会议记录 {1}\nsecond line";
        // The .txt export is the text itself in UTF-8.
        assertEquals(text, new String(Files.readAllBytes(export(text, "notes.txt").toPath()), StandardCharsets.UTF_8));

        assertEquals("{\\rtf1\\ansi\\deff0 \\u20250?\\u-29778?\\u-29776?\\u24405? \\{1\\}\\par second line}",
                new String(Files.readAllBytes(export(text, "notes.doc").toPath()), StandardCharsets.US_ASCII));

        // Sixty long lines that each wrap make the text run over onto three pages.
        StringBuilder longText = new StringBuilder(text);
        for (int i = 0; i < 60; i++) {
            longText.append("\nline ").append(i).append(" of a text long enough to be wrapped across the width of the page, in two lines");
        }
        File pdf = export(longText.toString(), "notes.pdf");
        String document = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII);
        assertTrue(document.startsWith("%PDF-"));
        assertTrue(document.contains("<4F1A8BAE8BB05F550020007B0031007D>"));
        // The word boundary keeps /Type /Pages from being counted as a page.
        Matcher pages = Pattern.compile("/Type /Page\\b").matcher(document);
        int count = 0;
        while (pages.find()) {
            count++;
        }
        assertEquals(3, count);
    }
}
