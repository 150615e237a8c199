/*
 * Drives the recorder screen under Robolectric. It checks the preset labels and the mode dialog,
 * records real takes that are named in a save dialog and probed with ffprobe, and then plays,
 * searches and swipe-deletes rows of the saved list. It also checks that sharing and transcribing
 * pass the permission checks, and it edits the custom preset on the format-settings screen. Before
 * each test, open() grants the recording and storage permissions and makes every shadow media
 * player report a 3000 ms length. It then builds a fresh activity, which all the helpers read
 * from.
 */
package com.fenvilin.strongmonitor.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.data.UserProfile;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.audio.AudioActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.AudioFormatBean;
import com.fenvilin.strongmonitor.bean.RecordingMachineBean;
import com.fenvilin.strongmonitor.utils.Calls;

import dao.AudioFormatDao;
import dao.RecordingDao;
import dao.UserDao;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import permission.PermissionChecker;
import player.AudioPlayer;
import standin.Microphone;
import standin.ServiceTestBase;
import standin.Tools;

/** The recorder as the hub opens it: presets, recording, the saved list, the custom preset. */
public class RecordingMachineActivityTest extends ServiceTestBase {
    private RecordingMachineActivity activity;

    @Before
    public void open() throws Exception {
        Microphone.say("good morning everyone");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every data source is reported as 3000 ms long with zero preparation delay, so the
        // players the screen creates can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        activity = Robolectric.buildActivity(RecordingMachineActivity.class).setup().get();
    }

