/*
 * Hosts two child fragment tabs for coins: a followed-coins page and a browse-all page. Both are
 * shown through a SlidingTabLayout and ViewPager. On each view creation it reuses any instances of
 * these fragments that the child fragment manager still holds, creates whichever is missing, and
 * passes the ordered list and titles to the tab layout. The add button opens the coin/add route.
 */
package com.ralnorio.master.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.widget.tablayout.SlidingTabLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.fragment.CoinAllFragment;
import com.ralnorio.master.coin.fragment.CoinFollowFragment;

import java.util.ArrayList;
import java.util.List;

public class TabCoinFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The order of this list sets the tab order, and it must match the titles array passed to
     * setViewPager.
     */
    private ArrayList<Fragment> fragmentList;
    private CoinAllFragment allFragment;
    private CoinFollowFragment followFragment;


    @Override
    protected int getLayoutId() {
        // The layout is shared with TabGeniusFragment, which finds the same tabLayout, viewPager
        // and tv_add ids.
        return R.layout.fragment_genius;
    }

    @OnClick(R.id.tv_add)
    public void onAddClick() {
        route("coin/add").start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is rebuilt on every view creation, so it never keeps entries from an earlier
        // view.
        fragmentList = new ArrayList<>();
        // Reuse child fragments already restored by the fragment manager
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!EmptyUtils.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof CoinFollowFragment) {
                    followFragment = (CoinFollowFragment) fragment;
                    // Putting the follow fragment at index 0 and appending the other keeps the
                    // follow tab first, whatever order the manager returns them in.
                    fragmentList.add(0, fragment);
                } else if (fragment instanceof CoinAllFragment) {
                    allFragment = (CoinAllFragment) fragment;
                    fragmentList.add(fragment);
                }
            }
        }
        // This runs only when no follow fragment was found or kept, so an instance restored by the
        // manager is not duplicated.
        if (followFragment == null) {
            followFragment = new CoinFollowFragment();
            fragmentList.add(0, followFragment);
        }
        if (allFragment == null) {
            allFragment = new CoinAllFragment();
            fragmentList.add(allFragment);
        }
        // Titles pair with fragmentList by index: the first title goes to the follow fragment and
        // the second to CoinAllFragment.
        mTabLayout.setViewPager(mViewPager, new String[]{"我的追踪", "浏览全部"}, getChildFragmentManager(), fragmentList);
    }

}
