/*
 * Shows the article feed from subscribed media, topped by a header with a horizontal row of the
 * followed media. When the first page arrives, the subscribed-media list is taken from the same
 * response and fed to the header adapter. The empty and content states switch the header panels
 * based on that list. A subscription change only marks the list stale, and the reload happens on
 * the next onResume. A user change reloads at once.
 */
package com.ralnorio.master.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.ApiPaths;
import com.ralnorio.master.R;
import com.ralnorio.master.home.adapter.FollowMasterAdapter;
import com.ralnorio.master.home.model.ArticlePage;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.user.event.UserChangedEvent;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FollowSpeechFragment extends SpeechFragment {

    /**
     * Set by the subscription-change subscriber and cleared in onResume, so several changes made
     * while another screen is open lead to one reload.
     */
    private boolean needsRefresh;

    private FollowMasterAdapter followAdapter;

    private View articleEmptyView;

    private View platformEmptyView;

    private View platformContentView;

    private RecyclerView masterRecycler;

    /**
     * Written only while handling page 1. showEmpty reads it to choose between the no-media panel
     * and the no-articles panel.
     */
    private List<Media> mediaList;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addSubscription(RxBus.getInstance()
              .toObservable(SubscribeChangeEvent.class)
              .subscribe(subscribeChangeEvent -> {
                  // Reloading is deferred because the change usually happens on another screen.
                  // The list refreshes when this fragment resumes.
                  needsRefresh = true;
              }));

        addSubscription(RxBus.getInstance()
              .toObservable(UserChangedEvent.class)
              .subscribe(userChangedEvent -> refreshData()));
    }

    private void refreshData() {
        this.reload(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            refreshData();
        }
        // Cleared on every resume, whether or not a reload ran, so one stale mark causes at most
        // one reload.
        needsRefresh = false;
    }

    @Override
    protected Observable<ApiResponse<ArticlePage>> requestPage(int page, ArticlePage lastPage) {
        return MasterRepository.getInstance()
                               .getSubArticleList(page, lastPage)
                               .observeOn(AndroidSchedulers.mainThread())
                               .doOnNext(response -> {
                                   if (page == 1) { // 第一页同时返回订阅的媒体
                                       if (response.getData() != null) {
                                           mediaList = response.getData()
                                                               .getSubMedia();
                                           // A null or empty media list leaves the header adapter
                                           // showing its old items. mediaList still holds the
                                           // empty value, so showEmpty will switch to the no-media
                                           // panel.
                                           if (!EmptyUtils.isEmpty(mediaList)) {
                                               followAdapter.setData(mediaList);
                                               masterRecycler.scrollToPosition(0);
                                           }
                                       } else {
                                           // A response with no data clears mediaList, so a later
                                           // showEmpty treats the user as following nothing.
                                           this.mediaList = null;
                                       }
                                   }
                               });
    }

    @Override
    protected void setupRecyclerView(SuperRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        View headerView = LayoutInflater.from(context)
                                        .inflate(R.layout.item_home_master_header, recyclerView, false);
        recyclerView.setHeaderView(headerView);

        articleEmptyView = headerView.findViewById(R.id.article_empty);
        platformContentView = headerView.findViewById(R.id.platform_content);
        platformEmptyView = headerView.findViewById(R.id.platform_empty);
        platformEmptyView.findViewById(R.id.add)
                         .setOnClickListener(new FollowSpeechAddClickListener(this));

        masterRecycler = headerView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        masterRecycler.setLayoutManager(layoutManager);

        followAdapter = new FollowMasterAdapter(this);
        masterRecycler.setAdapter(followAdapter);

        headerView.findViewById(R.id.more)
                  .setOnClickListener(new FollowSpeechMoreClickListener(this));
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // For example, with no followed media only the add-media panel shows. With three followed
        // media but no articles, the media row shows together with the no-articles message.
        if (EmptyUtils.isEmpty(mediaList)) {
            platformEmptyView.setVisibility(View.VISIBLE);
            platformContentView.setVisibility(View.GONE);
            articleEmptyView.setVisibility(View.GONE);
        } else {
            platformEmptyView.setVisibility(View.GONE);
            platformContentView.setVisibility(View.VISIBLE);
            articleEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        platformEmptyView.setVisibility(View.GONE);
        articleEmptyView.setVisibility(View.GONE);
        platformContentView.setVisibility(View.VISIBLE);
        // Clears the header and list backgrounds once real content is present.
        platformContentView.setBackground(null);
        recyclerView.setBackground(null);
    }

    /**
     * Called by FollowSpeechAddClickListener, attached to the add button in the empty-media panel.
     * The header's more button uses onFollowClick through FollowSpeechMoreClickListener.
     */
    final void onAddMasterClick(View view) {
        navigate(ApiPaths.MasterPaths.masterAdd);
    }

    final void onFollowClick(View view) {
        navigate(ApiPaths.MasterPaths.masterFollow);
    }

}
