/*
 * Serves ReportApi calls through one shared Reporter. sendReport turns ReportData into a
 * DataReportRequest, sends it and converts the reply back, while checkReport passes the JSON path
 * straight through.
 */
package app.report;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

import app.reporter.Reporter;
import app.reporter.ReporterFactory;

import app.reportmodel.ReportConverter;
import app.reportmodel.ReportData;
import app.reportmodel.ReportResponse;

/**
 * Wrapper of Reporter.
 */
public class ReportClient implements ReportApi {
  private static Reporter reporter;
  private static ReportApi instance;

  /**
   * A null context returns null. The first call with a context builds the reporter and the
   * instance, and later calls return that instance and ignore their context and path.
   */
  public static ReportApi getInstance(Context context, String path) {
    if (context == null) {
      return null;
    }
    if (instance == null) {
      reporter = ReporterFactory.create(context, path);
      instance = new ReportClient();
    }
    return instance;
  }

  @Override
  public ReportResponse sendReport(ReportData req) throws InterruptedException {
    DataReportRequest request = ReportConverter.toRequest(req);
    return ReportConverter.toResponse(reporter.report(request));
  }


  @Override
  public boolean checkReport(String jsonPath) throws JSONException {
    return reporter.check(jsonPath);
  }

}
