/*
 * Sends each map entry as a form field in one blocking POST through a shared client and returns
 * the body text. A response with any status code yields its body, and only an I/O failure yields
 * null.
 */
package app.translate;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the parameters as a form and returns the response body, or null when the call fails.
 */
public abstract class HttpHelper {
    private static final OkHttpClient client = new OkHttpClient();

    public static String request(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // The try closes the response, freeing its connection, once the body has been read.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
