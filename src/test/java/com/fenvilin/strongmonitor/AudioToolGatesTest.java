/*
 * Drives the splicing, video-audio, cut and processing screens through the AudioScreens helpers to
 * check their gates. Share and transcribe ask a free user to buy, and transcription is free for
 * MyApplication.defaultSpeed uses. Offline taps only give a toast. Bad input, an unreadable file
 * or a failed upload ends with a message and no output file. Each test first writes its own speech
 * file, because the screens list folders on disk. A failed upload is forced by pointing
 * AppConfig.aipHost at port 1 of the local host, and the real host is put back before the retry.
 */
package com.fenvilin.strongmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import app.config.AppConfig;

import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.cutview.CutViewActivity;
import com.fenvilin.strongmonitor.processing.AudioProcessingActivity;
import com.fenvilin.strongmonitor.splicing.AudioSplicingActivity;
import com.fenvilin.strongmonitor.utils.Calls;
import com.fenvilin.strongmonitor.video.VideoTransActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import permission.PermissionChecker;

/** The VIP and free-use gates of the audio tools, and what they do offline or when a run fails. */
public class AudioToolGatesTest extends AudioScreens {
    /**
     * Toast text the screens give when no network is active, compared as the whole string.
     */
    private static final String OFFLINE = "网络异常，请检查设备是否有网！";

    /** The purchase dialog's message, or null when the latest dialog is another (or none). */
    private static String purchaseMessage() {
        // A dialog that is no longer showing counts as none, so a purchase dialog dismissed in an
        // earlier step cannot pass for a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the purchase dialog holds an R.id.text view; in any other dialog findViewById gives
        // null, and so this method gives null too.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.text);
        return text == null ? null : text.getText().toString();
    }

    private static boolean transcribeDialogShown() {
        // The transcribe dialog is told apart by its R.id.tech view, and only while it shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tech) != null;
    }

