/*
 * Fetches an access token from AppConfig.aipHost's /oauth/2.0/token with the client_credentials
 * grant and returns the access_token field of the JSON reply. getAuth(ak, sk) sends the key pair
 * as query parameters of a GET over HttpURLConnection and returns null on any failure.
 * getAccessToken posts the same grant as a form body through the shared OkHttpClient and returns
 * an empty string on failure. The no-argument getAuth, called by the request classes in this
 * package, fetches a new token on every call.
 */
package com.fenvilin.strongmonitor.transcribing;

import app.config.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthService {

    public static String getAuth() {
        return AuthService.getAuth("YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    /**
     * One client shared by getAccessToken, so its calls reuse the same connection pool.
     */
    static final OkHttpClient HTTP_CLIENT =
            new OkHttpClient()
                    .newBuilder()
                    .build();

    /**
     * 获取access_token
     *
     * @return access_token，解析失败时返回空串
     */
    public static String getAccessToken() {
        String token = "";
        try {
            RequestBody body =
                    RequestBody.create(
                            MediaType.parse("application/x-www-form-urlencoded"),
                            "grant_type=client_credentials"
                                    + "&client_id="
                                    + "YOUR_API_KEY"
                                    + "&client_secret="
                                    + "YOUR_SECRET_KEY");
            Request request =
                    new Request.Builder()
                            .url(AppConfig.aipHost + "/oauth/2.0/token")
                            .method("POST", body)
                            .addHeader(
                                    "Content-Type",
                                    "application/x-www-form-urlencoded")
                            .build();
            // execute blocks the calling thread until the reply arrives, so on Android this must
            // run off the main thread.
            Response response = HTTP_CLIENT.newCall(request).execute();

            // A reply without access_token makes getString throw JSONException, which is caught
            // and leaves token as the empty string.
            JSONObject json = new JSONObject(response.body().string());

            token = json.getString("access_token");
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * 获取API访问令牌
     *
     * @param ak API Key
     * @param sk Secret Key
     * @return access_token，失败时返回null
     */
    public static String getAuth(String ak, String sk) {
        // 获取token地址
        String authHost = AppConfig.aipHost + "/oauth/2.0/token?";
        String getAccessTokenUrl =
                authHost
                        // 1. grant_type为固定参数
                        + "grant_type=client_credentials"
                        // 2. 官网获取的 API Key
                        + "&client_id="
                        + ak
                        // 3. 官网获取的 Secret Key
                        + "&client_secret="
                        + sk;
        try {
            URL realUrl = new URL(getAccessTokenUrl);
            // 打开和URL之间的连接
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");
            // connect and the reads below block, so like getAccessToken this belongs off the main
            // thread.
            connection.connect();
            // 获取所有响应头字段
            Map<String, List<String>> map = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (String key : map.keySet()) {
                new StringBuilder().append(key).append("--->").append(map.get(key));
            }

            // 定义 BufferedReader输入流来读取URL的响应
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String result = "";
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
            new StringBuilder().append("result:---").append(result);
            JSONObject jsonObject = new JSONObject(result);
            // An error status of 400 or above makes getInputStream throw, and a reply without
            // access_token makes getString throw; both land in the catch and the method returns
            // null.
            String access_token = jsonObject.getString("access_token");
            return access_token;
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        return null;
    }
}
