/*
 * Covers the synthesis screen against the service run by ServiceTestBase. One test synthesizes
 * typed text at two speeds, plays one result and swipes the other away in the list. Others read a
 * camera photo into the text box, have a request refused, run past the trial limit and pick a
 * template. The private helpers all share the one activity in screen, so open must run first in
 * each test. chooseSpeed sets the speed slider through the voice dialog, and synthesize clicks a
 * button and waits for progress_id to hide.
 */
package com.fenvilin.strongmonitor.synthesis;

import static com.fenvilin.strongmonitor.AudioScreens.seconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.AudioSynthesisBean;
import com.fenvilin.strongmonitor.history.DeleteRecyclerView;
import com.fenvilin.strongmonitor.photo.PictureToTextTest;
import com.fenvilin.strongmonitor.synthesis.template.TemplateActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import dao.AudioSynthesisDao;
import permission.PermissionChecker;
import player.AudioPlayer;
import presenter.SynthesisPresenterImpl;
import standin.ServiceTestBase;

/** Speech synthesis: text, typed or from a template, to audio in the chosen voice; the list of results. */
public class SpeechSynthesisTest extends ServiceTestBase {
    private AudioSynthesisActivity screen;

    @After
    public void stopPlaying() {
        // AudioPlayer is a shared instance, so stopping it after each test keeps one test's
        // playback out of the next.
        AudioPlayer.getInstance().stop();
    }

    private void open() {
        screen = Robolectric.buildActivity(AudioSynthesisActivity.class).setup().visible().get();
    }

    private void chooseSpeed(int speed) {
        screen.findViewById(R.id.model).performClick();
        Dialog voice = ShadowDialog.getLatestDialog();
        ((SeekBar) voice.findViewById(R.id.yinshu_seekbar)).setProgress(speed);
        voice.findViewById(R.id.ok).performClick();
    }

    private void synthesize(int button) throws InterruptedException {
        screen.findViewById(button).performClick();
        // The request is over once progress_id hides, whether the service answers or refuses, so
        // this one wait serves both buttons.
        await(() -> screen.findViewById(R.id.progress_id).getVisibility() == View.GONE);
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Idling the main looper 40 ms after each event lets time-based touch handling move on
        // between events, as during a real swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    @Test
    public void textBecomesAudioInTheChosenVoiceListedToPlayAndDelete() throws Exception {
        open();
        ((EditText) screen.findViewById(R.id.tvTxt)).setText("good morning to you all");
        chooseSpeed(2);
        synthesize(R.id.synthesis);
        chooseSpeed(12);
        synthesize(R.id.play);

        List<AudioSynthesisBean> saved = new AudioSynthesisDao(screen).getAll();
        assertEquals(2, saved.size());
        assertEquals("good morning to you all", saved.get(0).getSourceText());
        // The same text is synthesized at speed 2 and at speed 12. The first result must last more
        // than 1.5 times as long as the second, which shows the slider value reaches the service.
        assertTrue(seconds(new File(saved.get(0).getAudioUrl())) > 1.5 * seconds(new File(saved.get(1).getAudioUrl())));
        assertEquals(View.GONE, screen.findViewById(R.id.tis_image).getVisibility());

        screen.findViewById(R.id.choice).performClick();
        DeleteRecyclerView list = screen.findViewById(R.id.rec_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        // ShadowMediaPlayer needs media info for a source before it will play it, so the first
        // file is registered with a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.get(0).getAudioUrl()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        View play = list.getChildAt(0).findViewById(R.id.play_he);
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertTrue(AudioPlayer.getMediaPlayer().isPlaying());

        // The swipe runs from 20 px inside the right edge to 100 px inside it, 80 px to the left,
        // to open the first row. After the looper idle and the two computeScroll calls, a tap 10
        // px from the right edge, halfway down the row, deletes it.
        int width = list.getWidth(), height = list.getChildAt(0).getHeight();
        touch(list, MotionEvent.ACTION_DOWN, width - 20, 10);
        touch(list, MotionEvent.ACTION_MOVE, width - 60, 11);
        touch(list, MotionEvent.ACTION_MOVE, width - 100, 11);
        touch(list, MotionEvent.ACTION_UP, width - 100, 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.computeScroll();
        list.computeScroll();
        touch(list, MotionEvent.ACTION_DOWN, width - 10, height / 2f);

        // The delete removes both the stored row and its audio file, so only the second result
        // remains.
        List<AudioSynthesisBean> left = new AudioSynthesisDao(screen).getAll();
        assertEquals(1, left.size());
        assertEquals(saved.get(1).getAudioUrl(), left.get(0).getAudioUrl());
        assertFalse(new File(saved.get(0).getAudioUrl()).exists());
    }

    /**
     * NATIVE graphics mode gives the bitmap drawn by PictureToTextTest.page real pixels, so the
     * screen can read text from it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoOfTextBecomesTheTextToSynthesize() throws Exception {
        // The optional permissions are granted first so that the camera button goes straight to
        // the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.fenvilin.strongmonitor.utils.PermissionChecker.optionalPermissions);
        open();
        screen.findViewById(R.id.xiangji).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The rendered OPEN BOOK page is written to the file createImageFile gives. The screen
        // reads it from there when the capture result arrives.
        File photo = new SynthesisPresenterImpl(screen, null).createImageFile(".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            PictureToTextTest.page("OPEN BOOK").compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        await(() -> screen.findViewById(R.id.progress_id).getVisibility() == View.GONE);

        assertEquals("OPEN BOOK\n", ((EditText) screen.findViewById(R.id.tvTxt)).getText().toString());
    }

    @Test
    public void aSynthesisTheServiceRefusesEndsTheWaitAndSavesNothing() throws Exception {
        open();
        ((EditText) screen.findViewById(R.id.tvTxt)).setText("good morning");
        // With the server stopped the request fails. The wait must still end, nothing is stored,
        // and the empty-list image tis_image stays visible.
        server.stop();
        synthesize(R.id.play);

        assertTrue(new AudioSynthesisDao(screen).getAll().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tis_image).getVisibility());
    }

    @Test
    public void pastTheFreeSynthesesTheButtonAsksForVipAndSynthesizesNothing() {
        // Each getQuota call spends one free synthesis, so trialLimit calls use up the trial. The
        // next click then shows the synthesisTip dialog and starts no work.
        for (int i = 0; i < MyApplication.trialLimit; i++) {
            PermissionChecker.getQuota();
        }
        open();
        ((EditText) screen.findViewById(R.id.tvTxt)).setText("good morning");
        screen.findViewById(R.id.synthesis).performClick();

        assertEquals(PermissionChecker.synthesisTip, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_id).getVisibility());
    }

    @Test
    public void aPickedTemplateComesBackAsTheText() {
        open();
        screen.findViewById(R.id.template).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class, request.intent).setup().get();
        ListView second = (ListView) ((androidx.viewpager.widget.ViewPager) templates.findViewById(R.id.view_pager)).getChildAt(1);
        // Row 1 of the second template page is picked. The template activity was built on its own,
        // so its result is handed back to the synthesis screen with receiveResult.
        second.performItemClick(second, 1, 1);

        assertTrue(templates.isFinishing());
        shadowOf(screen).receiveResult(request.intent, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        assertEquals("男装", ((EditText) screen.findViewById(R.id.tvTxt)).getText().toString());
    }
}
