/*
 * Feed of articles from the user's followed coins, topped by a header. The header shows either a
 * horizontal strip of subscribed coins or an add-coin prompt. initRecyclerView builds the header
 * and its adapter. Each loadItems response updates the paging cursor, the subscribed-coin list and
 * the strip, and the empty and content overrides use that list to choose which header parts are
 * visible. A CoinSubscribeEvent only sets a flag; the reload happens on the next onResume.
 */
package com.ralnorio.master.coin.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.adapter.CoinAllAdapter;
import com.ralnorio.master.coin.adapter.CoinFollowAdapter;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.event.CoinSubscribeEvent;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.coin.model.CoinFollow;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.master.event.MasterEventRegistry;
import com.ralnorio.master.search.type.SearchType;

import java.util.List;

import rx.Observable;

public class CoinFollowFragment extends BaseLoadListFragment<Coin> {
    @BindView(R.id.searchBar)
    AppBarLayout mSearchBar;
    private CoinFollow follow;
    private View coinEmptyView;
    private View coinContentView;
    private List<CoinInfo> userSubCoins;
    private CoinFollowAdapter followAdapter;
    private View emptyArticleView;
    /**
     * Set by the CoinSubscribeEvent subscription and consumed in onResume, so several events
     * before one resume still cause a single reload.
     */
    private boolean needRefresh;

    @OnClick(R.id.searchBar)
    public void onSearchClick() {
        route("search/all")
                .with("from", SearchType.Coin.ordinal())
                .start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchBar.setExpanded(false);
        MasterEventRegistry.register(this);
        // a subscription change triggers a reload on the next resume
        addSubscription(RxBus.getInstance().toObservable(CoinSubscribeEvent.class)
                .subscribe(e -> needRefresh = true));
    }

    private void refreshData() {
        reload(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            refreshData();
        }
        needRefresh = false;
    }

    @NonNull
    @Override
    protected ItemAdapter<Coin> createAdapter() {
        return new CoinAllAdapter(this);
    }

    @Override
    protected Observable<List<Coin>> loadItems(int page, Coin item) {
        // The previous CoinFollow response is passed back as the paging cursor and then replaced
        // by the new one; responses without data are dropped.
        return CoinRepository.getInstance().getFollowCoinList(page, follow)
                .filter(r -> r.getData() != null)
                .map(r -> {
                    follow = r.getData();
                    userSubCoins = follow.getUserSubCoinList();
                    // The strip is refreshed only when the new list has coins and initRecyclerView
                    // has already created followAdapter. An empty list leaves the old coins in the
                    // adapter, and updateEmptyState hides the strip instead.
                    if (EmptyUtils.isNotEmpty(userSubCoins) && EmptyUtils.isNotEmpty(followAdapter)) {
                        followAdapter.setData(userSubCoins);
                    }
                    return follow.getArticleList();
                });
    }

    @Override
    protected void initRecyclerView(SuperRecyclerView rv) {
        super.initRecyclerView(rv);
        rv.setFooterText("到底啦~");
        // Inflating with rv as parent, without attaching, gives the header layout params from the
        // list before it is handed to setHeaderView.
        View header = LayoutInflater.from(context).inflate(R.layout.item_coin_follow_header, rv, false);
        rv.setHeaderView(header);
        emptyArticleView = header.findViewById(R.id.article_empty);
        ((TextView) header.findViewById(R.id.tv_hint1)).setText("暂无动态消息");
        ((TextView) header.findViewById(R.id.tv_hint2)).setText("有新动态会第一时间推送给你哦~");
        // These header views are assigned only here, so updateEmptyState and showContent must not
        // run before initRecyclerView.
        coinContentView = header.findViewById(R.id.coin_content);
        coinEmptyView = header.findViewById(R.id.coin_empty);
        View add = coinEmptyView.findViewById(R.id.add);

        add.setOnClickListener(v -> onAddCoinClick(v));

        RecyclerView coinRv = (RecyclerView) header.findViewById(R.id.recyclerView);
        coinRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The strip is a separate horizontal RecyclerView inside the header, fed by loadItems
        // through followAdapter.
        followAdapter = new CoinFollowAdapter(this);
        coinRv.setAdapter(followAdapter);

        View more = header.findViewById(R.id.more);
        more.setOnClickListener(v -> onFollowClick(v));
    }

    final void onAddCoinClick(View view) {
        navigate("coin/add");
    }

    final void onFollowClick(View view) {
        navigate("user/follow");
    }

    @Override
    public void updateEmptyState() {
        super.updateEmptyState();
        // With no subscribed coins, the add-coin prompt replaces the strip and the no-articles
        // hint is hidden; with some, both the strip and the hint show. userSubCoins is null before
        // the first response, and null counts as empty.
        if (EmptyUtils.isEmpty(userSubCoins)) {
            coinEmptyView.setVisibility(View.VISIBLE);
            coinContentView.setVisibility(View.GONE);
            emptyArticleView.setVisibility(View.GONE);
        } else {
            coinEmptyView.setVisibility(View.GONE);
            coinContentView.setVisibility(View.VISIBLE);
            emptyArticleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // Once articles are shown, both empty views are hidden and the strip is shown whatever
        // userSubCoins holds. The backgrounds of the strip and the list container are also
        // cleared.
        coinEmptyView.setVisibility(View.GONE);
        emptyArticleView.setVisibility(View.GONE);
        coinContentView.setVisibility(View.VISIBLE);
        coinContentView.setBackground(null);
        contentView.setBackground(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speech;
    }
}
