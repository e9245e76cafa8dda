/*
 * Binds a ViewPager to a row of NewIconTextView titles built in setup. The pager gets an adapter
 * over the given fragment list, and each title click sets the pager's item. The pager's
 * page-change listener then recolours the titles: the selected one black, the rest gray. An
 * external OnTabClickListener hears each click after the page has been set, and getTabView returns
 * the title view at an index.
 */
package com.ralnorio.master.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** The home tabs: one title per page of a ViewPager; a click selects the page and is reported. */
public class TabSwitchView extends LinearLayout {
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private OnTabClickListener listener;

    public TabSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * titles decides how many tabs exist and fragments how many pages. The code never checks the
     * two lengths against each other.
     */
    public void setup(final ViewPager pager, String[] titles, FragmentActivity host, final ArrayList<Fragment> fragments) {
        pager.setAdapter(new FragmentPagerAdapter(host.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Clears earlier tabs, so calling setup again rebuilds the row instead of appending to it.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            NewIconTextView tab = new NewIconTextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // This padding is in raw pixels, not dp.
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(v -> {
                // Recolouring is left to onPageSelected, which this call triggers when the page
                // actually changes.
                pager.setCurrentItem(index);
                if (listener != null) listener.onTabClick(index);
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // onPageSelected does not fire for the item already showing, so the starting colours are
        // set here.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        // Every child is cast to NewIconTextView, so only views added by setup may be children.
        for (int i = 0; i < getChildCount(); i++) {
            ((NewIconTextView) getChildAt(i)).setTextColor(i == position ? Color.BLACK : Color.GRAY);
        }
    }

    public View getTabView(int index) {
        return getChildAt(index);
    }

    /**
     * The field is read at click time, so the listener may be set before or after setup.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }
}
