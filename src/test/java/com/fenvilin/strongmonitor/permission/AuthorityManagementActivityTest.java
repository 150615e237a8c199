/*
 * Robolectric test of the permissions screen. The camera row reads 去授权 until its permission is
 * granted, and clicking it requests CAMERA; the result callback then updates only that row. Once
 * the permission is granted, the same click opens the app's system details settings.
 */
package com.fenvilin.strongmonitor.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.fenvilin.strongmonitor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AuthorityManagementActivityTest {

    @Test
    public void aMissingPermissionIsAskedForAGrantedOneOpensTheSettings() {
        AuthorityManagementActivity screen = Robolectric.buildActivity(AuthorityManagementActivity.class).setup().get();
        TextView camera = screen.findViewById(R.id.xiangji_shouquan);
        assertEquals("去授权", camera.getText().toString());

        screen.findViewById(R.id.xiangji_view).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked);
        // Robolectric records the request but grants nothing, so the test grants the permission
        // and calls the result callback itself with request code 1.
        Shadows.shadowOf(screen.getApplication()).grantPermissions(asked);
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("已授权", camera.getText().toString());
        // The microphone row stays unchanged.
        assertEquals("去授权", ((TextView) screen.findViewById(R.id.maikefen_shouquan)).getText().toString());

        screen.findViewById(R.id.xiangji_view).performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own package.
        assertEquals("package:com.fenvilin.strongmonitor", settings.getDataString());
    }
}
