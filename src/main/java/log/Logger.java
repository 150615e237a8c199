/*
 * Appends tagged lines to one log file that is configured through static state. setConfig must
 * first give a non-empty file name and tag, or log and logException write nothing. Both methods
 * build a one-entry list and pass it to writeLines, which formats the line, creates the directory
 * and file when needed, and caps the file size. All methods synchronize on the class, so writes
 * from different threads do not interleave.
 */
package log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.StringUtils;

public abstract class Logger {
    private static String logDir = "";
    private static String logFileName = "";
    private static String tag = "";

    public synchronized static void log(String message) {
        List list = new ArrayList();
        list.add(message);
        writeLines(list);
    }

    /**
     * The settings take effect on the next write, and no file is opened here.
     */
    public synchronized static void setConfig(String dir, String fileName, String logTag) {
        logDir = dir;
        logFileName = fileName;
        tag = logTag;
    }

    public synchronized static void logException(Throwable throwable) {
        String trace;
        // A null throwable still writes a line that holds only the tag and the separator.
        if(throwable == null) {
            trace = "";
        } else {
            StringWriter stringwriter = new StringWriter();
            PrintWriter printwriter = new PrintWriter(stringwriter);
            throwable.printStackTrace(printwriter);
            trace = stringwriter.toString();
        }
        List list = new ArrayList();
        list.add(trace);
        writeLines(list);
    }

    private static synchronized void writeLines(List list) {
        if(StringUtils.isEmpty(logFileName) || StringUtils.isEmpty(tag)) {
            return;
        } else {
            // Builds the tag, then ", entry" for each entry, then a newline. For example, tag APP
            // and message started give "APP, started" plus a newline.
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append(tag);
            String line;
            for(Iterator iterator = list.iterator(); iterator.hasNext(); stringbuffer.append((new StringBuilder()).append(", ").append(line).toString()))
                line = (String)iterator.next();

            stringbuffer.append('\n');
            try {
                File file = new File(logDir);
                if(!file.exists())
                    file.mkdirs();
                File logFile = new File(logDir, logFileName);
                if(!logFile.exists())
                    logFile.createNewFile();
                // Adds the current length to the new line's character count. For example, a
                // 51,000-byte file plus a 300-character line exceeds 51,200, so the file is
                // truncated and holds only the new line.
                long l = logFile.length();
                int i = stringbuffer.length();
                FileWriter writer;
                // Append while the file stays within 50 KB, otherwise start it over
                if((long)i + l <= 0xc800L)
                    writer = new FileWriter(logFile, true);
                else
                    writer = new FileWriter(logFile);
                writer.write(stringbuffer.toString());
                writer.flush();
                writer.close();
                return;
            } catch(Exception exception) {
                return;
            }
        }
    }
}
