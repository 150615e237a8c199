package com.fenvilin.strongmonitor.base;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvilin.strongmonitor.R;

import java.util.List;

/**
 * The pager of the tab screens: their fragments as pages in the screen's container, one tab view
 * of the screen's layout per page. A tap on a tab opens its page, and each page shown checks its
 * tab and is reported to the screen.
 */
class TabPages {
    interface OnTabSelected {
        void onTabSelected(int position);
    }

    static ViewPager attach(BaseActivity activity, FrameLayout container, final List<Fragment> fragments,
                            final OnTabSelected listener, int... tabIds) {
        final ViewPager viewPager = new ViewPager(activity);
        viewPager.setId(R.id.viewpager);
        container.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        final CompoundButton[] tabs = new CompoundButton[tabIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            final int position = i;
            tabs[i] = activity.findViewById(tabIds[i]);
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs[position].setChecked(true);
                listener.onTabSelected(position);
            }
        });
        return viewPager;
    }
}
