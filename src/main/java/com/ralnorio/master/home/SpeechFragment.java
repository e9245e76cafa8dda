/*
 * Base class for paged article lists. Subclasses only supply requestPage, and the fragment keeps
 * the last ArticlePage both as the cursor for the next request and as the source for isLastPage.
 * User-change and refresh events reload the list quietly, but only once it has items. Selecting
 * tab 0 forces a full reload. Loading a list or becoming visible hides the new-content icon when
 * the fragment sits in MainActivity.
 */
package com.ralnorio.master.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.ItemDecorations;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.home.events.TabSelectEvent;
import com.ralnorio.master.home.adapter.SpeechAdapter;
import com.ralnorio.master.home.model.ArticlePage;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.master.events.FragmentEvents;
import com.ralnorio.master.master.events.RefreshEvent;
import com.ralnorio.master.user.event.UserChangedEvent;

import java.util.List;

import rx.Observable;

/**
 * 专栏列表
 */
public abstract class SpeechFragment extends BaseLoadListFragment<Article> {

    /**
     * Kept so the event filters can ask whether the list is still empty.
     */
    private SpeechAdapter adapter;
    /**
     * The last page that arrived with data, passed back to requestPage. It is null before the
     * first response.
     */
    private ArticlePage page;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentEvents.bindEvents(this);
        // Lists that are still empty are skipped, and the others reload through reload(false).
        addSubscription(RxBus.getInstance().toObservable(UserChangedEvent.class)
                .filter(userChangedEvent -> !adapter.isEmpty())
                .subscribe(userChangedEvent -> reload(false)));
        addSubscription(RxBus.getInstance().toObservable(RefreshEvent.class)
                .filter(refreshEvent -> !adapter.isEmpty())
                .subscribe(refreshEvent -> reload(false)));
        // Only the selection of tab position 0 calls reload().
        addSubscription(RxBus.getInstance().toObservable(TabSelectEvent.class)
                .filter(tabSelectEvent -> tabSelectEvent.position == 0)
                .subscribe(tabSelectEvent -> reload()));
    }

    @NonNull
    @Override
    protected ItemAdapter<Article> createAdapter() {
        adapter = new SpeechAdapter(this);
        return adapter;
    }

    /**
     * Subclasses fetch one page, using lastPage, which is null on the first call, to build the
     * next request.
     */
    protected abstract Observable<ApiResponse<ArticlePage>> requestPage(int pageNo, ArticlePage lastPage);

    @Override
    protected Observable<List<Article>> loadItems(int pageNo, Article lastItem) {
        // Ignores lastItem and pages through the stored page instead.
        return requestPage(pageNo, page)
                .compose(RxTransformers.bindLifecycle(this))
                .map(response -> {
                    // A response without data maps to null and leaves the stored page unchanged.
                    if (response.getData() == null) {
                        return null;
                    }
                    page = response.getData();
                    return page.getArticles();
                });
    }

    @Override
    public boolean isLastPage() {
        // Falls back to the base rule until a page has arrived.
        return page != null ? page.isLastPage() : super.isLastPage();
    }

    @Override
    protected void setupRecyclerView(final SuperRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // A 6dp top padding with clipping turned off lets items scroll through the padded area.
        recyclerView.setPadding(0, SizeUtils.dp2px(6), 0, 0);
        recyclerView.setClipToPadding(false);
        final int dividerLeft = getResources().getDimensionPixelSize(R.dimen.speech_list_divider_left);
        recyclerView.addItemDecoration(ItemDecorations.create(context, new ItemDecorations.Callback() {

            @Override
            public boolean isSkipped(int position, int size) {
                // No divider is drawn for the last two positions, or for position 0 when a header
                // exists (&& binds before ||). With size 10, positions 8 and 9 are skipped.
                return position == size - 1 || position == size - 2 ||
                        position == 0 && recyclerView.getHeaderView() != null;
            }

            @Override
            public int getLeftMargin(int position, int size) {
                // The same inset is used on both sides of each divider.
                return dividerLeft;
            }

            @Override
            public int getRightMargin(int position, int size) {
                return dividerLeft;
            }
        }));
    }

    @Override
    public void onListLoaded(List<Article> srcItems) {
        super.onListLoaded(srcItems);
        // Only a MainActivity host has the icon, so any other host is left alone.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideNewIcon();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideNewIcon();
        }
    }
}
