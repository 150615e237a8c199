package com.fenvilin.strongmonitor.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.fenvilin.strongmonitor.utils.PermissionChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /** A screen that records what the base calls, in order. */
    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            calls.add("layout:" + (getWindow().getDecorView().findViewById(android.R.id.text1) != null));
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initViews() {
            calls.add("views:" + (findViewById(android.R.id.text1) != null));
        }

        @Override
        protected void initData() {
            calls.add("data");
        }
    }

    private final List<String> answers = new ArrayList<>();

    private final BaseActivity.PermissionCallback callback = new BaseActivity.PermissionCallback() {
        @Override
        public void onGranted() {
            answers.add("granted");
        }

        @Override
        public void onDenied() {
            answers.add("denied");
        }
    };

    @Test
    public void applicationStartsWithInstanceLimitsAndPermissionGroups() {
        Context context = RuntimeEnvironment.getApplication();
        assertSame(context, MyApplication.getInstance());
        assertTrue(MyApplication.defaultLanguage > 0 && MyApplication.defaultSpeed > 0 && MyApplication.trialLimit > 0);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PermissionChecker.requiredPermissions);
        assertEquals(Manifest.permission.CAMERA, PermissionChecker.optionalPermissions[0]);
        assertEquals(Manifest.permission.RECORD_AUDIO, PermissionChecker.extraPermissions[0]);
    }

    @Test
    public void screenIsBuiltInOrderLayoutViewsData() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(List.of("layout:false", "views:true", "data"), screen.calls);
    }

    @Test
    public void permissionsHeldAnswerAtOnceOthersAfterTheUser() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Shadows.shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.requestPermissions(screen, 15, new String[]{Manifest.permission.CAMERA}, callback);
        screen.requestPermissions(screen, 16, null, callback);
        assertEquals(List.of("granted", "granted"), answers);

        screen.requestPermissions(screen, 14, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, callback);
        String[] asked = Shadows.shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked);
        screen.onRequestPermissionsResult(14, asked, new int[]{PackageManager.PERMISSION_DENIED});
        Screen next = Robolectric.buildActivity(Screen.class).setup().get();
        next.requestPermissions(next, 14, asked, callback);
        next.onRequestPermissionsResult(14, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("granted", "granted", "denied", "granted"), answers);
    }

    @Test
    public void networkCheckReadsTheNetworkAndWarnsOffline() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertTrue(screen.checkNetworkAndNotify());
        ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(screen.checkNetworkAndNotify());
        assertEquals(-1, BaseActivity.networkState);
        assertEquals("网络异常，请检查设备是否有网！", ShadowToast.getTextOfLatestToast());
    }
}
