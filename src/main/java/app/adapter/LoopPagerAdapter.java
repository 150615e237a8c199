package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages that repeat without end (the hub's VIP promotion): position p shows view p modulo the
 * count. A tap on any page reaches the listener.
 */
public class LoopPagerAdapter extends PagerAdapter {

    public interface PageClickListener {
        void onItemClick();
    }

    private final List<View> views;

    private PageClickListener listener;

    public LoopPagerAdapter(List<View> views) {
        this.views = views;
    }

    public void setListener(PageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = views.get(position % views.size());
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick();
            }
        });
        container.addView(page);
        return page;
    }

    /**
     * Pages stay attached: the page leaving on one side is the one that comes in on the other, and
     * instantiateItem moves it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
