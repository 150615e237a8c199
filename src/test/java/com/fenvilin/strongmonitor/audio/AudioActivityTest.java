/*
 * Opens AudioActivity with Robolectric and an int "key" extra, then works its folder sheet, search
 * box, preview screen (AuditionActivity) and tab lists: files (AudioListAdapter), transcribing
 * (TranscribingHelper) and completed (CompletedListHelper). Test audio is spoken into wav files
 * with Tools.speak. Tests wait with await for the upload panel to close and for rows in
 * TransferCompletedDao or AudioDao. A failed upload is forced by pointing AppConfig.aipHost at
 * port 1 of the local host, and the real host is put back before the retry. Main-looper time is
 * moved forward by hand through idle, touch and settle, and list and panel need open to have set
 * the activity first.
 */
package com.fenvilin.strongmonitor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.data.UserProfile;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.audition.AuditionActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;
import com.fenvilin.strongmonitor.utils.Calls;
import com.fenvilin.strongmonitor.utils.FileUtils;

import dao.AudioDao;
import dao.DaoMaster;
import dao.TransferCompletedDao;
import dao.UserDao;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import page.AudioListAdapter;
import page.CompletedListHelper;
import page.TranscribingHelper;
import permission.PermissionChecker;
import standin.ServiceTestBase;
import standin.Tools;

/** The audio file screen as the hub opens it: its folder sheet, preview, and the three tabs. */
public class AudioActivityTest extends ServiceTestBase {
    /**
     * Set by open; list and panel read from it.
     */
    private AudioActivity activity;

