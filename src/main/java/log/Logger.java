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

    public synchronized static void log(String str) {
        List list = new ArrayList();
        list.add(str);
        writeLines(list);
    }

    public synchronized static void setConfig(String s, String s1, String s2) {
        logDir = s;
        logFileName = s1;
        tag = s2;
    }

    public synchronized static void logException(Throwable throwable) {
        String s;
        if(throwable == null) {
            s = "";
        } else {
            StringWriter stringwriter = new StringWriter();
            PrintWriter printwriter = new PrintWriter(stringwriter);
            throwable.printStackTrace(printwriter);
            s = stringwriter.toString();
        }
        List list = new ArrayList();
        list.add(s);
        writeLines(list);
    }

    private static synchronized void writeLines(List list) {
        if(StringUtils.isEmpty(logFileName) || StringUtils.isEmpty(tag)) {
            return;
        } else {
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append(tag);
            String s;
            for(Iterator iterator = list.iterator(); iterator.hasNext(); stringbuffer.append((new StringBuilder()).append(", ").append(s).toString()))
                s = (String)iterator.next();

            stringbuffer.append('\n');
            try {
                File file = new File(logDir);
                if(!file.exists())
                    file.mkdirs();
                File file1 = new File(logDir, logFileName);
                if(!file1.exists())
                    file1.createNewFile();
                long l = file1.length();
                int i = stringbuffer.length();
                Object obj;
                // Append while the file stays within 50 KB, otherwise start it over
                if((long)i + l <= 0xc800L)
                    obj = new FileWriter(file1, true);
                else
                    obj = new FileWriter(file1);
                ((FileWriter) (obj)).write(stringbuffer.toString());
                ((FileWriter) (obj)).flush();
                ((FileWriter) (obj)).close();
                return;
            } catch(Exception exception) {
                return;
            }
        }
    }
}
