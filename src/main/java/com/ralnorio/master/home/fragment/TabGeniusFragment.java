/*
 * Hosts the two speech tabs, the follow page and the discover page, inside a SlidingTabLayout and
 * ViewPager. When the view is created, it takes these child fragments from the child fragment
 * manager if they are present and creates whichever one is absent. It then orders them with the
 * follow page first and hands them, with their titles, to the tab layout. The add button opens the
 * master/add route.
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
import com.ralnorio.master.master.fragment.SpeechDiscoverFragment;
import com.ralnorio.master.master.fragment.SpeechFollowFragment;

import java.util.ArrayList;
import java.util.List;

public class TabGeniusFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The tab order comes from this list, and it must line up with the title array passed to
     * setViewPager.
     */
    private ArrayList<Fragment> fragmentList;
    private SpeechDiscoverFragment discoverFragment;
    private SpeechFollowFragment followFragment;


    @Override
    protected int getLayoutId() {
        // This layout is also used by TabCoinFragment, and both depend on the same view ids.
        return R.layout.fragment_genius;
    }

    @OnClick(R.id.tv_add)
    public void onAddClick() {
        route("master/add").start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is rebuilt each time the view is created, so no entries carry over from a
        // previous view.
        fragmentList = new ArrayList<>();
        // Reuse child fragments already restored by the fragment manager
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!EmptyUtils.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof SpeechFollowFragment) {
                    followFragment = (SpeechFollowFragment) fragment;
                    // The follow fragment goes to index 0 while the discover fragment is appended,
                    // so the follow tab comes first however the manager orders its fragments.
                    fragmentList.add(0, fragment);
                } else if (fragment instanceof SpeechDiscoverFragment) {
                    discoverFragment = (SpeechDiscoverFragment) fragment;
                    fragmentList.add(fragment);
                }
            }
        }
        // New fragments are created only for types that were not found, so restored instances are
        // not duplicated.
        if (followFragment == null) {
            followFragment = new SpeechFollowFragment();
            fragmentList.add(0, followFragment);
        }
        if (discoverFragment == null) {
            discoverFragment = new SpeechDiscoverFragment();
            fragmentList.add(discoverFragment);
        }
        // Titles match fragmentList by index: the first labels SpeechFollowFragment and the second
        // labels SpeechDiscoverFragment.
        mTabLayout.setViewPager(mViewPager, new String[]{"我的追踪", "发现好文"}, getChildFragmentManager(), fragmentList);
    }

}
