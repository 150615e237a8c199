/*
 * Wraps the Alipay SDK PayTask for one Activity. pay reads the order string from
 * SetUpActivity.orderInfo, runs payV2 on a new thread and posts the result map to resultHandler.
 * The handler then passes the result to the PayCallback or shows a failure toast. h5Pay opens a
 * web payment screen, and showSdkVersion shows the SDK version in a dialog. The handler also turns
 * an authorization result posted with what 2 into a success or failure message.
 */
package pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.pay.H5PayDemoActivity;
import com.fenvilin.strongmonitor.set.SetUpActivity;

import java.util.Map;

public class AlipayHelper {

    private Activity activity;
    /**
     * Set by pay and read by resultHandler when the payment result arrives.
     */
    private PayCallback callback;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    private static void showMessage(Context context, String result) {
        showDialog(context, result, null);
    }

    private static void showDialog(Context context, String message, DialogInterface.OnDismissListener dismissListener) {
        // The confirm button has no click listener, so it only closes the dialog, after which
        // dismissListener runs when one is given.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.confirm, null).setOnDismissListener(dismissListener).show();
    }

    public void pay(PayCallback callback) {
        this.callback = callback;
        // Without an order string, pay returns silently and the callback is never called.
        if (SetUpActivity.orderInfo == null) {
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow returns a result map, which is why it runs
                // on a separate thread.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(SetUpActivity.orderInfo, true);
                result.toString();
                Message msg = new Message();
                // what 1 sends the map to the payment branch of resultHandler.
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void h5Pay(View v) {

        // Turns on WebView debugging for the whole process before the web payment screen opens.
        WebView.setWebContentsDebuggingEnabled(true);
        Intent intent = new Intent(activity, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        String url = "https://m.taobao.com";
        // The page to load is passed in the intent's url extra.
        extras.putString("url", url);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public void showSdkVersion(View v) {
        PayTask payTask = new PayTask(activity);
        String version = payTask.getVersion();
        showMessage(activity, activity.getString(R.string.alipay_sdk_version_is) + version);
    }

    /**
     * Built by the no-argument Handler constructor during field initialization, so it binds to the
     * Looper of the thread that creates the helper. Messages from the pay thread are handled on
     * that thread.
     */
    private Handler resultHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 reaches the callback. Any other status, including a missing
                    // one, only shows a toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        callback.onPaySuccess(resultInfo);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(activity, "支付失败！", Toast.LENGTH_SHORT).show();

                    }
                    break;
                case 2:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus2 = authResult.getResultStatus();
                    // Authorization succeeds only with status 9000 and result code 200.
                    if (TextUtils.equals(resultStatus2, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showMessage(activity, activity.getString(R.string.auth_success) + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showMessage(activity, activity.getString(R.string.auth_failed) + authResult);

                    }
                    break;
                default:
                    break;
            }

        }
    };

}
