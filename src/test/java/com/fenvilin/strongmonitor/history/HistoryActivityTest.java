/*
 * Starts the hub the way the launcher does and checks what it shows and where it leads. The checks
 * cover the user and VIP line, the record list, each tile's target activity, permission-gated
 * tiles, export of a record, and the back-key prompt. launch rebuilds the hub into a field each
 * time, and started pops the next activity the hub started and names it. user stores a profile
 * whose plan began a given time ago.
 */
package com.fenvilin.strongmonitor.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import app.data.UserProfile;
import dao.DaoMaster;
import dao.UserDao;
import permission.PermissionChecker;
import standin.ServiceTestBase;

/** The hub, started from the launcher: user and VIP line, recent records, the tiles, the back key. */
public class HistoryActivityTest extends ServiceTestBase {
    /**
     * These are millisecond spans used to backdate a plan's start time.
     */
    private static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;
    private final Context context = RuntimeEnvironment.getApplication();
    private HistoryActivity hub;

    private HistoryActivity launch() {
        // Uses the package's launcher intent, so the hub starts with the same intent the launcher
        // would send.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        hub = Robolectric.buildActivity(HistoryActivity.class, launcher).setup().get();
        return hub;
    }

    private String started() {
        Intent intent = Shadows.shadowOf(hub).getNextStartedActivity();
        // Activities are named by class without the package prefix, and links by their data
        // string. A "type" extra is appended after a colon, giving names such as
        // cutview.CutViewActivity:3.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
        return name.replace("com.fenvilin.strongmonitor.", "") + (intent.hasExtra("type") ? ":" + intent.getIntExtra("type", 0) : "");
    }

