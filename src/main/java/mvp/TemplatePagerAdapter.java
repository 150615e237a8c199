/*
 * Serves a fixed list of prebuilt views to a ViewPager. A page is added to the container when the
 * pager needs it and removed when it is paged away, and tab titles come by position from a
 * parallel array.
 */
package mvp;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The template screen's pages, one view per category, titled for the tabs.
 */
public class TemplatePagerAdapter extends PagerAdapter {
    private final List<View> pages;
    private final String[] titles;

    public TemplatePagerAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as pages, or asking for a tab title throws.
        return titles[position];
    }
}
