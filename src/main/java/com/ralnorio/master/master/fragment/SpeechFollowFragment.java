/*
 * Specializes the speech article list for followed authors. A header holds a horizontal list of
 * followed masters above the article feed, and its panels switch between an add prompt, the
 * masters list and an empty-articles note. Page-one responses refresh the masters list as a side
 * effect of loading articles, and showEmpty then picks panels from that list. Subscribe events set
 * a flag that onResume turns into one reload, while user changes cause an immediate reload.
 */
package com.ralnorio.master.master.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.master.adapter.FollowMasterAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.event.MasterSubscribeEvent;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.model.SpeechPage;
import com.ralnorio.master.user.event.UserChangedEvent;

import java.util.List;

import rx.Observable;

public class SpeechFollowFragment extends SpeechFragment {
    @BindView(R.id.searchBar)
    AppBarLayout mSearchBar;

    private RecyclerView masterList;
    private FollowMasterAdapter followAdapter;
    /**
     * The masters list from the last page-one response, or null when that response had no data;
     * showEmpty reads it.
     */
    private List<Master> masters;
    /**
     * Set by MasterSubscribeEvent and cleared in onResume, so it causes at most one reload per
     * resume.
     */
    private boolean needRefresh;
    private View platformContent;
    private View platformEmpty;
    private View articleEmpty;

    @OnClick(R.id.searchBar)
    public void onSearchClick() {
        navigate("search/all");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with the search bar collapsed.
        mSearchBar.setExpanded(false);
        addSubscription(RxBus.getInstance().toObservable(MasterSubscribeEvent.class).subscribe(e -> needRefresh = true));
        addSubscription(RxBus.getInstance().toObservable(UserChangedEvent.class).subscribe(e -> reload(false)));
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

    @Override
    protected Observable<ApiResponse<SpeechPage>> requestPage(int page, SpeechPage pageInfo) {
        return MasterRepository.getInstance()
                .fetchFollowPage(page, pageInfo)
                .doOnNext(r -> {
                    // Only first-page responses update masters; later pages leave it as it was.
                    if (page == 1) {
                        if (r.getData() != null) {
                            masters = r.getData().getSubMedia();
                            // An empty list is kept in masters but not pushed to the adapter.
                            // showEmpty reads masters to pick its header layout.
                            if (!EmptyUtils.isEmpty(masters)) {
                                followAdapter.setData(masters);
                                // Scrolls the horizontal list back to its start after new data
                                // arrives.
                                masterList.scrollToPosition(0);
                            }
                        } else {
                            // A response with no data clears masters, so showEmpty shows the add
                            // prompt.
                            masters = null;
                        }
                    }
                });
    }

    @Override
    protected void setupRecyclerView(SuperRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        View headerView = LayoutInflater.from(activity).inflate(R.layout.item_home_master_header, recyclerView, false);
        // The header stays attached; showEmpty and showContent toggle its inner panels, not the
        // header itself.
        recyclerView.setHeaderView(headerView);

        articleEmpty = headerView.findViewById(R.id.article_empty);
        platformContent = headerView.findViewById(R.id.platform_content);
        platformEmpty = headerView.findViewById(R.id.platform_empty);
        // The add button belongs to the platformEmpty panel.
        platformEmpty.findViewById(R.id.add).setOnClickListener((v) -> onAddClick(v));

        masterList = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        // The horizontal layout makes the followed masters scroll sideways inside the header.
        masterList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        followAdapter = new FollowMasterAdapter(this);
        masterList.setAdapter(followAdapter);
        headerView.findViewById(R.id.more).setOnClickListener((v) -> onFollowClick(v));
    }

    final void onAddClick(View v) {
        navigate("master/add");
    }

    final void onFollowClick(View v) {
        navigate("master/follow");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speech;
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // With no followed masters, only the add prompt shows. With masters but no articles, the
        // masters list shows together with the empty-articles note.
        if (EmptyUtils.isEmpty(masters)) {
            platformEmpty.setVisibility(View.VISIBLE);
            platformContent.setVisibility(View.GONE);
            articleEmpty.setVisibility(View.GONE);
        } else {
            platformEmpty.setVisibility(View.GONE);
            platformContent.setVisibility(View.VISIBLE);
            articleEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        platformEmpty.setVisibility(View.GONE);
        articleEmpty.setVisibility(View.GONE);
        platformContent.setVisibility(View.VISIBLE);
        // Backgrounds are cleared on both the masters panel and the recycler once articles are
        // shown.
        platformContent.setBackground(null);
        recyclerView.setBackground(null);
    }
}