    private String text(int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    private static void user(String plan, long startedAgo) {
        UserProfile user = new UserProfile();
        user.setUsername("13800000000");
        user.setPassword("first");
        user.setVip(plan);
        user.setEmail("");
        // Backdating the start time lets each test set how much of a plan has already run.
        user.setStartTime(String.valueOf(System.currentTimeMillis() - startedAgo));
        new UserDao(RuntimeEnvironment.getApplication()).insert(user);
    }

    @Test
    public void startsFromTheLauncherListsRecordsAndOpensEveryTile() throws Exception {
        // Storage must be granted for the list to show; aTileWaitsForThePermissionAnswer shows the
        // list hidden otherwise.
        Rows.grantStorage();
        Rows.store("你好");
        launch();
        assertEquals("未登录", text(R.id.yonghutxt));
        DeleteRecyclerView records = hub.findViewById(R.id.rec_view);
        assertEquals("你好", ((TextView) Rows.row(records, 0).findViewById(R.id.txt_id)).getText().toString());

        Rows.tap(records, 0);
        // Tapping a record opens the workbench with id 1002 and the record in the bundle.
        Intent workbench = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(1002, workbench.getIntExtra("id", 0));
        RecordingBean opened = workbench.getBundleExtra("bundle").getParcelable("recordingBean");
        assertEquals("你好", opened.getContent());

        Object[][] tiles = {{R.id.file_id, "audio.AudioActivity"}, {R.id.audio_id, "hemo.MainActivity"},
                {R.id.txtbutton, "text.TextActivity"}, {R.id.connecting_machine, "socket.ui.SocketActivity"},
                {R.id.speech_synthesis, "synthesis.AudioSynthesisActivity"}, {R.id.online, "online.OnlineActivity"},
                {R.id.tupianzhuanxie, "photo.edit.EditTextActivity"}, {R.id.history_details, "video.VideoTransActivity"},
                {R.id.history, "history.HistoryDetailsActivity:1"}, {R.id.shear, "cutview.CutViewActivity:3"},
                {R.id.format, "cutview.CutViewActivity:1"}, {R.id.yinpinchuli, "processing.AudioProcessingActivity"},
                {R.id.yinpinpingjie, "splicing.AudioSplicingActivity"}, {R.id.luyin, "record.RecordingMachineActivity"},
                {R.id.quanxian, "permission.AuthorityManagementActivity"}, {R.id.yonghu, "signin.SignInActivity"},
                {R.id.pinlun, "market://details?id=com.fenvilin.strongmonitor"}};
        // Each click is checked against the next started intent. started removes that intent, so
        // the following tile sees only its own.
        for (Object[] tile : tiles) {
            hub.findViewById((int) tile[0]).performClick();
            assertEquals(tile[1], started());
        }
        ViewPager promo = hub.findViewById(R.id.vip_view_pager);
        promo.getChildAt(0).performClick();
        assertEquals("set.SetUpActivity", started());
    }

    @Test
    public void aTileWaitsForThePermissionAnswer() {
        launch();
        assertEquals(View.GONE, hub.findViewById(R.id.rec_view).getVisibility());
        ShadowActivity shadow = Shadows.shadowOf(hub);
        hub.findViewById(R.id.online).performClick();
        // The permissions the tile asked for are answered by hand with request code 5. A denial
        // must start nothing and show the failure toast.
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        shadow.clearNextStartedActivities();
        hub.onRequestPermissionsResult(5, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        assertEquals("权限获取失败，此功能的无法正常使用！", ShadowToast.getTextOfLatestToast());

        // A fresh hub that is granted both permissions goes on to the online screen.
        launch().findViewById(R.id.online).performClick();
        hub.onRequestPermissionsResult(5, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("online.OnlineActivity", started());
    }

    @Test
    public void theVipLineCountsDownAndAnExpiredPlanIsTakenBack() {
        // Plan "129" begun 100 days ago shows 270 days left.
        user("129", 100 * DAY);
        launch();
        assertEquals("13800000000", text(R.id.yonghutxt));
        assertEquals("VIP:270天", text(R.id.vip_day));

        new UserDao(context).deleteAll();
        // Plan "29" begun 31 days ago shows 0 days left.
        user("29", 31 * DAY);
        launch();
        assertEquals("VIP:0天", text(R.id.vip_day));
        assertTrue(PermissionChecker.hasPermission(context));

        new UserDao(context).deleteAll();
        // Plan "6" begun 71 minutes ago clears the VIP line and is stored back as plan "0".
        user("6", 71 * MINUTE);
        launch();
        assertEquals("", text(R.id.vip_day));
        assertEquals("0", new UserDao(context).queryAll().get(0).getVip());

        // When offline, the hub shows the same user text as when no user is stored, even though a
        // user exists.
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertEquals("未登录", text(R.id.yonghutxt));
    }

    @Test
    public void aRecordIsExportedToWeChatOnlyWithVip() throws Exception {
        Rows.grantStorage();
        Rows.installWeChat();
        Rows.store("你好");
        launch();
        DeleteRecyclerView records = hub.findViewById(R.id.rec_view);
        // Without a user, the export button opens the dialog carrying
        // PermissionChecker.ungrantedPermissions.
        Rows.row(records, 0).findViewById(R.id.dao_layout).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        assertEquals(PermissionChecker.ungrantedPermissions, message.getText().toString());

        // With a one-day-old plan "29", the same button leads through the option and name dialogs
        // to a share intent.
        user("29", DAY);
        Rows.row(records, 0).findViewById(R.id.dao_layout).performClick();
        Calls.click(R.id.qiangan, R.id.ok);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_file)).setText("greeting");
        Calls.click(R.id.txt, R.id.wechat, R.id.ok);
        // The share intent is started asynchronously, so the test waits for it to appear.
        await(() -> Shadows.shadowOf(hub).peekNextStartedActivity() != null);
        Intent share = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getPackage());
        // The shared file's name ends with the chosen name, and its content is the record text in
        // UTF-8.
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.getPath(), file.getPath().endsWith("-greeting.txt"));
        File saved = new File(hub.getExternalFilesDir(null), "export/" + file.getLastPathSegment());
        assertEquals("你好", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void backWithTranscriptionsPendingAsksFirstAndASwipeDeletesARecord() throws Exception {
        Rows.grantStorage();
        Rows.store("你好");
        // A stored AudioBean counts as a pending transcription, so back asks first; cancel must
        // leave the hub running.
        DaoMaster.getSession(context).getAudioBeanDao().insert(new AudioBean());
        launch();
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Calls.click(R.id.cancel);
        assertFalse(hub.isFinishing());

        // Swiping away the only record deletes its row from the database and hides the list.
        Rows.swipeDelete(hub.findViewById(R.id.rec_view), 0);
        assertTrue(DaoMaster.getSession(context).getRecordingBeanDao().loadAll().isEmpty());
        assertEquals(View.GONE, hub.findViewById(R.id.rec_view).getVisibility());
    }
}
