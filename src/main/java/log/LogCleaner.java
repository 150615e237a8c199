/*
 * Prunes a log directory. File names are sorted, the newest finished log is read, wrapped in JSON
 * and passed to ReportApi.checkReport, and then older files are deleted. Today's log, named by the
 * current date as yyyyMMdd.log, is kept when it sorts last. The reported file survives only when
 * the check returns false. startCleanup hands the instance to a CleanupTask on a new thread.
 */
package log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.report.ReportApi;
import app.util.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogCleaner {
    private ReportApi checker = null;
    private File logDir = null;

    public LogCleaner(String dir, ReportApi reportApi) {
        logDir = new File(dir);
        checker = reportApi;
    }

    /**
     * Returns a JSON string with type "id" and the text as error, or an empty string if building
     * it throws.
     */
    private static String buildJsonError(String text) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "id");
            jsonObject.put("error", text);
            return jsonObject.toString();
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * Synchronized, so cleanups on one instance run one at a time.
     */
    final synchronized void cleanOldLogs()
            throws JSONException {
        if(logDir == null)
            return;
        // Returns early for a missing, non-directory or empty folder, which also makes sure the
        // list below is not empty.
        if(!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0)
            return;
        List list = new ArrayList();
        String names[] = logDir.list();
        int i = names.length;
        for(int j = 0; j < i; j++) {
            list.add(names[j]);
        }

        // Names sort as strings, so date-named files come oldest first and the last is the newest.
        Collections.sort(list);
        String reported = (String)list.get(-1 + list.size());
        // Files list[0..deleteCount-1] are deleted, and the count is lowered to spare the newest
        // entries. Example: with three files and today's last, the second file is reported and
        // deleteCount is 2. A failed report lowers it to 1, so only the first file is deleted.
        int deleteCount = list.size();
        Date date = Calendar.getInstance().getTime();
        StringBuilder stringbuilder = new StringBuilder((new SimpleDateFormat("yyyyMMdd")).format(date));
        String extension = (new StringBuilder()).append(".log").toString();
        String todayLog = stringbuilder.append(extension).toString();
        // Today's log is still being written, so report the one before it instead
        if(reported.equals(todayLog)) {
            // With only today's file there is no finished log to report or delete.
            if(list.size() < 2)
                return;
            reported = (String)list.get(-2 + list.size());
            deleteCount--;
        }
        String report = buildJsonError(FileUtils.readFile(logDir.getAbsolutePath(), reported));
        // Keep the reported file when the report fails
        if(!checker.checkReport(report))
            deleteCount--;
        for(int l = 0; l < deleteCount; l++) {
            File file = new File(logDir, (String)list.get(l));
            // The result of delete() is ignored, so a file that cannot be removed stays for the
            // next run.
            file.delete();
        }

    }

    public final void startCleanup() {
        (new Thread(new CleanupTask(this))).start();
    }
}
