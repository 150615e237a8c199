package log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util.StringUtils;

public final class LogRecord {
    private String event;
    private String detail;
    private String extra;
    private String source;
    // The last three values are cut to at most 20 characters in toString()
    private String value1;
    private String value2;
    private String value3;

    public LogRecord(String source, String event, String detail, String extra,
                     String value1, String value2, String value3) {
        this.source = source;
        this.event = event;
        this.detail = detail;
        this.extra = extra;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override
    public final String toString() {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer stringbuffer = new StringBuffer(simpledateformat.format(Calendar.getInstance().getTime()));
        String s = (new StringBuilder()).append(",").append(source).toString();
        stringbuffer.append(s);
        String s5 = (new StringBuilder()).append(",").append(event).toString();
        stringbuffer.append(s5);
        String s1 = (new StringBuilder()).append(",").append(detail).toString();
        stringbuffer.append(s1);
        String s6 = (new StringBuilder()).append(",").append(extra).toString();
        stringbuffer.append(s6);

        String s7;
        if (!StringUtils.isEmpty(value1) && value1.length() >= 20)
            s7 = (new StringBuilder()).append(",").append(value1.substring(0, 20)).toString();
        else
            s7 = (new StringBuilder()).append(",").append(value1).toString();
        stringbuffer.append(s7);

        String s8;
        if (!StringUtils.isEmpty(value2) && value2.length() >= 20)
            s8 = (new StringBuilder()).append(",").append(value2.substring(0, 20)).toString();
        else
            s8 = (new StringBuilder()).append(",").append(value2).toString();
        stringbuffer.append(s8);

        String s9;
        if (!StringUtils.isEmpty(value3) && value3.length() >= 20)
            s9 = (new StringBuilder()).append(",").append(value3.substring(0, 20)).toString();
        else
            s9 = (new StringBuilder()).append(",").append(value3).toString();
        stringbuffer.append(s9);
        return stringbuffer.toString();
    }
}
