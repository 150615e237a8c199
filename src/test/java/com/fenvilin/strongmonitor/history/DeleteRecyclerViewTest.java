/*
 * Checks DeleteRecyclerView's swipe-to-reveal rows and ReadingPagerAdapter's page buttons without
 * a full screen. show puts three rows into a bare list inside a test activity. touch feeds events
 * straight to onTouchEvent and advances the looper by 40 ms, and settle lets the row's scroll
 * animation finish. A Calls proxy captures listener calls: its log holds one "method[args]" entry
 * per call and its args hold the arguments, so assertions can check both which handler ran and
 * with what.
 */
package com.fenvilin.strongmonitor.history;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.adapter.ReadingPagerAdapter;
import app.adapter.RecordingAdapter;
import listener.ItemClickListener;

@RunWith(RobolectricTestRunner.class)
public class DeleteRecyclerViewTest {
    private final Calls calls = new Calls();
    private DeleteRecyclerView list;

    /**
     * This is the shared backing list for the adapter; show appends three rows to it on each call.
     */
    private final List<RecordingBean> rows = new ArrayList<>();

    /** The hub's rows, each hiding its 80 px delete button to the right. */
    private void show(Activity activity, RecordingAdapter adapter) {
        for (int i = 0; i < 3; i++) {
            RecordingBean row = new RecordingBean();
            row.setContent("text " + i);
            rows.add(row);
        }
        list = new DeleteRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.setOnItemClickListener(calls.of(ItemClickListener.class));
        activity.setContentView(list);
        // Idling runs the pending layout, so the rows have sizes and exist as children before the
        // test reads them.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Calling onTouchEvent directly skips dispatch and interception, so the list handles every
        // event itself.
        list.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    private void settle() {
        // Advances the clock past the row animation, then drives computeScroll so the list applies
        // the scroller's final position.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.computeScroll();
        list.computeScroll();
    }

    private void swipeOpenSecondRow(int width, int height) {
        // A y of height + 10 falls inside the second row. The drag moves 80 px left, from width -
        // 20 to width - 100, so the row ends scrolled by 80.
        touch(MotionEvent.ACTION_DOWN, width - 20, height + 10);
        touch(MotionEvent.ACTION_MOVE, width - 60, height + 11);
        touch(MotionEvent.ACTION_MOVE, width - 100, height + 11);
        touch(MotionEvent.ACTION_UP, width - 100, height + 11);
        settle();
        assertEquals(80, list.getChildAt(1).getScrollX());
    }

    @Test
    public void swipeLeftShowsDeleteWhoseTapReachesTheDeleteHandler() {
        show(Calls.activity(), new RecordingAdapter(RuntimeEnvironment.getApplication(), rows));
        int height = list.getChildAt(0).getHeight(), width = list.getWidth();
        swipeOpenSecondRow(width, height);
        // A lone down event on the open row, with no up, closes it.
        touch(MotionEvent.ACTION_DOWN, width - 40, height + 10);
        settle();
        assertEquals(0, list.getChildAt(1).getScrollX());

        // Down and up at the right edge of the third row. The log must then hold exactly two
        // calls: first onDeleteClick with position 1, then one with the third row's view and
        // position 2.
        touch(MotionEvent.ACTION_DOWN, width - 10, 2 * height + 10);
        touch(MotionEvent.ACTION_UP, width - 10, 2 * height + 10);
        assertEquals("onDeleteClick[1]", calls.log.get(0));
        assertEquals(List.of(list.getChildAt(2), 2), List.of(calls.args.get(1)));
        assertEquals(2, calls.log.size());
    }

    @Test
    public void anAttachedAgainListSwipesAndATapOnAnotherRowOrWhileClosingOnlyClosesTheOpenRow() {
        Activity activity = Calls.activity();
        show(activity, new RecordingAdapter(RuntimeEnvironment.getApplication(), rows));
        // Detaching and reattaching the list twice checks that swiping still works on a list that
        // has been attached again.
        for (int i = 0; i < 2; i++) {
            activity.setContentView(new FrameLayout(activity));
            activity.setContentView(list);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        int height = list.getChildAt(0).getHeight(), width = list.getWidth();
        swipeOpenSecondRow(width, height);
        // With the second row open, down events on the third row, first at its right edge and then
        // at its left, only close the open row and reach no listener.
        touch(MotionEvent.ACTION_DOWN, width - 10, 2 * height + 10);
        touch(MotionEvent.ACTION_DOWN, 10, 2 * height + 10);
        settle();
        assertEquals(0, list.getChildAt(1).getScrollX());
        assertEquals(List.of(), calls.log);
    }

    @Test
    public void aSwipeTheParentTakesOverSettlesItsRowAndTheNextTapClicks() {
        show(Calls.activity(), new RecordingAdapter(RuntimeEnvironment.getApplication(), rows));
        int height = list.getChildAt(0).getHeight(), width = list.getWidth();
        // A 30 px drag starts a swipe. Moving back and then a cancel, as happens when a parent
        // takes the gesture, must return the row to 0.
        touch(MotionEvent.ACTION_DOWN, width - 20, height + 10);
        touch(MotionEvent.ACTION_MOVE, width - 50, height + 11);
        settle();
        touch(MotionEvent.ACTION_MOVE, width - 10, height + 11);
        touch(MotionEvent.ACTION_CANCEL, width - 10, height + 11);
        settle();
        assertEquals(0, list.getChildAt(1).getScrollX());
        // The next tap on the third row is an ordinary item click.
        touch(MotionEvent.ACTION_DOWN, 10, 2 * height + 10);
        touch(MotionEvent.ACTION_UP, 10, 2 * height + 10);
        assertEquals(List.of("onItemClick[" + list.getChildAt(2) + ", 2]"), calls.log);
    }

    @Test
    public void readingPageButtonsReachTheDetailsScreenOnlyForFilesThatExist() throws Exception {
        RecordingBean row = new RecordingBean();
        File recording = File.createTempFile("rec", ".wav");
        recording.deleteOnExit();
        // Page 1 has a recording file that exists and a synthesis path that does not.
        row.setRecordPath(recording.getPath());
        row.setSynthesisPath("/missing.mp3");
        List<RecordingBean> pages = List.of(new RecordingBean(), row);
        ReadingPagerAdapter adapter = new ReadingPagerAdapter(RuntimeEnvironment.getApplication(), pages);
        adapter.setListener(calls.of(ReadingPagerAdapter.PageActionListener.class));
        View page = (View) adapter.instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        for (int button : new int[]{R.id.lu_layout, R.id.he_layout, R.id.delete_layout}) {
            page.findViewById(button).performClick();
        }
        // Only the first and third buttons reach the listener, each with the page list, position 1
        // and the codes 0 and 4 respectively. The middle button only shows the asserted toast.
        assertEquals(List.of("onPageAction[" + pages + ", 1, 0]", "onPageAction[" + pages + ", 1, 4]"), calls.log);
        assertEquals("未检测到合成音频文件！", ShadowToast.getTextOfLatestToast());
    }
}
