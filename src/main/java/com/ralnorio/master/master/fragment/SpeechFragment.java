/*
 * Base for the speech article tabs. Subclasses supply requestPage, and this class turns each page
 * response into article items while keeping the last page info for the next request and for the
 * last-page check. It also reloads on user-change or master-refresh events once items exist, and
 * refreshes when home tab 0 is selected.
 */
package com.ralnorio.master.master.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.master.home.event.HomeTabEvent;
import com.ralnorio.master.master.adapter.SpeechAdapter;
import com.ralnorio.master.master.event.MasterEventRegistry;
import com.ralnorio.master.master.event.MasterRefreshEvent;
import com.ralnorio.master.master.model.MasterArticle;
import com.ralnorio.master.master.model.SpeechPage;
import com.ralnorio.master.user.event.UserChangedEvent;

import java.util.List;

import rx.Observable;

public abstract class SpeechFragment extends BaseLoadListFragment<MasterArticle> {

    /**
     * Set in createAdapter. The event filters in onViewCreated read it, so createAdapter must have
     * run before those events arrive.
     */
    private SpeechAdapter adapter;
    /**
     * The latest page info from a response that had data. It is passed to the next requestPage and
     * used by isLastPage; responses without data leave it unchanged.
     */
    private SpeechPage pageInfo;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MasterEventRegistry.register(this);
        addSubscription(RxBus.getInstance().toObservable(UserChangedEvent.class)
                .filter(e -> !adapter.isEmpty())
                .subscribe(e -> reload()));
        addSubscription(RxBus.getInstance().toObservable(MasterRefreshEvent.class)
                .filter(e -> !adapter.isEmpty())
                .subscribe(e -> reload()));
        addSubscription(RxBus.getInstance().toObservable(HomeTabEvent.class)
                .filter(e -> e.tab == 0)
                .subscribe(e -> refresh()));
    }

    @NonNull
    @Override
    protected ItemAdapter<MasterArticle> createAdapter() {
        adapter = new SpeechAdapter(this);
        return adapter;
    }

    protected abstract Observable<ApiResponse<SpeechPage>> requestPage(int page, SpeechPage currentPage);

    @Override
    protected Observable<List<MasterArticle>> loadItems(int page, MasterArticle last) {
        return requestPage(page, pageInfo)
                .compose(RxTransformers.bindLifecycle(this))
                .map(resp -> {
                    if (resp.getData() == null) {
                        // A response without data maps to null rather than to an item list, and
                        // pageInfo keeps its previous value.
                        return null;
                    } else {
                        pageInfo = resp.getData();
                        return resp.getData().getArticles();
                    }
                });
    }

    @Override
    public boolean isLastPage() {
        // Before any page has returned data, the base class decides; after that, the page info's
        // own last-page value decides.
        return pageInfo != null ? pageInfo.isLastPage() : super.isLastPage();
    }

    @Override
    public void onListLoaded(List<MasterArticle> list) {
        super.onListLoaded(list);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }
}
