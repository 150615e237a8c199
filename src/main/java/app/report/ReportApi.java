package app.report;

import org.json.JSONException;

import app.reportmodel.ReportData;
import app.reportmodel.ReportResponse;

/**
 * Sends reports to the report server.
 */
public interface ReportApi {
  ReportResponse sendReport(ReportData req) throws InterruptedException;

  /**
   * Sends a report given as JSON text; true when the server took it.
   */
  boolean checkReport(String jsonPath) throws JSONException;
}
