/*
 * Backs a ViewPager with the caller's list: count and titles come straight from it, and getItem
 * builds a fresh CoinTraceFragment from the type's id.
 */
package com.ralnorio.master.coin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralnorio.master.coin.fragment.CoinTraceFragment;
import com.ralnorio.master.coin.model.CoinAllNotionType;

import java.util.List;

/** One CoinTraceFragment page per coin type, titled with the type's name. */
public class CoinTracePagerAdapter extends FragmentPagerAdapter {
    private final List<CoinAllNotionType> types;

    public CoinTracePagerAdapter(FragmentManager fm, List<CoinAllNotionType> types) {
        super(fm);
        // The list is held, not copied, so changes to it change getCount and the titles.
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
        return CoinTraceFragment.newInstance(types.get(position).getId());
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getRelatedNotion();
    }
}
