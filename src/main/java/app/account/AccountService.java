/*
 * Implements the account API as a client that posts form requests to servlet paths under the
 * configured account server and reports the results asynchronously. Each constructor stores one
 * listener plus the Android context, so the other listener fields stay null. Every request builds
 * a fresh OkHttp client and is enqueued, so results arrive on OkHttp's worker thread rather than
 * the caller's thread. Login caches the returned user as the only local row, and both VIP updates
 * read that row back, change it and mirror the change to the server. A separate audio download
 * streams a file to disk with progress callbacks and copies it to an export folder.
 */
package app.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenvilin.strongmonitor.online.OnlineActivity;
import com.fenvilin.strongmonitor.utils.AppInfo;
import com.fenvilin.strongmonitor.utils.FileCopyUtils;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;

import app.config.AppConfig;

import app.data.UserProfile;

import dao.UserDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pay.PayCallback;

import listener.FileSelectListener;

import login.LoginCallback;

import download.DownloadListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import download.DownloadCallback;

public class AccountService implements AccountApi {

    /**
     * Each endpoint URL is built by appending a relative servlet path to this prefix, with no
     * separator added in between.
     */
    private String baseUrl = AppConfig.accountServer;
    private Context context;
    /**
     * Only the listener that matches the constructor used is set. The LoginCallback, PayCallback
     * and DownloadListener calls are each guarded by a null check, but the audio download calls
     * its listener without one.
     */
    private LoginCallback loginCallback;
    private PayCallback orderCallback;
    private FileSelectListener vipCallback;
    private DownloadListener registerCallback;
    private DownloadCallback downloadCallback;

    /**
     * Receives the results of register, login, changePassword and resetPassword.
     */
    public AccountService(LoginCallback loginCallback, Context context) {
        this.loginCallback = loginCallback;
        this.context = context;
    }

    /**
     * Receives the results of purchaseKey.
     */
    public AccountService(PayCallback orderCallback, Context context) {
        this.orderCallback = orderCallback;
        this.context = context;
    }

    public AccountService(FileSelectListener vipCallback, Context context) {
        this.vipCallback = vipCallback;
        this.context = context;
    }

    /**
     * Receives login results alongside, or instead of, a LoginCallback.
     */
    public AccountService(DownloadListener registerCallback, Context context) {
        this.registerCallback = registerCallback;
        this.context = context;
    }

    /**
     * Needed before downloadAudio, which calls this listener on every path without a null check.
     */
    public AccountService(DownloadCallback downloadCallback, Context context) {
        this.context = context;
        this.downloadCallback = downloadCallback;
    }

