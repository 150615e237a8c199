package com.fenvilin.strongmonitor.base;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvilin.strongmonitor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with three tab pages (source files, transcribing, completed): the screen sets container
 * and adds its fragments, then calls initTabs(). The tabs soure, bing and comple open pages 0 to 2.
 */
public abstract class ThreeViewPagerList extends BaseActivity {
    protected FrameLayout container;
    protected List<Fragment> fragments = new ArrayList<>();
    protected ViewPager viewPager;
    // A value the screen reads from its intent to choose the first page.
    protected int pendingOffset;

    protected void initTabs() {
        viewPager = TabPages.attach(this, container, fragments, position -> {
            if (position == 0) {
                onSourceSelected();
            } else if (position == 1) {
                onBingSelected();
            } else {
                onCompleteSelected();
            }
        }, R.id.soure, R.id.bing, R.id.comple);
    }

    protected abstract void onSourceSelected();

    protected abstract void onBingSelected();

    protected abstract void onCompleteSelected();
}
