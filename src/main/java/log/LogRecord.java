/*
 * Holds the fields of one log entry and formats them as a comma-separated line: a timestamp, then
 * source, event, detail, extra and the three values.
 */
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
        // The timestamp is taken when toString runs, not when the record was built, and is precise
        // to the millisecond.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer stringbuffer = new StringBuffer(simpledateformat.format(Calendar.getInstance().getTime()));
        // Each field gets a leading comma, so the line has no trailing comma and the timestamp has
        // no comma before it.
        stringbuffer.append((new StringBuilder()).append(",").append(source).toString());
        stringbuffer.append((new StringBuilder()).append(",").append(event).toString());
        stringbuffer.append((new StringBuilder()).append(",").append(detail).toString());
        stringbuffer.append((new StringBuilder()).append(",").append(extra).toString());

        String value1Text;
        // A value of 20 characters or more keeps only its first 20. For example, a 25-character
        // value keeps characters 0 to 19, while a 12-character value is appended whole.
        if (!StringUtils.isEmpty(value1) && value1.length() >= 20)
            value1Text = (new StringBuilder()).append(",").append(value1.substring(0, 20)).toString();
        else
            value1Text = (new StringBuilder()).append(",").append(value1).toString();
        stringbuffer.append(value1Text);

        String value2Text;
        // Same truncation rule as value1.
        if (!StringUtils.isEmpty(value2) && value2.length() >= 20)
            value2Text = (new StringBuilder()).append(",").append(value2.substring(0, 20)).toString();
        else
            value2Text = (new StringBuilder()).append(",").append(value2).toString();
        stringbuffer.append(value2Text);

        String value3Text;
        // Same truncation rule as value1.
        if (!StringUtils.isEmpty(value3) && value3.length() >= 20)
            value3Text = (new StringBuilder()).append(",").append(value3.substring(0, 20)).toString();
        else
            value3Text = (new StringBuilder()).append(",").append(value3).toString();
        stringbuffer.append(value3Text);
        return stringbuffer.toString();
    }
}
