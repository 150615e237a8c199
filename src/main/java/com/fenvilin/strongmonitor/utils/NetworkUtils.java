/*
 * Two static network helpers. getNetworkType maps the active connection to 1 for Wi-Fi, 0 for
 * mobile and -1 for none or any other type. checkNetwork reads the cached
 * BaseActivity.networkState code instead of asking the system; it treats 1 and 0 as online, and
 * for any other value it shows a short toast and returns false.
 */
package com.fenvilin.strongmonitor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.fenvilin.strongmonitor.base.BaseActivity;

public abstract class NetworkUtils {
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        // A network that exists but is not connected, such as one still connecting, also ends at
        // -1.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 0;
            }
        }
        return -1;
    }

    public static boolean checkNetwork(Context context) {
        // Reads the shared cached value, so the result is only as fresh as the last update to
        // networkState.
        int type = BaseActivity.networkState;
        if (type == 1) {
            return true;
        } else if (type == 0) {
            return true;
        } else if (type == -1) {
            Toast.makeText(context,"网络异常，请检查设备是否有网！",Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reached for codes other than 1, 0 and -1, with the same result as -1.
        Toast.makeText(context,"网络异常，请检查设备是否有网！",Toast.LENGTH_SHORT).show();
        return false;
    }
}
