/*
 * Shows for three permission groups (microphone, camera and storage) whether the app holds them,
 * and lets the user change that. PERMISSIONS, ROWS and STATES are parallel arrays matched by
 * index, so row i's click, its permission group and its status label all use the same i. A tap
 * either asks for the group or, when it is already fully granted, opens the app's system settings
 * page. The labels are refreshed on every resume and after each request result.
 */
package com.fenvilin.strongmonitor.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;

/**
 * Permission management, opened from the hub: the microphone, camera and storage permissions, each
 * shown as granted or not. A row that is not granted asks for its permission; a granted row opens
 * the system settings of the app, where it can be withdrawn.
 */
public class AuthorityManagementActivity extends BaseActivity {

    /**
     * The storage group holds two permissions and counts as granted only when both are.
     */
    private static final String[][] PERMISSIONS = {
            {Manifest.permission.RECORD_AUDIO},
            {Manifest.permission.CAMERA},
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}};
    private static final int[] ROWS = {R.id.maikefen_view, R.id.xiangji_view, R.id.chuchun_view};
    private static final int[] STATES = {R.id.maikefen_shouquan, R.id.xiangji_shouquan, R.id.chunchu_shouquan};

    @Override
    protected int getLayoutId() {
        return R.layout.authority_manage_view;
    }

    @Override
    protected void initViews() {
        // Every row gets its own listener, and the loop copies the index into a final variable so
        // that each lambda keeps its own row.
        findViewById(R.id.black).setOnClickListener(v -> finish());
        for (int i = 0; i < ROWS.length; i++) {
            final int row = i;
            findViewById(ROWS[i]).setOnClickListener(v -> {
                if (granted(row)) {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName())));
                    return;
                }
                // Passes the row index along with that row's permissions. The labels are refreshed
                // on both grant and denial, since either result can change what is shown.
                requestPermissions(this, row, PERMISSIONS[row], new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showStates();
                    }

                    @Override
                    public void onDenied() {
                        showStates();
                    }
                });
            });
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on resume because a permission may have been changed in the settings screen
        // before the user returned here.
        showStates();
    }

    private boolean granted(int row) {
        // Returns false at the first permission not granted, so a group counts as granted only
        // when all of its permissions are.
        for (String permission : PERMISSIONS[row]) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void showStates() {
        // Sets each label from the matching PERMISSIONS row, so STATES must stay in the same order
        // as PERMISSIONS.
        for (int i = 0; i < STATES.length; i++) {
            ((TextView) findViewById(STATES[i])).setText(granted(i) ? "已授权" : "去授权");
        }
    }
}
