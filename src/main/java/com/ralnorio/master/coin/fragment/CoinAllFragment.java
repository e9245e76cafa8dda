/*
 * Paged list of articles across all coins, with a search bar that opens coin search. Each
 * loadItems call passes the CoinArticle from the previous response back to the repository and then
 * stores the new one. Pages are therefore chained through this one instance and must be requested
 * in order.
 */
package com.ralnorio.master.coin.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.adapter.CoinAllAdapter;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.coin.model.CoinArticle;
import com.ralnorio.master.master.event.MasterEventRegistry;
import com.ralnorio.master.search.type.SearchType;

import java.util.List;

import rx.Observable;

public class CoinAllFragment extends BaseLoadListFragment<Coin> {
    @BindView(R.id.searchBar)
    AppBarLayout mSearchBar;
    private CoinArticle article;

    @OnClick(R.id.searchBar)
    public void onSearchClick() {
        // The route carries SearchType.Coin's ordinal, so reordering that enum changes the value
        // the search screen receives.
        route("search/all")
                .with("from", SearchType.Coin.ordinal())
                .start();
    }

    @NonNull
    @Override
    protected ItemAdapter<Coin> createAdapter() {
        return new CoinAllAdapter(this);
    }

    @Override
    protected Observable<List<Coin>> loadItems(int page, Coin item) {
        // A response with null data is dropped, so that page emits no list at all rather than an
        // empty one.
        return CoinRepository.getInstance().getAllCoinList(page, article)
                .filter(r -> r.getData() != null)
                .map(r -> {
                    article = r.getData();
                    return article.getArticleList();
                });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expanding on creation keeps the search bar visible whenever the view is built.
        mSearchBar.setExpanded(true);
        MasterEventRegistry.register(this);
    }

    @Override
    protected void initRecyclerView(SuperRecyclerView rv) {
        super.initRecyclerView(rv);
        rv.setFooterText("到底啦~");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speech;
    }
}
