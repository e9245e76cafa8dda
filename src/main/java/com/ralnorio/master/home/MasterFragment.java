/*
 * Lists the user's subscribed media page by page, with swipe menus on the items. Bus events keep
 * the list current. A refresh event of type 1 reloads the list. A notification change updates the
 * matching item's flag in place. An unsubscribe removes the item at once, while a new subscription
 * defers the reload to onResume. When the list is empty, a header with an add button appears.
 * After each load, one NewArticleEvent is posted if any item reports new articles.
 */
package com.ralnorio.master.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseLoadRespFragment;
import com.ralnorio.base.entity.Entity;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.ItemDecorations;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.base.widget.recycler.CustomItemAnimator;
import com.ralnorio.base.widget.swipe.SwipeMenuManager;
import com.ralnorio.master.ApiPaths;
import com.ralnorio.master.R;
import com.ralnorio.master.home.adapter.MasterAdapter;
import com.ralnorio.master.home.event.NewArticleEvent;
import com.ralnorio.master.home.event.RefreshMediaEvent;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.NotificationChangedEvent;
import com.ralnorio.master.master.events.SubscribeChangeEvent;

import java.util.List;

import rx.Observable;

public class MasterFragment extends BaseLoadRespFragment {

    private MasterRepository masterApi = MasterRepository.getInstance();

    private MasterAdapter adapter;

    private SwipeMenuManager swipeManager;

    private View emptyView;

    /**
     * Asks the repository to unsubscribe. It then checks the current data and switches to the
     * empty state only if nothing is left at that moment.
     */
    public void removeMaster(Media master) {
        masterApi.unsubscribeMedia(master);
        if (EmptyUtils.isEmpty(getData())) {
            this.showEmpty();
        }
    }

    private boolean needsRefresh;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addSubscription(RxBus.getInstance()
              .toObservable(RefreshMediaEvent.class)
              .filter(refreshMediaEvent -> refreshMediaEvent.type == 1)
              .subscribe(refreshMediaEvent -> reload()));

        addSubscription(RxBus.getInstance()
              .toObservable(NotificationChangedEvent.class)
              .flatMap(notificationChangedEvent -> Observable.from((List<Media>) getData())
                                                         .filter(media -> notificationChangedEvent.id.equals(media.getId()))
                                                         .filter(media -> notificationChangedEvent.enabled != media.isNotification())
                                                         .map(media -> {
                                                             // The flag is stored as a string, so the boolean
                                                             // becomes "true" or "false".
                                                             media.setIsNotification(String.valueOf(notificationChangedEvent.enabled));
                                                             return media;
                                                         }))
              .subscribe(media -> {
                  adapter.updateItem(media);
              }));

        addSubscription(RxBus.getInstance()
        .toObservable(SubscribeChangeEvent.class)
        .subscribe(subscribeChangeEvent -> {
            boolean subscribed = subscribeChangeEvent.subscribed;
            String eventMediaId = subscribeChangeEvent.mediaId;
            if (!subscribed) {
                // Removes only the first item whose id matches. The return ends this event's
                // handling at once.
                for (Media media : (List<Media>) getData()) {
                    if (StringUtils.equals(media.getId(), eventMediaId)) {
                        adapter.removeItem(media);
                        return;
                    }
                }
            } else {
                // A new subscription is not in the loaded data, so the list is reloaded on the
                // next resume instead.
                needsRefresh = true;
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            reload(false);
        }
        needsRefresh = false;
    }

    @Override
    protected Observable loadData(int page, Entity item) {
        // The last item is cast to Media, but requestPage passes only the page number on to the
        // repository.
        return requestPage(page, (Media) item);
    }

    protected Observable<ApiResponse<List<Media>>> requestPage(int page, Media lastItem) {
        return masterApi.getSubscriptionList(page);
    }

    @NonNull
    @Override
    protected ItemAdapter<Media> createAdapter() {
        // The adapter is also kept in a field, because setupRecyclerView and the bus handlers call
        // it directly.
        adapter = new MasterAdapter(this);
        return adapter;
    }

    @Override
    protected void setupRecyclerView(SuperRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setPadding(0, SizeUtils.dp2px(6), 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.addItemDecoration(ItemDecorations.create(context, new ItemDecorations.DividerFilter() {
            @Override
            public boolean shouldSkip(int position, int itemCount) {
                // For example, with 10 items no divider is drawn after positions 8 and 9, the last
                // two rows.
                return position == itemCount - 1 || position == itemCount - 2;
            }
        }));
        recyclerView.setItemAnimator(new CustomItemAnimator());

        swipeManager = new SwipeMenuManager();
        swipeManager.attach(this.recyclerView);
        // Requires the adapter field to be set already. It is assigned in createAdapter.
        adapter.setSwipeManager(swipeManager);

        // Inflated once and reused. showEmpty installs it as the list header, and showContent
        // removes it.
        emptyView = LayoutInflater.from(context)
                                       .inflate(R.layout.view_home_master_empty, recyclerView, false);
        emptyView.findViewById(R.id.btn_add)
                  .setOnClickListener(new MasterFragmentClickListener(this));
    }

    final void onAddClick(View view) {
        route(ApiPaths.MasterPaths.masterAdd).start();
    }

    @Override
    public void onListLoaded(List list) {
        super.onListLoaded(list);
        if (list != null) {
            for (Object object : list) {
                // A single qualifying item is enough: the event is posted once and the loop stops.
                if (((Media) object).getNewArticleCount() > 0) {
                    RxBus.getInstance()
                         .post(new NewArticleEvent());
                    break;
                }
            }
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // Drops the empty-state header once items exist.
        recyclerView.setHeaderView(null);
    }

    @Override
    public void showEmpty() {
        // The header is set before the base empty state is shown, so the add button is present
        // when the empty view appears.
        recyclerView.setHeaderView(emptyView);
        super.showEmpty();
    }
}
