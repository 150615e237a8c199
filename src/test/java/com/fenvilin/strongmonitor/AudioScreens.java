package com.fenvilin.strongmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.data.UserProfile;

import com.fenvilin.strongmonitor.cutview.CutViewActivity;
import com.fenvilin.strongmonitor.processing.AudioProcessingActivity;
import com.fenvilin.strongmonitor.splicing.AudioSplicingActivity;
import com.fenvilin.strongmonitor.utils.Calls;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.video.VideoTransActivity;

import dao.UserDao;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import player.AudioPlayer;
import standin.ServiceTestBase;
import standin.Tools;

/**
 * Test base of the audio tool screens: real audio made here, the screens started and tapped as a
 * user does, their ffmpeg runs and uploads waited for. Robolectric's player takes every file as 3 s
 * long, the length of the audio made here.
 */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class AudioScreens extends ServiceTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void threeSecondFiles() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** The app's recording folder, the picker's first row. */
    protected File recordings() {
        return new File(FileUtils.getRecordingPath(context));
    }

    /** Three seconds of English speech, as the file's extension says (ffmpeg from espeak-ng). */
    protected static File speech(File file, String text) throws Exception {
        File wav = File.createTempFile("speech", ".wav");
        Tools.speak(text, "en", 0, 5, 5, 5, wav);
        file.getParentFile().mkdirs();
        Tools.run("ffmpeg", "-v", "error", "-y", "-i", wav.getPath(), "-af", "apad", "-t", "3", file.getPath());
        return file;
    }

    protected static String probe(File file, String entry) throws Exception {
        return Tools.run("ffprobe", "-v", "error", "-show_entries", "format=" + entry, "-of", "csv=p=0", file.getPath()).trim();
    }

    /** The file's length in seconds, as ffprobe reads it. */
    public static double seconds(File file) throws Exception {
        return Double.parseDouble(probe(file, "duration"));
    }

    /** The files in the folder (none when it is missing). */
    protected static File[] files(String folder) {
        File[] files = new File(folder).listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }

    /** The one file an ffmpeg run wrote into this folder. */
    protected static File output(String folder) {
        assertEquals(1, files(folder).length);
        return files(folder)[0];
    }

    /**
     * The screens' output folders are fixed when their classes load, in the app's folder of the
     * first test that loads them: each test points them at its own.
     */
    @Before
    public void ownOutputFolders() {
        String app = recordings().getPath();
        CutViewActivity.cutAudioDir = app + "/cutAudio";
        CutViewActivity.formatAudioDir = app + "/formatAudio";
        AudioProcessingActivity.workDir = app + "/AudioProcessing";
        AudioSplicingActivity.splicingDir = app + "/AudioSplicing";
        VideoTransActivity.videoAudioDir = app + "/videoAudio";
    }

    /** The cut screen in this mode (1 convert, 3 cut) with the recording folder's file `name` shown. */
    protected static CutViewActivity openCut(int type, String name) throws InterruptedException {
        CutViewActivity screen = start(CutViewActivity.class, new Intent().putExtra("type", type));
        pick(screen, R.id.q1);
        await(() -> name.equals(text(screen, R.id.name)));
        return screen;
    }

    /** The splicing screen with the first `files` files of the recording folder chosen. */
    protected static AudioSplicingActivity chooseForSplicing(int files) throws InterruptedException {
        AudioSplicingActivity screen = start(AudioSplicingActivity.class, new Intent());
        // The device's files first: until they are listed, the page takes no other list.
        await(() -> page(screen, 0).getAdapter() != null);
        pick(screen, R.id.q1);
        for (int i = 0; i < files; i++) {
            tapRow(screen, 0, i);
        }
        return screen;
    }

    /** Row `row` of the files chosen for splicing, then its button. */
    protected static void rowButton(AudioSplicingActivity screen, int row, int button) throws InterruptedException {
        RecyclerView chosen = screen.findViewById(R.id.rec_view);
        await(() -> chosen.getChildCount() > row);
        chosen.getChildAt(row).findViewById(button).performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        await(() -> true);
        return activity;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void click(Activity screen, int... ids) throws InterruptedException {
        for (int id : ids) {
            screen.findViewById(id).performClick();
            await(() -> true);
        }
    }

    /** The folder sheet of the screen, then its row. */
    protected static void pick(Activity screen, int row) throws InterruptedException {
        click(screen, R.id.xuanzhe);
        Calls.click(row);
    }

    /** The list of tab page `page`. */
    protected static RecyclerView page(FragmentActivity screen, int page) {
        return (RecyclerView) Objects.requireNonNull(screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page)).getView();
    }

    /** Taps row `row` of tab page `page`, once the page shows it. */
    protected static void tapRow(FragmentActivity screen, int page, int row) throws InterruptedException {
        RecyclerView list = page(screen, page);
        await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return list.getChildCount() > row && !list.hasPendingAdapterUpdates();
        });
        list.getChildAt(row).performClick();
        await(() -> true);
    }

    /** Waits for the progress panel to close, then gives the toast that closed it. */
    protected static String afterPanel(Activity screen) throws InterruptedException {
        View panel = screen.findViewById(R.id.progress_id);
        await(() -> panel.getVisibility() == View.GONE);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The file the screen handed to the share sheet. */
    protected static Uri shared(Activity screen) {
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * OK in the transcribe dialog; the first upload fails, the panel's 重传 sends it again (the
     * label back to 取消) and it runs until the screen opens the transcribing list.
     */
    protected static void transcribeFromDialog(Activity screen) throws InterruptedException {
        String aipHost = AppConfig.aipHost;
        AppConfig.aipHost = "http://127.0.0.1:1";
        Calls.click(R.id.ok);
        await(() -> "重传".equals(text(screen, R.id.cancel)));
        AppConfig.aipHost = aipHost;
        click(screen, R.id.cancel);
        assertEquals("取消", text(screen, R.id.cancel));
        await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("com.fenvilin.strongmonitor.audio.AudioActivity", next.getComponent().getClassName());
        assertEquals(112, next.getIntExtra("key", 0));
    }

    /** The result in the second tab: chosen, played, shared (as a VIP) and sent to transcription. */
    protected void playShareAndTranscribe(FragmentActivity screen, File result) throws InterruptedException {
        click(screen, R.id.edited);
        tapRow(screen, 1, 0);
        assertEquals(result.getName(), text(screen, R.id.name));
        click(screen, R.id.bofang);
        assertEquals("停止", text(screen, R.id.bofang));
        assertTrue(AudioPlayer.getMediaPlayer().isPlaying());
        paidUser();
        click(screen, R.id.share);
        assertTrue(shared(screen).getPath().endsWith("/" + result.getParentFile().getName() + "/" + result.getName()));
        click(screen, R.id.zhuanx);
        transcribeFromDialog(screen);
    }

    /** A paid user stored as the sign-in stores it: plan 29, started now. */
    protected void paidUser() {
        UserProfile user = new UserProfile();
        user.setUsername("13800000000");
        user.setVip("29");
        user.setStartTime(String.valueOf(System.currentTimeMillis()));
        new UserDao(context).insert(user);
    }
}
