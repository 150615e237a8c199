package com.fenvilin.strongmonitor.base;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvilin.strongmonitor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with two tab pages: the screen sets container and adds its two fragments, then calls
 * initTabs(). The tabs not_edited and edited open pages 0 and 1, which are reported to onReleased()
 * and onEditedSelected().
 */
public abstract class ViewPagerList extends BaseActivity {
    protected FrameLayout container;
    protected List<Fragment> fragments = new ArrayList<>();
    protected ViewPager viewPager;

    protected void initTabs() {
        viewPager = TabPages.attach(this, container, fragments, position -> {
            if (position == 0) {
                onReleased();
            } else {
                onEditedSelected();
            }
        }, R.id.not_edited, R.id.edited);
    }

    public abstract void onReleased();

    public abstract void onEditedSelected();
}
