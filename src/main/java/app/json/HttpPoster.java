package app.json;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON body to a Baidu AI endpoint with the access token as a query parameter, and returns
 * the response body.
 */
public abstract class HttpPoster {
    private static final OkHttpClient client = new OkHttpClient();

    public static String post(String url, String token, String json) throws IOException {
        Request request = new Request.Builder()
                .url(url + "?access_token=" + token)
                .post(RequestBody.create(MediaType.get("application/json"), json))
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
