package app.reportmodel;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

import json.codec.JsonDecoder;

/**
 * Between the app's report models and the report service's request and answer.
 */
public final class ReportConverter {
  private ReportConverter() {
  }

  public static DataReportRequest toRequest(ReportData data) {
    DataReportRequest request = new DataReportRequest();
    request.setType(data.getType());
    request.setContent(data.getContent());
    return request;
  }

  /**
   * Reads the server's JSON answer; no answer, or one that is not JSON, is a failed report.
   */
  public static ReportResponse toResponse(String answer) {
    try {
      ReportResponse response = (ReportResponse) JsonDecoder.parseJson(answer, ReportResponse.class);
      if (response != null) {
        return response;
      }
    } catch (JSONException e) {
      // a failed report, as below
    }
    return new ReportResponse();
  }
}
