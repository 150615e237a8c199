package com.fenvilin.strongmonitor.history;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;

import app.adapter.ItemViewHolder;
import listener.ItemClickListener;

@RunWith(RobolectricTestRunner.class)
public class DeleteRecyclerViewTest {
    private final Calls calls = new Calls();
    private DeleteRecyclerView list;

    /** Rows 400 px wide; each hides an 80 px delete button to the right of its content. */
    private void show(Activity activity) {
        list = new DeleteRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<ItemViewHolder>() {
            @Override
            public ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                LinearLayout row = new LinearLayout(activity);
                row.setId(R.id.item_layout);
                row.addView(new TextView(activity), new LinearLayout.LayoutParams(400, 50));
                TextView delete = new TextView(activity);
                delete.setId(R.id.item_delete);
                row.addView(delete, new LinearLayout.LayoutParams(80, 50));
                row.setLayoutParams(new RecyclerView.LayoutParams(400, 50));
                return new ItemViewHolder(row);
            }

            @Override
            public void onBindViewHolder(ItemViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.setOnItemClickListener(calls.of(ItemClickListener.class));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    private void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.computeScroll();
        list.computeScroll();
    }

    @Test
    public void swipeLeftShowsDeleteWhoseTapReachesTheDeleteHandler() {
        show(Calls.activity());
        touch(MotionEvent.ACTION_DOWN, 380, 75);
        touch(MotionEvent.ACTION_MOVE, 340, 76);
        touch(MotionEvent.ACTION_MOVE, 300, 76);
        touch(MotionEvent.ACTION_UP, 300, 76);
        settle();
        assertEquals(80, list.getChildAt(1).getScrollX());
        touch(MotionEvent.ACTION_DOWN, 360, 75);
        settle();
        assertEquals(0, list.getChildAt(1).getScrollX());

        touch(MotionEvent.ACTION_DOWN, 100, 125);
        touch(MotionEvent.ACTION_UP, 100, 125);
        assertEquals("onDeleteClick[1]", calls.log.get(0));
        assertEquals(List.of(list.getChildAt(2), 2), List.of(calls.args.get(1)));
        assertEquals(2, calls.log.size());
    }
}