    /** Robolectric's player opens every file as 1.5 s of sound. */
    @Before
    public void players() {
        // 1500 ms is why the preview's end time reads 0:01 in the preview test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    private AudioActivity open(int key) {
        // setup takes the screen through create, start, resume and visible; idle then lets posted
        // list loads run. Key -1 is used for the plain screen, and 112 is the key the tool screens
        // send after a transcription starts.
        activity = Robolectric.buildActivity(AudioActivity.class, new Intent().putExtra("key", key)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs only the main-looper tasks due within the next 100 ms; posts delayed beyond that
        // stay queued.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The list of the tab page of the given type, laid out. */
    private RecyclerView list(Class<? extends Fragment> page) {
        // Uses the first attached fragment of the given class. Its root view must itself be a
        // RecyclerView, or the cast yields null and measure throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = (RecyclerView) (fragment.getView() instanceof RecyclerView
                        ? fragment.getView() : null);
                // A fixed 600 by 1200 px measure and layout make the list bind rows, so getChildAt
                // works without a real window pass.
                list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 600, 1200);
                return list;
            }
        }
        // Thrown when no fragment of that class is attached yet.
        throw new AssertionError(page + " not shown");
    }

    /** The upload panel (rows have views of the same ids). */
    private View panel() {
        // The second child of the first child under the content root. This depends on the screen's
        // view order, since rows carry views with the same ids.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private File wav(File folder, String name, String words) throws IOException {
        // The folder is made first, because the speech tool writes straight into the file.
        folder.mkdirs();
        File wav = new File(folder, name);
        Tools.speak(words, "en", 0, 5, 5, 5, wav);
        return wav;
    }

    @Test
    public void aFolderFileIsSearchedAndTranscribedIntoTheCompletedTab() throws Exception {
        File qq = new File(FileUtils.getDownloadPath(0, RuntimeEnvironment.getApplication()));
        wav(qq, "meeting.wav", "one two three");
        wav(qq, "notes.wav", "four five");
        open(-1);

        activity.findViewById(R.id.xuanzhe).performClick();
        Calls.click(R.id.q3);
        idle();
        // The sheet's q3 row must list exactly the two files written above.
        assertEquals(2, list(AudioListAdapter.class).getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.et_search)).setText("MEET");
        idle();
        RecyclerView files = list(AudioListAdapter.class);
        assertEquals(1, files.getAdapter().getItemCount());
        assertEquals("meeting.wav", text(files.getChildAt(0), R.id.name));

        files.getChildAt(0).findViewById(R.id.biao).performClick();
        // biao opens the transcribe dialog; pdf and then ok are clicked inside it.
        Calls.click(R.id.pdf, R.id.ok);
        assertEquals(View.VISIBLE, panel().getVisibility());
        await(() -> panel().getVisibility() == View.GONE);
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.bing)).isChecked());
        // The stored row comes before the list shows it, so each is awaited in turn.
        await(() -> new TransferCompletedDao(activity).queryAll().size() == 1);
        await(() -> list(CompletedListHelper.class).getAdapter().getItemCount() == 1);
        idle();
        View row = list(CompletedListHelper.class).getChildAt(0);
        assertEquals("meeting.wav", text(row, R.id.name));
        assertFalse(text(row, R.id.text).trim().isEmpty());
        // The finished item must no longer show in the transcribing tab.
        assertEquals(0, list(TranscribingHelper.class).getAdapter().getItemCount());

        // A down and an up at (10, 10) tap the first completed row, which starts the workbench
        // with id 1005 and the row's bean in a bundle.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list(CompletedListHelper.class).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        Intent workbench = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(1005, workbench.getIntExtra("id", -1));
        TransferCompletedBean result = workbench.getBundleExtra("bundle").getParcelable("transferCompleted");
        // The text shown in the row is the stored transcription result.
        assertEquals(text(row, R.id.text), result.getResult());
    }

    @Test
    public void aPreviewPlaysSeeksExportsAndUploadsBackOnTheTranscribingTab() throws Exception {
        wav(new File(FileUtils.getDownloadPath(0, RuntimeEnvironment.getApplication())), "talk.wav", "seven eight");
        open(-1);
        activity.findViewById(R.id.xuanzhe).performClick();
        Calls.click(R.id.q3);
        idle();
        list(AudioListAdapter.class).getChildAt(0).findViewById(R.id.audition).performClick();
        // Robolectric only records the preview start with request code 190, so the preview is
        // built here from that intent.
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(190, opened.requestCode);
        ActivityController<AuditionActivity> controller = Robolectric.buildActivity(AuditionActivity.class, opened.intent).setup();
        AuditionActivity preview = controller.get();
        assertEquals("名称:talk.wav", text(preview.getWindow().getDecorView(), R.id.name));
        // 1500 ms of sound shows as 0:01, in whole seconds.
        assertEquals("0:01", text(preview.getWindow().getDecorView(), R.id.time2));

        TextView play = preview.findViewById(R.id.play_pause);
        play.performClick();
        assertEquals("停止", play.getText().toString());
        SeekBar bar = preview.findViewById(R.id.speed_seekbar);
        SeekBar.OnSeekBarChangeListener seeking = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        // Starting a seek pauses playback, and the label turns back to 播放; progress 1000 and a
        // stop then seek there.
        seeking.onStartTrackingTouch(bar);
        await(() -> "播放".equals(play.getText().toString()));
        bar.setProgress(1000);
        seeking.onStopTrackingTouch(bar);
        // After a pause, a resume and 100 ms of real time, the bar must still read 1000.
        controller.pause().resume();
        idle();
        Thread.sleep(100);
        assertEquals(1000, bar.getProgress());

        preview.findViewById(R.id.reset).performClick();
        // reset hands the file to a chooser.
        assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(preview).getNextStartedActivity().getAction());
        // transcribe shows the progress panel, uploads, toasts and finishes the preview with
        // RESULT_OK.
        preview.findViewById(R.id.transcribe).performClick();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.progress_id).getVisibility());
        await(preview::isFinishing);
        assertEquals("已上传，正在转写中!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(preview).getResultCode());
        // The hub gets the result only when it is handed over here; then the transcribing list
        // holds the new item.
        Shadows.shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, list(TranscribingHelper.class).getAdapter().getItemCount());
    }

    /** Live java.util.Timer threads: the preview runs one while it plays. */
    private static long timers() {
        // Counts threads whose name starts with "Timer-", the name java.util.Timer gives its
        // threads. Other such threads in the JVM count too, so the tests compare before and after
        // and not against zero.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void aPreviewResumesOnlyWhatPlayedAndLeavesNoTimerOrPlayerAfterASeekOrClosing() throws Exception {
        AudioBean audio = new AudioBean();
        // The file path goes in an AudioBean inside the bundle under "audio", skipping the hub.
        audio.setFilePath(wav(RuntimeEnvironment.getApplication().getFilesDir(), "song.wav", "one").getPath());
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle", audio);
        ActivityController<AuditionActivity> controller =
                Robolectric.buildActivity(AuditionActivity.class, new Intent().putExtra("audio", bundle)).setup();
        // The private mediaPlayer field is read so its playing state can be checked directly.
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "mediaPlayer");
        View play = controller.get().findViewById(R.id.play_pause);
        SeekBar bar = controller.get().findViewById(R.id.speed_seekbar);
        SeekBar.OnSeekBarChangeListener seeking = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        long before = timers();
        // Play, seek start (which pauses), seek stop, then play twice leaves it stopped. A pause
        // and resume must not restart what was not playing.
        play.performClick();
        seeking.onStartTrackingTouch(bar);
        await(() -> !player.isPlaying());
        seeking.onStopTrackingTouch(bar);
        play.performClick();
        play.performClick();
        controller.pause().resume();
        assertFalse(player.isPlaying());
        Thread.sleep(100);
        // After 100 ms, any timer thread that playback started must be gone.
        assertEquals(before, timers());

        // This time it plays at the pause, so the resume must start it again.
        play.performClick();
        controller.pause().resume();
        assertTrue(player.isPlaying());
        // A full teardown must end the timer and release the player, whose shadow state is then
        // END.
        controller.pause().stop().destroy();
        Thread.sleep(100);
        assertEquals(before, timers());
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(player).getState());
    }

    /** One touch on the list now, then 40 ms. */
    private static void touch(RecyclerView list, int action, int x, int y) {
        // Both event times are the looper clock's now, which the 40 ms idle moves forward between
        // calls, so gesture speed comes from that gap.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    /** Lets a row's 200 ms scroll end. */
    private static void settle(RecyclerView list) {
        // 300 ms covers the 200 ms scroll, and computeScroll then applies the scroller's final
        // position to the rows.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.computeScroll();
        list.computeScroll();
    }

    @Test
    public void completedRowsSwipeAfterReattachingAndACancelOrATapElsewhereOnlyClosesThem() {
        for (int i = 0; i < 3; i++) {
            TransferCompletedBean done = new TransferCompletedBean();
            done.setAudioName("row" + i + ".wav");
            // Three completed rows are stored straight through the DAO session, each with only a
            // name set.
            DaoMaster.getSession(RuntimeEnvironment.getApplication()).getTransferCompletedBeanDao().insert(done);
        }
        open(-1);
        RecyclerView rows = list(CompletedListHelper.class);
        ViewGroup pager = (ViewGroup) rows.getParent();
        // The list is detached and reattached twice, so the swipes below run on a list that has
        // been reattached.
        for (int i = 0; i < 2; i++) {
            pager.removeView(rows);
            pager.addView(rows);
        }
        idle();
        int height = rows.getChildAt(0).getHeight(), width = rows.getWidth();
        // A 30 px drag left, then a move back right past the start and a cancel, must leave the
        // row closed at scrollX 0.
        touch(rows, MotionEvent.ACTION_DOWN, width - 20, 10);
        touch(rows, MotionEvent.ACTION_MOVE, width - 50, 11);
        settle(rows);
        touch(rows, MotionEvent.ACTION_MOVE, width - 10, 11);
        touch(rows, MotionEvent.ACTION_CANCEL, width - 10, 11);
        settle(rows);
        assertEquals(0, rows.getChildAt(0).getScrollX());
        // At height + 10 the tap lands on the second row, which still opens the workbench with id
        // 1005.
        touch(rows, MotionEvent.ACTION_DOWN, 10, height + 10);
        touch(rows, MotionEvent.ACTION_UP, 10, height + 10);
        assertEquals(1005, Shadows.shadowOf(activity).getNextStartedActivity().getIntExtra("id", -1));
        settle(rows);

        // The drag runs from width - 20 to width - 100, 80 px to the left, and the up leaves the
        // row open at scrollX 80.
        touch(rows, MotionEvent.ACTION_DOWN, width - 20, 10);
        touch(rows, MotionEvent.ACTION_MOVE, width - 60, 11);
        touch(rows, MotionEvent.ACTION_MOVE, width - 100, 11);
        touch(rows, MotionEvent.ACTION_UP, width - 100, 11);
        settle(rows);
        assertEquals(80, rows.getChildAt(0).getScrollX());
        // A down on the open row's right end and then a down on another row only close it: all
        // three rows stay stored.
        touch(rows, MotionEvent.ACTION_DOWN, width - 10, height + 10);
        touch(rows, MotionEvent.ACTION_DOWN, 10, height + 10);
        settle(rows);
        assertEquals(0, rows.getChildAt(0).getScrollX());
        assertEquals(3, new TransferCompletedDao(activity).queryAll().size());
    }

    private AudioBean failed(String path) {
        // Stored with a task id and the file name as artist, the item shows in the transcribing
        // tab; its file need not exist.
        AudioBean audio = new AudioBean();
        audio.setFilePath(path);
        audio.setArtist(new File(path).getName());
        audio.setTaskId("failed-task");
        DaoMaster.getSession(RuntimeEnvironment.getApplication()).getAudioBeanDao().insert(audio);
        return audio;
    }

    @Test
    public void aFailedFileIsSentAgainPastAFailedStageAndAnotherDeleted() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getFilesDir();
        // again.wav is written, while gone.wav never is.
        failed(wav(folder, "again.wav", "nine ten").getPath());
        failed(folder + "/gone.wav");
        open(112);
        RecyclerView rows = list(TranscribingHelper.class);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The second row shows the failed mark, and deleting it leaves one stored item.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.fail_load).getVisibility());
        rows.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals(1, new AudioDao(activity).queryList().size());

        String aipHost = AppConfig.aipHost;
        AppConfig.aipHost = "http://127.0.0.1:1";
        // Refresh on the remaining row uploads to port 1, so the panel shows the upload error and
        // the retry label.
        list(TranscribingHelper.class).getChildAt(0).findViewById(R.id.refresh).performClick();
        TextView cancel = panel().findViewById(R.id.cancel);
        await(() -> "重传".equals(cancel.getText().toString()));
        assertEquals("上传文件失败！", text(panel(), R.id.tv_data_integrity));
        AppConfig.aipHost = aipHost;
        // With the real host back, the retry runs to the end: the item is marked transcribing, and
        // the completed tab gets one row.
        cancel.performClick();
        assertEquals("取消", cancel.getText().toString());
        await(() -> panel().getVisibility() == View.GONE);
        assertTrue(new AudioDao(activity).queryList().get(0).isTranscribing());
        await(() -> list(CompletedListHelper.class).getAdapter().getItemCount() == 1);
    }

    @Test
    public void transcribingNeedsTheNetworkThenAFreeUseOrVip() throws Exception {
        wav(new File(FileUtils.getDownloadPath(0, RuntimeEnvironment.getApplication())), "call.wav", "one");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The network is off before the screen opens.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        open(-1);
        activity.findViewById(R.id.xuanzhe).performClick();
        Calls.click(R.id.q3);
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        list(AudioListAdapter.class).getChildAt(0).findViewById(R.id.biao).performClick();
        assertEquals("网络异常，请检查设备是否有网！", ShadowToast.getTextOfLatestToast());
        // After the offline toast, the folder sheet is still the latest dialog, so no transcribe
        // dialog opened.
        assertEquals(sheet, ShadowDialog.getLatestDialog());

        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        // The saved NetworkInfo is put back and a fresh screen is opened.
        open(-1);
        activity.findViewById(R.id.xuanzhe).performClick();
        Calls.click(R.id.q3);
        idle();
        View transcribe = list(AudioListAdapter.class).getChildAt(0).findViewById(R.id.biao);
        for (int i = 0; i < MyApplication.defaultSpeed; i++) {
            transcribe.performClick();
            // Each of the defaultSpeed taps shows the transcribe dialog with the file's name in
            // edit_file. Calls.click closes that dialog with cancel and returns it.
            assertEquals("call.wav", text(Calls.click(R.id.cancel).getWindow().getDecorView(), R.id.edit_file));
        }
        // The tap past the free uses gets the purchase dialog with limitMessage.
        transcribe.performClick();
        assertEquals(PermissionChecker.limitMessage, text(Calls.click(R.id.cancel).getWindow().getDecorView(), R.id.text));

        UserProfile user = new UserProfile();
        user.setVip("29");
        user.setStartTime(String.valueOf(System.currentTimeMillis()));
        // A stored VIP user on plan 29 that started now opens the transcribe dialog again.
        new UserDao(activity).insert(user);
        transcribe.performClick();
        assertEquals("call.wav", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.edit_file));
    }
}