    private void offline() {
        // With no active NetworkInfo the app's network check fails, and it stays so until the test
        // ends.
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void splicingSharesOnlyForVipAndTranscribesFreeUntilTheLimit() throws Exception {
        speech(new File(recordings(), "a.mp3"), "one");
        AudioSplicingActivity screen = chooseForSplicing(1);

        // A free user's share tap gets the purchase dialog with FEATURE_KEY as its message, and no
        // share sheet starts.
        rowButton(screen, 0, R.id.share);
        assertEquals(PermissionChecker.FEATURE_KEY, purchaseMessage());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        // With a limit of N, the loop taps transcribe N times and each tap must show the
        // transcribe dialog. Every pass first dismisses the dialog left open by the step before
        // (the purchase dialog on the first pass). Tap N+1 must ask the user to buy.
        for (int use = 0; use < MyApplication.defaultSpeed; use++) {
            ShadowDialog.getLatestDialog().dismiss();
            rowButton(screen, 0, R.id.zhuanx);
            assertTrue(transcribeDialogShown());
        }
        ShadowDialog.getLatestDialog().dismiss();
        rowButton(screen, 0, R.id.zhuanx);
        assertEquals(PermissionChecker.FEATURE_KEY, purchaseMessage());
    }

    @Test
    public void videoAudioIsSharedOnlyForVipAndTranscribedFreeUntilTheLimitWhenOnline() throws Exception {
        // This screen's second tab lists its own output folder, so the clip is written there and
        // not into the recordings.
        speech(new File(VideoTransActivity.videoAudioDir, "clip.mp3"), "one");
        VideoTransActivity screen = start(VideoTransActivity.class, new Intent());
        click(screen, R.id.edited);
        tapRow(screen, 1, 0);

        click(screen, R.id.share);
        // Here the purchase message is storagePermission, not FEATURE_KEY as on the splicing
        // screen.
        assertEquals(PermissionChecker.storagePermission, purchaseMessage());
        ShadowDialog.getLatestDialog().dismiss();
        offline();
        // Offline, the transcribe tap only gives a toast and opens no dialog.
        click(screen, R.id.zhuanx);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertFalse(transcribeDialogShown());
        // This loop runs defaultSpeed - 1 times, one fewer than in the next test. The tap after
        // it, still offline, gets the purchase dialog instead of the offline toast.
        for (int use = 1; use < MyApplication.defaultSpeed; use++) {
            PermissionChecker.getUsedCount();
        }
        click(screen, R.id.zhuanx);
        assertEquals(PermissionChecker.storagePermission, purchaseMessage());
    }

    @Test
    public void pastTheFreeUsesTheCutAndProcessingScreensAskForVipInsteadOfTranscribing() throws Exception {
        speech(new File(recordings(), "a.mp3"), "one");
        // The free uses are spent before any screen opens, so both screens must answer transcribe
        // with limitMessage.
        for (int use = 0; use < MyApplication.defaultSpeed; use++) {
            PermissionChecker.getUsedCount();
        }
        CutViewActivity cut = openCut(3, "a.mp3");
        click(cut, R.id.zhuanx);
        assertEquals(PermissionChecker.limitMessage, purchaseMessage());
        ShadowDialog.getLatestDialog().dismiss();

        AudioProcessingActivity processing = start(AudioProcessingActivity.class, new Intent());
        // This screen has no helper like openCut: the file is picked from the folder sheet's first
        // row and awaited by its shown name.
        pick(processing, R.id.q1);
        await(() -> "a.mp3".equals(text(processing, R.id.name)));
        click(processing, R.id.zhuanx);
        assertEquals(PermissionChecker.limitMessage, purchaseMessage());
    }

    @Test
    public void offlineNeitherSplicingNorTheCutScreenSendsAFile() throws Exception {
        speech(new File(recordings(), "a.mp3"), "one");
        // The network is off before the screens open and the user is made VIP, so only the network
        // checks are left to refuse the taps.
        offline();
        AudioSplicingActivity splicing = chooseForSplicing(1);
        paidUser();
        rowButton(splicing, 0, R.id.share);
        rowButton(splicing, 0, R.id.zhuanx);
        CutViewActivity cut = openCut(3, "a.mp3");
        click(cut, R.id.zhuanx);

        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        // Exactly three toasts, one each for the splicing share, the splicing transcribe and the
        // cut transcribe. No dialog shown in the test may be a transcribe dialog.
        assertEquals(3, ShadowToast.shownToastCount());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.tech));
        }
        assertNull(Shadows.shadowOf(splicing).getNextStartedActivity());
    }

    @Test
    public void fewerThanTwoFilesAreNotSplicedAndAnEmptyCutIsRefused() throws Exception {
        speech(new File(recordings(), "a.mp3"), "one");
        AudioSplicingActivity splicing = chooseForSplicing(1);
        click(splicing, R.id.bianji);
        // With one file chosen, bianji only toasts, and the progress panel never shows.
        assertEquals("拼接音频不能少于两个！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splicing.findViewById(R.id.progress_id).getVisibility());

        CutViewActivity cut = openCut(3, "a.mp3");
        // The sp_rce taps before jianqie are expected to leave a cut of zero length. The toast
        // checks this, and no file may appear in cutAudioDir.
        click(cut, R.id.sp_rce, R.id.sp_rce, R.id.sp_rce, R.id.jianqie);
        assertEquals("剪切音频时间需大于零！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, cut.findViewById(R.id.progress_id).getVisibility());
        assertEquals(0, files(CutViewActivity.cutAudioDir).length);
    }

    @Test
    public void aFileFFmpegCannotReadEndsTheConversionWithItsError() throws Exception {
        // Three bytes under an .mp3 name: the picker lists the file by its name, but ffmpeg cannot
        // read it.
        Files.write(new File(recordings(), "broken.mp3").toPath(), new byte[]{1, 2, 3});
        CutViewActivity screen = openCut(1, "broken.mp3");
        click(screen, R.id.zhuanh);

        // Only the fixed start of the toast is compared, since the toast goes on with the run's
        // error text.
        assertTrue(afterPanel(screen).startsWith("无法对此文件进行处理，请更换其他文件！"));
        assertEquals(0, files(CutViewActivity.formatAudioDir).length);
    }

    @Test
    public void aFailedUploadIsRetriedFromTheStageThatFailed() throws Exception {
        speech(new File(recordings(), "a.mp3"), "one two three");
        CutViewActivity screen = openCut(3, "a.mp3");
        String aipHost = AppConfig.aipHost;
        AppConfig.aipHost = "http://127.0.0.1:1";
        click(screen, R.id.zhuanx);
        Calls.click(R.id.ok);
        // The failed upload turns the panel's cancel button into the retry label, and the status
        // line shows the upload error.
        await(() -> "重传".equals(text(screen, R.id.cancel)));
        assertEquals("上传文件错误！", text(screen, R.id.tv_data_integrity));

        AppConfig.aipHost = aipHost;
        // The retry puts the label back at once, and the run must end by starting the next screen
        // with the panel hidden.
        click(screen, R.id.cancel);
        assertEquals("取消", text(screen, R.id.cancel));
        await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.progress_id).getVisibility());
    }
}
