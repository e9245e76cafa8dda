/*
 * Shows the main article feed under a search bar that starts collapsed. Tapping the bar opens the
 * master search route, and each page comes from the repository's main article list.
 */
package com.ralnorio.master.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.master.ApiPaths;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.ArticlePage;
import com.ralnorio.master.master.api.MasterRepository;

import rx.Observable;

public class MainSpeechFragment extends SpeechFragment {
    @BindView(R.id.searchBar)
    AppBarLayout mSearchBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speech;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Collapses the app bar when the view is created, so the feed is visible first.
        mSearchBar.setExpanded(false);
    }

    @OnClick(R.id.searchBar)
    public void onSearchClick() {
        navigate(ApiPaths.MasterPaths.masterSearch);
    }

    @Override
    protected Observable<ApiResponse<ArticlePage>> requestPage(int page, ArticlePage lastPage) {
        return MasterRepository.getInstance()
                               .getMainArticleList(page, lastPage);
    }
}
