/*
 * Builds the four search tabs: the title array fixes their number and names, and getItem makes a
 * new fragment for a position. FragmentPagerAdapter calls getItem only when that page's fragment
 * is not already in the manager, so normally one instance per tab stays in use.
 */
package com.ralnorio.master.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralnorio.master.search.fragment.SearchAllFromCoinFragment;
import com.ralnorio.master.search.fragment.SearchAllFromMasterFragment;
import com.ralnorio.master.search.fragment.SearchArticleFragment;
import com.ralnorio.master.search.fragment.SearchCoinFragment;
import com.ralnorio.master.search.fragment.SearchMasterFragment;
import com.ralnorio.master.search.type.SearchType;

/** The search screen's tabs: All (coin-side or master-side by "from"), Master, Coin, Article. */
public class SearchPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"全部", "牛人", "币", "内容"};
    private final int from;

    public SearchPagerAdapter(FragmentManager fm, int from) {
        super(fm);
        this.from = from;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new SearchMasterFragment();
            case 2:
                return new SearchCoinFragment();
            case 3:
                return new SearchArticleFragment();
            default:
                // Position 0, and any position outside 1 to 3, gives the All page; a from equal to
                // SearchType.Coin's ordinal picks the coin-side page, and every other value the
                // master-side one.
                return from == SearchType.Coin.ordinal() ? new SearchAllFromCoinFragment() : new SearchAllFromMasterFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
