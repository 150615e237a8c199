/*
 * Checks two lists in a bare activity: swipe-deleting a row in the edit fragment removes its file
 * and reports to the action view, and the transcribing adapter shows progress for a running row
 * and sends a retry for a failed one. Touches go straight to the list's onTouchEvent, and the main
 * looper is run by hand after each so posted work advances.
 */
package app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.action.AudioActionView;
import app.audio.list.TranscribingListAdapter;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.Calls;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AudioListsTest {
    private final Calls calls = new Calls();
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * Advances the main looper's clock by 40 ms, running whatever falls due.
     */
    private void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    private void touch(View list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    @Test
    public void swipeDeletingAnEditedFileDeletesItAndTellsTheSplicingScreen() throws Exception {
        AudioEditFragment fragment = new AudioEditFragment(calls.of(AudioActionView.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A real temporary file, so the test can check that the delete removed it.
        File file = File.createTempFile("joined", ".mp3");
        AudioBean audio = new AudioBean();
        audio.setFilePath(file.getPath());
        audio.setArtist(file.getName());
        List<AudioBean> audios = new ArrayList<>(List.of(audio));
        fragment.setAudioList(audios);
        RecyclerView list = fragment.getView().findViewById(R.id.audio_review);
        // Idling lays out the list so the width and the first row's height read below are known.
        idle();
        // x is the list's right edge and y the middle of the first row.
        int x = list.getWidth(), y = list.getChildAt(0).getHeight() / 2;

        // A leftward drag of 80 pixels, in 40-pixel steps, starting 20 pixels in from the right
        // edge.
        touch(list, MotionEvent.ACTION_DOWN, x - 20, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 60, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 100, y);
        touch(list, MotionEvent.ACTION_UP, x - 100, y);
        // 300 ms lets the release settle, and the two computeScroll calls advance the scroll.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.computeScroll();
        list.computeScroll();
        // A touch 10 pixels from the right edge after the swipe leads to the delete asserted
        // below.
        touch(list, MotionEvent.ACTION_DOWN, x - 10, y);

        assertFalse(file.exists());
        // The action view is told of the deletion first and then gets the now empty list.
        assertEquals(List.of("onDelete[" + audio + "]", "onListUpdated[[]]"), calls.log);
    }

    @Test
    public void aTranscribingRowShowsItsProgressAndAFailedOneItsRetry() {
        // Only the running row is transcribing, at 40 percent; the other keeps the defaults of a
        // new bean.
        AudioBean running = new AudioBean(), failed = new AudioBean();
        running.setTranscribing(true);
        running.setProgress(40);
        List<AudioBean> rows = List.of(running, failed);
        TranscribingListAdapter adapter = new TranscribingListAdapter(activity, rows);
        adapter.setActionListener(calls.of(TranscribingListAdapter.OnTranscribingActionListener.class));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();

        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.progress_id).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.fail_load).getVisibility());
        // The progress text ends with the row's 40%.
        assertEquals("已完成40%", ((TextView) first.findViewById(R.id.tv_data_integrity)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.progress_id).getVisibility());
        second.findViewById(R.id.refresh).performClick();
        // The refresh click on the second row calls onAction with the whole list, that row's
        // position 1 and the number 2.
        assertEquals(List.of("onAction[" + rows + ", 1, 2]"), calls.log);
    }
}
