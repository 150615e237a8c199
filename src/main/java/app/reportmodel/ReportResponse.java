package app.reportmodel;

import lombok.Getter;
import lombok.Setter;

/**
 * The server's answer to a report; success stays false when there was no answer.
 */
@Getter
@Setter
public class ReportResponse {
  private boolean success;
}
