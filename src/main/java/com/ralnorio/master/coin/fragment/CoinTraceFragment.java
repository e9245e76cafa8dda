/*
 * Paged list of coins tied to one notion id, or to all notions by default. The id travels in the
 * fragment arguments from newInstance to onViewCreated, and loadItems sends it with each page
 * request. Subscription events update matching rows in place instead of reloading the list.
 */
package com.ralnorio.master.coin.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.coin.adapter.CoinTraceAdapter;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.event.CoinSubscribeEvent;
import com.ralnorio.master.coin.model.CoinInfo;

import java.util.List;

import rx.Observable;

public class CoinTraceFragment extends BaseLoadListFragment<CoinInfo> {
    private static final String ARG_NOTION_ID = "notionId";
    public static final String ALL_NOTIONS = "all";
    private String notionId;
    private CoinTraceAdapter adapter;

    public static CoinTraceFragment newInstance(String notionId) {
        CoinTraceFragment fragment = new CoinTraceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NOTION_ID, notionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        assert args != null;
        // A Bundle without this key yields ALL_NOTIONS ("all"), so only newInstance selects a
        // specific notion.
        notionId = args.getString(ARG_NOTION_ID, ALL_NOTIONS);
        addSubscription(RxBus.getInstance().toObservable(CoinSubscribeEvent.class)
                .filter(e -> adapter != null && EmptyUtils.isNotEmpty(getData()))
                .subscribe(e -> {
                    // The loop does not stop at the first match, so every row with the event's
                    // coinId gets the new flag and is redrawn.
                    for (CoinInfo coin : getData()) {
                        if (StringUtils.equals(coin.getId(), e.coinId)) {
                            coin.setSubscribe(e.subscribed);
                            adapter.updateItem(coin);
                        }
                    }
                }));
    }

    @Override
    protected Observable<List<CoinInfo>> loadItems(int page, CoinInfo item) {
        // Unlike the article feeds, null data is not filtered out here and is passed on as the
        // page's list.
        return CoinRepository.getInstance().getNotionCoinList(page, notionId)
                .map(ApiResponse::getData);
    }


    @NonNull
    @Override
    protected ItemAdapter<CoinInfo> createAdapter() {
        // The adapter is kept so the event handler can refresh single rows.
        adapter = new CoinTraceAdapter(this);
        return adapter;
    }

    @Override
    protected void initRecyclerView(SuperRecyclerView rv) {
        super.initRecyclerView(rv);
        // The 6 dp top padding (18 px at density 3) with clipToPadding off lets rows scroll up
        // through the gap instead of being cut at it.
        rv.setPadding(0, SizeUtils.dp2px(6), 0, 0);
        rv.setClipToPadding(false);
    }
}
