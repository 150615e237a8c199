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

    public LogCleaner(String s, ReportApi reportApi) {
        logDir = new File(s);
        checker = reportApi;
    }

    private static String buildJsonError(String s) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "id");
            jsonObject.put("error", s);
            return jsonObject.toString();
        } catch (Exception exception) {
            return "";
        }
    }

    final synchronized void cleanOldLogs()
            throws JSONException {
        if(logDir == null)
            return;
        if(!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0)
            return;
        List list = new ArrayList();
        String as[] = logDir.list();
        int i = as.length;
        for(int j = 0; j < i; j++) {
            String s2 = as[j];
            list.add(s2);
        }

        Collections.sort(list);
        String s1 = (String)list.get(-1 + list.size());
        int k = list.size();
        Date date = Calendar.getInstance().getTime();
        StringBuilder stringbuilder = new StringBuilder((new SimpleDateFormat("yyyyMMdd")).format(date));
        String s3 = (new StringBuilder()).append(".log").toString();
        String s4 = stringbuilder.append(s3).toString();
        // Today's log is still being written, so report the one before it instead
        if(s1.equals(s4)) {
            if(list.size() < 2)
                return;
            s1 = (String)list.get(-2 + list.size());
            k--;
        }
        String s = buildJsonError(FileUtils.readFile(logDir.getAbsolutePath(), s1));
        // Keep the reported file when the report fails
        if(!checker.checkReport(s))
            k--;
        for(int l = 0; l < k; l++) {
            String s5 = (String)list.get(l);
            File file = new File(logDir, s5);
            file.delete();
        }

    }

    public final void startCleanup() {
        (new Thread(new CleanupTask(this))).start();
    }
}
