package app.reportmodel;

import lombok.Getter;
import lombok.Setter;

/**
 * A report: its kind and its text.
 */
@Getter
@Setter
public class ReportData {
  private String type;
  private String content;
}
