/*
 * A horizontally scrolling strip holding one LinearLayout, with an equal-weight TextView per pager
 * page. setViewPager builds the tabs from the adapter's page titles and registers a page listener,
 * so swiping moves currentTab too. A click on another tab goes through setCurrentTab, which moves
 * the pager, before the listener is told. updateTabs restyles every tab from currentTab, so it
 * runs after each change to that field.
 */
package com.ralnorio.base.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** A row of text tabs kept in step with a ViewPager; the selected tab is bold and dark. */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * The only child of the scroll view; every tab lives in it.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the row to the visible width so the weighted tabs share it.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Keeps currentTab in step when the page changes by swipe or by setCurrentItem.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabs();
            }
        });
        // Old tabs are removed, so calling this again rebuilds the row.
        tabs.removeAllViews();
        // A pager with no adapter yet gets no tabs; set the adapter before this call, as the
        // four-argument overload does.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        // Starts from the pager's page rather than 0, so a pager already moved shows the right
        // tab.
        currentTab = pager.getCurrentItem();
        updateTabs();
    }

    /** Fills the pager with the fragments, titled by the titles. */
    public void setViewPager(ViewPager pager, String[] titles, FragmentManager fragmentManager,
                             ArrayList<Fragment> fragments) {
        pager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles needs at least as many entries as fragments, or building the tabs fails
                // with an index error.
                return titles[position];
            }
        });
        setViewPager(pager);
    }

    private void addTab(int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12 dp converted to pixels, for example density 3 gives 36 px.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        // Each tab captures its own position; clicking the current tab only reports a reselect and
        // leaves the pager alone.
        tab.setOnClickListener(v -> {
            if (position == currentTab) {
                if (listener != null) {
                    listener.onTabReselect(position);
                }
            } else {
                // The tab is switched before the listener runs, so getCurrentTab already returns
                // position inside onTabSelect.
                setCurrentTab(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the row.
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The cast holds because only addTab adds children to tabs.
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == currentTab ? Color.BLACK : Color.GRAY);
            tab.setTypeface(i == currentTab ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        if (viewPager != null) {
            // setCurrentItem also fires onPageSelected above, which sets the same value again.
            viewPager.setCurrentItem(position);
        }
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