    /**
     * Maps a JSON object string to a profile. optString yields an empty string for a missing key,
     * so null comes back only when the text is not a JSON object. For example, "{}" gives a
     * profile with every field empty, while a plain-text reply gives null.
     */
    private UserProfile parseUser(String json) {
        UserProfile user = null;
        try {
            JSONObject userObj = new JSONObject(json);
            user = new UserProfile();
            user.setApp(userObj.optString("app"));
            user.setName(userObj.optString("name"));
            user.setVip(userObj.optString("vip"));
            user.setStartTime(userObj.optString("starttime"));
            user.setUsername(userObj.optString("username"));
            user.setPassword(userObj.optString("password"));
            user.setGender(userObj.optString("gender"));
            user.setAge(userObj.optString("age"));
            user.setAddress(userObj.optString("address"));
            user.setQq(userObj.optString("qq"));
            user.setEmail(userObj.optString("email"));
            user.setPhone(userObj.optString("phone"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return user;
    }

    @Override
    public void register(String username, String password) {

        String url = baseUrl + "mobile/AddUserServlet";
        String app_name = AppInfo.getAppName(context);
        // Blank input is rejected locally with a toast and a failure callback carrying an empty
        // detail string, so no request is sent.
        if (username == null || "".equals(username)) {
            Toast.makeText(context, "注册失败，用户名不能为空！", Toast.LENGTH_SHORT).show();
            if (loginCallback != null) loginCallback.onRegisterResult(false, "");
            return;
        }
        if (password == null || "".equals(password)) {
            Toast.makeText(context, "注册失败，密码不能为空！", Toast.LENGTH_SHORT).show();
            if (loginCallback != null) loginCallback.onRegisterResult(false, "");
            return;
        }
        OkHttpClient httpClient = new OkHttpClient();
        // Fixed placeholders fill the fields the user did not supply, vip and starttime start at
        // "0", and the username is also sent as the phone number.
        FormBody requestBody = new FormBody.Builder()
                .add("app", "app")
                .add("name", app_name + "")
                .add("username", username)
                .add("password", password)
                .add("vip", "0")
                .add("starttime", "0")
                .add("gender", "gender")
                .add("age", "0")
                .add("address", "address")
                .add("qq", "qq")
                .add("email", "email")
                .add("phone", username)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        // enqueue returns at once, and the callback runs later on OkHttp's background thread.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                // With a null body, no listener is called at all.
                if (response.body() != null) {
                    String regResult = response.body().string();
                    // The reply is a bare status code. A reply of 101 shows a toast and reports
                    // failure, 102 reports success, and any other text reports failure with that
                    // text as the detail.
                    if ("101".equals(regResult)) {
                        // Toasts need a looper thread, so this one is posted to the main looper
                        // from the network thread.
                        new Handler(Looper.getMainLooper()).post(() ->
                                Toast.makeText(context, "此用户名已被使用，请修改用户名，重新注册！", Toast.LENGTH_SHORT).show());
                        if (loginCallback != null)
                            loginCallback.onRegisterResult(false, regResult);
                    } else if ("102".equals(regResult)) {
                        if (loginCallback != null)
                            loginCallback.onRegisterResult(true, regResult);
                    } else {
                        if (loginCallback != null)
                            loginCallback.onRegisterResult(false, regResult);
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, IOException e) {
                // A network error reports failure with the literal detail "s".
                if (loginCallback != null) loginCallback.onRegisterResult(false, "s");
            }
        });
    }

    @Override
    public void changePassword(String username, String password) {
        // Blank input only shows a toast here, and unlike register, no listener is told.
        if (username == null || "".equals(username)) {
            Toast.makeText(context, "修改失败，用户名不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password == null || "".equals(password)) {
            Toast.makeText(context, "修改失败，密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = baseUrl + "mobile/ChangePasswordServlet";
        OkHttpClient httpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("app", "app")
                .add("username", username)
                .add("password", password)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                if (response.body() != null) {
                    String changeResult = response.body().string();
                    // Any reply body counts as success, and the server text is passed through
                    // as-is for the listener to read.
                    if (loginCallback != null)
                        loginCallback.onPasswordChanged(true, changeResult);
                }
            }

            @Override
            public void onFailure(Call httpCall, IOException e) {
                if (loginCallback != null) loginCallback.onPasswordChanged(false, "s");
            }
        });
    }

    @Override
    public void changeVip(String vipExpireTime, String rechargeTime) {
        UserDao userDao = new UserDao(context);
        // The local user table must hold at least one row, as left by login, because get(0) throws
        // on an empty list.
        List<UserProfile> users = userDao.queryAll();
        UserProfile user = users.get(0);
        String username = user.getUsername();
        // The cached row is updated before the request is sent, so the local store changes even if
        // the server call later fails.
        user.setVip(vipExpireTime);
        user.setStartTime(rechargeTime);
        // The email field is overwritten with the current date-time, and that same value is then
        // sent to the server.
        user.setEmail(DateTimeUtils.currentDateTime());
        userDao.updateUser(user);
        String url = baseUrl + "mobile/ChangeVipServlet";
        OkHttpClient httpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("app", "app")
                .add("username", username)
                .add("vip", vipExpireTime)
                .add("starttime", rechargeTime)
                .add("email", user.getEmail())
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        // Server responses and failures are both ignored, and no listener is notified.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
            }

            @Override
            public void onFailure(Call httpCall, IOException e) {
            }
        });
    }

    @Override
    public void purchaseKey(int amount) {
        String url = baseUrl + "mobile/GetKeyServlet";
        String app_name = AppInfo.getAppName(context);

        OkHttpClient httpClient = new OkHttpClient();
        // The amount goes out as the money field, together with the app's display name.
        FormBody requestBody = new FormBody.Builder()
                .add("app", "app")
                .add("money", "" + amount)
                .add("appname", "" + app_name)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                if (response.body() != null) {
                    String orderInfo = response.body().string();
                    // The requested amount is handed back unchanged with the raw order text from
                    // the server.
                    if (orderCallback != null)
                        orderCallback.onOrderResult(true, orderInfo, amount);
                }
            }

            @Override
            public void onFailure(Call httpCall, IOException e) {
                // On network failure, the literal string "orderInfo" is passed in place of server
                // data.
                if (orderCallback != null)
                    orderCallback.onOrderResult(false, "orderInfo", amount);
            }
        });
    }

    @Override
    public void setVip(String vipExpireTime) {
        UserDao userDao = new UserDao(context);
        List<UserProfile> users = userDao.queryAll();
        // Like changeVip, this relies on the cached row that login leaves in the local table.
        UserProfile user = users.get(0);
        String username = user.getUsername();
        // The stored start time and email are kept, so only the expiry changes, whereas changeVip
        // also rewrites the start time and email.
        String startTime = user.getStartTime();
        user.setVip(vipExpireTime);
        user.setStartTime(startTime);
        user.setEmail(user.getEmail());
        // The local row is saved before the username and blank checks below, so it is written even
        // when no request follows.
        userDao.updateUser(user);
        String url = baseUrl + "mobile/ChangeVipServlet";
        if (username == null || "".equals(username)) {
            return;
        }
        // Blank values become "0" only in the request. For example, an empty expiry is stored
        // locally as empty but sent as "0".
        if (vipExpireTime == null || "".equals(vipExpireTime)) {
            vipExpireTime = "0";
        }
        if (startTime == null || "".equals(startTime)) {
            startTime = "0";
        }
        OkHttpClient httpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("app", "app")
                .add("username", username)
                .add("vip", vipExpireTime)
                .add("starttime", startTime)
                .add("email", user.getEmail())
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        // Responses are discarded.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
            }

            @Override
            public void onFailure(Call httpCall, IOException e) {
            }
        });
    }

    public void downloadAudio(final Context context, String downloadUrl, String title) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                // On a non-2xx status, the response is closed and onError fires without touching
                // the disk.
                if (!response.isSuccessful()) {
                    response.close();
                    downloadCallback.onError();
                    return;
                }
                // The length declared by the response body serves as the denominator for the
                // progress percentage.
                long total = response.body().contentLength();
                FileUtils.createDirectory(OnlineActivity.onlineAudioDir);
                FileUtils.createDirectory(AppConfig.exportDir);
                // The file is named after the title plus .mp3, and FileOutputStream below
                // truncates any existing file at that path.
                String path = OnlineActivity.onlineAudioDir + "/" + title + ".mp3";
                File file = new File(path);
                try {
                    // A creation error is only logged, and the stream below opens the same path
                    // either way.
                    if (!file.exists()) file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(path)) {
                    // Reads the body in chunks of up to 102400 bytes.
                    byte[] buffer = new byte[102400];
                    int len;
                    int total_process = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        total_process += len;
                        // Computes the percentage from bytes written over the total, truncated to
                        // an int. For example, 51200 of 204800 bytes gives 0.25 × 100 = 25.
                        int progress_process = (int) (total_process * 1.0f / total * 100.0f);
                        downloadCallback.onProgress(progress_process);
                    }
                    // Progress is reset to 0 once the stream ends, before the copy and the success
                    // call.
                    downloadCallback.onProgress(0);
                    String exportPath = AppConfig.exportDir + "/" + title + ".mp3";
                    // A copy is written to the export folder, and onSuccess reports both the
                    // download path and the export path.
                    FileCopyUtils.copyFile(path, exportPath);
                    downloadCallback.onSuccess(path, exportPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any read, write or copy error deletes the downloaded file in the audio
                    // folder and then reports onError.
                    file.delete();
                    downloadCallback.onError();
                }
            }

            @Override
            public void onFailure(Call httpCall, IOException e) {
                downloadCallback.onError();
            }
        });
    }

    @Override
    public void resetPassword(String username, String password) {
        if (username == null || "".equals(username)) {
            Toast.makeText(context, "修改失败，用户名不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password == null || "".equals(password)) {
            Toast.makeText(context, "修改失败，密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the same form to the same servlet as changePassword, so the two differ only in
        // which listener method hears the result.
        String url = baseUrl + "mobile/ChangePasswordServlet";
        OkHttpClient httpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("app", "app")
                .add("username", username)
                .add("password", password)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                if (response.body() != null) {
                    String changeResult = response.body().string();
                    if (loginCallback != null)
                        loginCallback.onPasswordReset(true, changeResult);
                }
            }

            @Override
            public void onFailure(Call httpCall, IOException e) {
                // A network error reports failure with the literal detail "s".
                if (loginCallback != null) loginCallback.onPasswordReset(false, "s");
            }
        });
    }

    @Override
    public void login(String username, String password) {
        String url = baseUrl + "mobile/LoginServlet";
        // Blank input reports failure with a null user to the LoginCallback only, before any
        // request is built.
        if (username == null || "".equals(username)) {
            Toast.makeText(context, "登录失败，用户名不能为空！", Toast.LENGTH_SHORT).show();
            if (loginCallback != null) loginCallback.onLoginResult(false, null);
            return;
        }
        if (password == null || "".equals(password)) {
            Toast.makeText(context, "登录失败，密码不能为空！", Toast.LENGTH_SHORT).show();
            if (loginCallback != null) loginCallback.onLoginResult(false, null);
            return;
        }
        OkHttpClient httpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("app", "app")
                .add("username", username)
                .add("password", password)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                if (response.body() != null) {
                    String userInfo = response.body().string();
                    // A reply that is not a JSON object parses to null and is treated as a failed
                    // login.
                    UserProfile user = parseUser(userInfo);
                    if (user != null) {
                        UserDao userDao = new UserDao(context);
                        // Clearing the table before inserting leaves the new user as the only
                        // cached row, which changeVip and setVip later read with get(0).
                        userDao.deleteAll();
                        userDao.insert(user);
                        // Each listener that is present gets the same profile, so both fire when
                        // both are set.
                        if (loginCallback != null) loginCallback.onLoginResult(true, user);
                        if (registerCallback != null) registerCallback.onLoginResult(true, user);
                    } else {
                        if (loginCallback != null) loginCallback.onLoginResult(false, null);
                        if (registerCallback != null) registerCallback.onLoginResult(false, null);
                    }
                }
            }

            @Override
            public void onFailure(Call httpCall, IOException e) {
                // A network error reports failure with a null user to whichever listeners are
                // present.
                if (loginCallback != null) loginCallback.onLoginResult(false, null);
                if (registerCallback != null) registerCallback.onLoginResult(false, null);
            }
        });
    }

}
