package com.fenvilin.strongmonitor.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;
import com.fenvilin.strongmonitor.utils.Calls;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import app.config.AppConfig;
import dao.AudioDao;
import dao.TransferCompletedDao;
import permission.PermissionChecker;
import standin.ServiceTestBase;
import standin.Tools;

/** The online screen: an address is downloaded, transcribed through the stand-ins and listed. */
public class OnlineActivityTest extends ServiceTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by address(), so it stays null in tests that use a fixed address.
     */
    private HttpServer files;
    private OnlineActivity screen;

    /** Serves an English recording at any path, as the address the user enters. */
    private String address() throws Exception {
        File wav = File.createTempFile("talk", ".wav");
        // Synthesizes the phrase as English speech into the temporary wav, whose bytes are then
        // served.
        Tools.speak("one two three four five", "en", 0, 5, 5, 5, wav);
        byte[] audio = Files.readAllBytes(wav.toPath());
        // Port 0 lets the system pick a free port, which is read back to build the address.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            // The Content-Length is the exact byte count, so the client reads the whole body.
            exchange.sendResponseHeaders(200, audio.length);
            exchange.getResponseBody().write(audio);
            exchange.close();
        });
        files.start();
        // Every path gets the same bytes; the file name is only what the screen sees.
        return "http://127.0.0.1:" + files.getAddress().getPort() + "/talk.mp3";
    }

    @Before
    public void everyFileLastsASecond() {
        // One provider answers every data source with 1000 ms, so downloaded files can be prepared
        // without registering each path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopFiles() {
        if (files != null) {
            // Stops the server with no grace delay.
            files.stop(0);
        }
    }

    private void start(String address) {
        screen = Robolectric.buildActivity(OnlineActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.online_txt)).setText(address);
        screen.findViewById(R.id.online_button).performClick();
    }

    /** The upload panel (its id is also on the transcribing rows, which come first). */
    private View panel() {
        return (View) screen.findViewById(R.id.title_l).getParent().getParent();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private View row(int tab, int index) {
        // Clicking the tab shows its fragment, and idling the looper runs that fragment
        // transaction before the view is read.
        screen.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) screen.getSupportFragmentManager().getFragments()
                .get(tab == R.id.soure ? 0 : 2).getView();
        // Zero specs are UNSPECIFIED in both directions, and the layout that follows gives the
        // list its children.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        return list.getChildAt(index);
    }

    @Test
    public void anAddressIsDownloadedTranscribedAndListedOnTheTabs() throws Exception {
        start(address());
        // A completed transfer row appears only after every stage has succeeded.
        await(() -> !new TransferCompletedDao(context).queryAll().isEmpty());
        TransferCompletedBean done = new TransferCompletedDao(context).queryAll().get(0);
        assertEquals(1, done.getSourceFileLocation());
        assertFalse(done.getResult().trim().isEmpty());
        // The downloaded file is also placed in exportDir under the stored audio name.
        assertTrue(new File(AppConfig.exportDir, done.getAudioName()).exists());
        // The upload panel is hidden once the job is done.
        assertEquals(View.GONE, panel().getVisibility());

        TextView downloaded = row(R.id.soure, 0).findViewById(R.id.name);
        assertEquals(done.getAudioName(), downloaded.getText().toString());
        View completed = row(R.id.comple, 0);
        assertEquals(done.getResult(), ((TextView) completed.findViewById(R.id.text)).getText().toString());
        long now = SystemClock.uptimeMillis();
        // A down and an up at (100, 10) on the list make a tap on its first row, which opens the
        // workbench with the id extra 1005 and the finished bean in a bundle.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            ((View) completed.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, 10, 0));
        }
        Intent workbench = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("com.fenvilin.strongmonitor.hemo.MainActivity", workbench.getComponent().getClassName());
        assertEquals(1005, workbench.getIntExtra("id", 0));
        TransferCompletedBean opened = workbench.getBundleExtra("bundle").getParcelable("transferCompleted");
        assertEquals(done.getResult(), opened.getResult());
    }

    @Test
    public void aFailedStageOffersARetryThatStartsAgainFromIt() throws Exception {
        // The real host is saved so it can be restored for the retry.
        String aipHost = AppConfig.aipHost;
        // Pointing the service at local port 1 makes the upload stage fail.
        AppConfig.aipHost = "http://127.0.0.1:1";
        start(address());
        await(() -> "上传文件错误！".equals(text(R.id.tv_data_integrity)));
        // After the failure the cancel button turns into a retry button.
        assertEquals("重传", text(R.id.cancel));

        // Restored before the retry, so the retried stage can succeed.
        AppConfig.aipHost = aipHost;
        screen.findViewById(R.id.cancel).performClick();
        assertEquals("取消", text(R.id.cancel));
        // The retry goes on to store one audio row and then hides the panel.
        await(() -> new AudioDao(context).queryList().size() == 1);
        await(() -> panel().getVisibility() == View.GONE);
    }

    @Test
    public void aDownloadThatFailsIsReportedAndNothingIsSent() throws Exception {
        // The address points at local port 9 rather than the served file, so the download fails.
        start("http://127.0.0.1:9/talk.mp3");
        await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, panel().getVisibility());
        // After a failed download no audio row is stored.
        assertTrue(new AudioDao(context).queryList().isEmpty());
    }

    @Test
    public void eachTryCountsAFreeUseUntilThePurchaseDialog() throws Exception {
        // A file already in the download folder gives the source tab a row to act on later.
        new File(OnlineActivity.onlineAudioDir).mkdirs();
        Files.write(new File(OnlineActivity.onlineAudioDir, "downloaded.mp3").toPath(), new byte[]{1});
        // The empty address is refused with a toast and counts as the first use.
        start("");
        assertEquals("在线地址不能为空！", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) screen.findViewById(R.id.online_txt)).setText("http://127.0.0.1:9/talk.mp3");
        // Uses 2 and 3 fail on the missing network, each with its own toast.
        for (int use = 2; use <= 3; use++) {
            screen.findViewById(R.id.online_button).performClick();
            assertEquals("网络异常，请检查设备是否有网！", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.GONE, panel().getVisibility());
        // The fourth try shows the purchase dialog instead.
        screen.findViewById(R.id.online_button).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        assertEquals(PermissionChecker.purchaseType, message.getText().toString());

        // The network is restored, so the next refusal can only come from the use limit.
        Shadows.shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Calls.click(R.id.cancel);
        // Acting on the downloaded row again brings up a dialog and sends nothing, so the limit
        // covers this path too.
        row(R.id.soure, 0).findViewById(R.id.biao).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new AudioDao(context).queryList().isEmpty());
    }
}
