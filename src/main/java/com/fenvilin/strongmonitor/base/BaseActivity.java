package com.fenvilin.strongmonitor.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvilin.strongmonitor.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: getLayoutId() is called before the content is set (screens change the
 * window in it), then initViews(), then initData().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** 1 Wi-Fi, 0 mobile, -1 none, as NetworkUtils.getNetworkType gives it. */
    public static int networkState;

    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkState = NetworkUtils.getNetworkType(this);
        setContentView(getLayoutId());
        initViews();
        initData();
    }

    /** Reads the network again; offline, it shows the toast and returns false. */
    public boolean checkNetworkAndNotify() {
        networkState = NetworkUtils.getNetworkType(this);
        return NetworkUtils.checkNetwork(this);
    }

    /**
     * Asks for the permissions not held yet. The callback answers at once when all are held, else
     * when the user has answered.
     */
    public void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        permissionCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        permissionCallbacks.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /** Lets the content use the area beside a display cutout. */
    public void loadNotchSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
    }

    /** A white status bar with dark icons above the content. */
    public void applyLayoutMode() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Screens with an upload panel hide it here. */
    public void hideProgress() {
    }
}