    /**
     * Advances the main looper's clock by ms and runs each task that falls due in that span. The
     * screen's timers only move through this.
     */
    private static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A label of the screen (the mode rows have views of the same ids). */
    private String text(int id) {
        // R.id.name is searched under the animation view only. A search from the decor view could
        // instead find a mode row's view with the same id.
        View screen = id == R.id.name ? activity.findViewById(R.id.audio_animation_view) : activity.getWindow().getDecorView();
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps stop, waits for the take to be written and saves it under the name; returns its file. */
    private File stopAndSave(String name) throws Exception {
        // The sound button both starts and stops recording. The save dialog is filled only once
        // the load view is gone, which means the take has been written.
        activity.findViewById(R.id.sound).performClick();
        await(() -> activity.findViewById(R.id.load_view).getVisibility() == View.GONE);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_file)).setText(name);
        Calls.click(R.id.ok);
        // getAll() is read in save order here, so its last entry is the take just named.
        List<RecordingMachineBean> saved = new RecordingDao(activity).getAll();
        return new File(saved.get(saved.size() - 1).getFilePath());
    }

    /** Records the microphone for the given time (on the clock and in real time) and saves the take. */
    private File record(long ms, String name) throws Exception {
        activity.findViewById(R.id.sound).performClick();
        // The real-time sleep lets the recorder capture audio for ms. Idling the looper 100 ms
        // longer lets the screen's clock reach the same time.
        Thread.sleep(ms);
        idle(ms + 100);
        return stopAndSave(name);
    }

    /** The file's sample rate and channel count ("48000,1"), then its length in seconds, as ffprobe reads them. */
    private static String[] probe(File file) throws Exception {
        // The output is split on whitespace into the stream line and the duration. For example, a
        // mono 48 kHz 3-second take gives "48000,1" and a value near 3.0.
        return Tools.run("ffprobe", "-v", "error", "-show_entries", "stream=sample_rate,channels:format=duration",
                "-of", "csv=p=0", file.getPath()).trim().split("\\s+");
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.audio_review);
        // The list is measured and laid out at 600 by 1200 so that it binds its visible rows.
        // Tests call list() again after each data change to see fresh children.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return list;
    }

    private void touch(View list, int action, float x, float y) {
        // The down time and event time are both now. After each event, 40 ms of looper time lets
        // the posted work run before the next step.
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle(40);
    }

    @Test
    public void aRecordingTakesItsPresetIsNamedSavedPlayedFoundAndSwipeDeleted() throws Exception {
        // The screen starts on the default preset, and its four labels are compared as one
        // space-joined string.
        assertEquals("通用模式 705.6kb/s 44100Hz 单声道", text(R.id.format_txt) + " " + text(R.id.tone_quality_text)
                + " " + text(R.id.sampling_Frequency_text) + " " + text(R.id.track_text));
        activity.findViewById(R.id.mode_selection).performClick();
        ViewGroup modes = activity.findViewById(R.id.dialog_view);
        // The mode dialog has five rows. Choosing row 2 hides the dialog and changes the format
        // and quality labels.
        assertEquals(5, modes.getChildCount());
        modes.getChildAt(2).performClick();
        assertEquals(View.GONE, modes.getVisibility());
        assertEquals("会议模式 768kb/s", text(R.id.format_txt) + " " + text(R.id.tone_quality_text));

        activity.findViewById(R.id.sound).performClick();
        // This gives 3 s of real audio and 3.1 s of looper time, so the clock label reads 00:00:03
        // while recording is still on.
        Thread.sleep(3000);
        idle(3100);
        assertEquals("正在录制... 00:00:03", text(R.id.name) + " " + text(R.id.time));
        File meeting = stopAndSave("周会");
        assertEquals("停止录制！", text(R.id.name));
        String[] audio = probe(meeting);
        // The chosen preset records 48000 Hz mono, and the file is within 0.5 s of the 3-second
        // take.
        assertEquals("48000,1", audio[0]);
        assertEquals(3.0, Double.parseDouble(audio[1]), 0.5);
        record(1000, "采访");

        List<RecordingMachineBean> saved = new RecordingDao(activity).getAll();
        // getDuration is in milliseconds, so 3000 divided by 1000 gives the 3 compared here.
        assertEquals(List.of("周会", "00:00:03", 3), List.of(saved.get(0).getTitle(), saved.get(0).getDurationText(),
                saved.get(0).getDuration() / 1000));
        File file = new File(saved.get(1).getFilePath());
        assertTrue(file.getName().startsWith("采访") && file.exists());
        // Row 0 shows the first take saved, so the list is in save order.
        assertEquals("周会", ((TextView) list().getChildAt(0).findViewById(R.id.name)).getText().toString());

        // Play on row 1 starts the shared AudioPlayer and relabels the button. A second tap
        // releases the player, so getMediaPlayer() returns null.
        list().getChildAt(1).findViewById(R.id.play).performClick();
        assertTrue(AudioPlayer.getMediaPlayer().isPlaying());
        assertEquals("暂停", ((TextView) list().getChildAt(1).findViewById(R.id.play)).getText().toString());
        list().getChildAt(1).findViewById(R.id.play).performClick();
        assertNull(AudioPlayer.getMediaPlayer());

        ((EditText) activity.findViewById(R.id.et_search)).setText("采");
        // The idle runs whatever main-looper work the text change posted before the count is read.
        // Only the second take matches the search.
        idle(40);
        assertEquals(1, list().getAdapter().getItemCount());
        RecyclerView rows = list();
        // x is the list's right edge and y is the middle of the first row. The gesture drags 80 px
        // leftward, from 20 px inside that edge.
        int x = rows.getWidth(), y = rows.getChildAt(0).getHeight() / 2;
        touch(rows, MotionEvent.ACTION_DOWN, x - 20, y);
        touch(rows, MotionEvent.ACTION_MOVE, x - 60, y);
        touch(rows, MotionEvent.ACTION_MOVE, x - 100, y);
        touch(rows, MotionEvent.ACTION_UP, x - 100, y);
        idle(300);
        // Two manual computeScroll calls move any scroll the release started, so the row settles
        // where the swipe left it. The tap 10 px from the edge then deletes the take.
        rows.computeScroll();
        rows.computeScroll();
        touch(rows, MotionEvent.ACTION_DOWN, x - 10, y);
        // The tap removes both the file and its database row, leaving one of the two takes.
        assertFalse(file.exists());
        assertEquals(1, new RecordingDao(activity).getAll().size());
        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        idle(40);
        // Clearing the search shows just the remaining take.
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void sharingNeedsVipAndTranscribingAFreeUseThenTheTranscribingTabOpens() throws Exception {
        // Row 0's share and transcribe views are kept because the same views are tapped again
        // after a user is stored.
        record(1000, "讲座");
        View share = list().getChildAt(0).findViewById(R.id.share), transcribe = list().getChildAt(0).findViewById(R.id.transcribe);
        share.performClick();
        // With no user stored, share shows the permission message. The dialog's text is read from
        // what Calls.click returns after it taps cancel.
        assertEquals(PermissionChecker.permissionMessage, ((TextView) Calls.click(R.id.cancel).findViewById(R.id.text)).getText());
        // getUsedCount is called MyApplication.defaultSpeed times, and after that the transcribe
        // tap must show the limit message.
        for (int i = 0; i < MyApplication.defaultSpeed; i++) {
            PermissionChecker.getUsedCount();
        }
        transcribe.performClick();
        assertEquals(PermissionChecker.limitMessage, ((TextView) Calls.click(R.id.cancel).findViewById(R.id.text)).getText());

        // A user with vip "99" and a start time of now gets through the share check, so share
        // opens a chooser.
        UserProfile user = new UserProfile();
        user.setVip("99");
        user.setStartTime(String.valueOf(System.currentTimeMillis()));
        new UserDao(activity).insert(user);
        share.performClick();
        assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(activity).getNextStartedActivity().getAction());
        String aipHost = AppConfig.aipHost;
        // With the host set to a local port where nothing is expected to listen, the first upload
        // fails and the button turns to the retry label. The real host is restored before the
        // retry.
        AppConfig.aipHost = "http://127.0.0.1:1";
        transcribe.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_id).getVisibility());
        // The first upload fails; 重传 sends it again and the label is back to 取消.
        await(() -> "重传".equals(text(R.id.cancel)));
        AppConfig.aipHost = aipHost;
        activity.findViewById(R.id.cancel).performClick();
        assertEquals("取消", text(R.id.cancel));
        // After the retried transcription, AudioActivity is started with extra "key" set to 112,
        // and the progress view is hidden.
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(112, opened.getIntExtra("key", -1));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_id).getVisibility());
    }

    @Test
    public void theCustomPresetIsEditedAndRecordedWith() throws Exception {
        // Mode row 4 starts the settings screen for a result with request code 105. That same
        // intent then builds AudioFormatSettingActivity directly.
        activity.findViewById(R.id.mode_selection).performClick();
        ((ViewGroup) activity.findViewById(R.id.dialog_view)).getChildAt(4).performClick();
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(105, opened.requestCode);
        AudioFormatSettingActivity settings = Robolectric.buildActivity(AudioFormatSettingActivity.class, opened.intent).setup().get();
        // Each pair is a list id and the row index to tap there: quality row 3, channel row 1 and
        // sample-rate row 0.
        for (int[] choice : new int[][]{{R.id.tone_quality, 3}, {R.id.track, 1}, {R.id.sampling_frequency, 0}}) {
            RecyclerView rows = settings.findViewById(choice[0]);
            // measure(0, 0) leaves both axes unspecified, so the rows size themselves before the
            // 600 by 600 layout.
            rows.measure(0, 0);
            rows.layout(0, 0, 600, 600);
            rows.getChildAt(choice[1]).performClick();
        }
        // The custom preset is the fifth stored format. The three taps must have saved its values
        // and marked it selected.
        AudioFormatBean custom = new AudioFormatDao(settings).getAll().get(4);
        assertEquals(List.of("192kb/s", "双声道", "22050Hz", true),
                List.of(custom.getBitrate(), custom.getChannels(), custom.getSampleRate(), custom.isSelected()));
        settings.findViewById(R.id.cancel).performClick();
        assertEquals(105, Shadows.shadowOf(settings).getResultCode());

        // Feeding result code 105 back to the recorder makes it show the custom preset's labels. A
        // take recorded with it is 22050 Hz stereo.
        Shadows.shadowOf(activity).receiveResult(opened.intent, 105, null);
        assertEquals("自定义模式 192kb/s 22050Hz 双声道", text(R.id.format_txt) + " " + text(R.id.tone_quality_text)
                + " " + text(R.id.sampling_Frequency_text) + " " + text(R.id.track_text));
        assertEquals("22050,2", probe(record(1000, "自定义"))[0]);
    }
}
