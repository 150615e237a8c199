/*
 * Builds a new ReadingTextView for each position the pager asks for and keeps the attached ones in
 * a SparseArray by position, so refreshPage can reach them. destroyItem drops them again. Page
 * button presses pass straight through to the listener.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvilin.strongmonitor.history.view.ReadingTextView;

import java.util.List;

/**
 * The history details in reading mode: one ReadingTextView page per record. A page's buttons are
 * reported with the codes of ReadingTextView (0 play, 1 play synthesized, 2 share, 3 editor,
 * 4 delete).
 */
public class ReadingPagerAdapter extends PagerAdapter {

    public interface PageActionListener {
        void onPageAction(List items, int position, int code);
    }

    private final Context context;

    private List items;

    private PageActionListener listener;

    /**
     * Holds only pages now attached. Since destroyItem removes entries, refreshPage finds null for
     * a page off screen and does nothing.
     */
    private final SparseArray<ReadingTextView> pages = new SparseArray<>();

    public ReadingPagerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(PageActionListener listener) {
        this.listener = listener;
    }

    public void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Redraws the play icons of the page at position, if it is shown. */
    public void refreshPage(int position, List items) {
        ReadingTextView page = pages.get(position);
        if (page != null) {
            page.refreshPlayState(position, items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // setData reaches pages already shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ReadingTextView page = new ReadingTextView(context);
        // The page gets the whole list with its index, not only its own record.
        page.setData(items, position);
        page.setReadingTextViewLister(new ReadingTextView.ReadingTextViewListener() {
            @Override
            public void onReadingAction(List recordings, int index, int action) {
                // Forwards the list and index the page reports, not this adapter's fields.
                listener.onPageAction(recordings, index, action);
            }
        });
        container.addView(page);
        // Keyed by position so refreshPage(position) finds it; a later page at the same position
        // replaces the earlier entry.
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Drops the entry so refreshPage never draws into a detached page.
        pages.remove(position);
    }
}
