package app.reporter;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.FileUtils;
import json.codec.JsonEncoder;

/**
 * Posts reports as JSON to the report server. The server answers a JSON object whose "success"
 * tells whether it took the report.
 */
public class Reporter {
  private final String address;

  Reporter(String address) {
    this.address = address;
  }

  /**
   * The server's answer to the request, or null when the server could not be reached.
   */
  public String report(DataReportRequest request) {
    return post(JsonEncoder.toJson(request));
  }

  public boolean check(String json) throws JSONException {
    String answer = post(json);
    return answer != null && new JSONObject(answer).optBoolean("success");
  }

  private String post(String body) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
      OutputStream out = connection.getOutputStream();
      out.write(body.getBytes("UTF-8"));
      out.close();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      return FileUtils.readStream(connection.getInputStream());
    } catch (IOException e) {
      return null;
    }
  }
}
