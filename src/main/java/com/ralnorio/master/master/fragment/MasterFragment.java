/*
 * Shows the user's subscribed masters as a paged list and keeps it in step with app-wide bus
 * events. Selecting tab 1 refreshes the list, notification toggles patch the matching item in
 * place, and unsubscribes remove the matching item at once. New subscriptions set a flag that
 * onResume turns into one reload. While the list is empty, an empty view with an add button is the
 * recycler header, and it is detached again when content shows.
 */
package com.ralnorio.master.master.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseLoadRespFragment;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.base.widget.swipe.SwipeMenuManager;
import com.ralnorio.master.R;
import com.ralnorio.master.home.events.TabSelectEvent;
import com.ralnorio.master.home.event.NewArticleEvent;
import com.ralnorio.master.master.adapter.MasterAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.NotificationChangedEvent;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.master.model.Master;

import java.util.List;

import rx.Observable;

public class MasterFragment extends BaseLoadRespFragment<Master> {
    private MasterAdapter adapter;
    private View emptyView;
    private SwipeMenuManager swipeManager;
    /**
     * Set by a subscribe event and consumed in onResume, so several subscriptions while the
     * fragment is away cause a single reload.
     */
    private boolean needRefresh;
    private MasterRepository masterApi = MasterRepository.getInstance();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addSubscription(RxBus.getInstance().toObservable(TabSelectEvent.class)
            .filter(e -> e.position == 1)
            .subscribe(e -> refresh()));

        addSubscription(RxBus.getInstance().toObservable(NotificationChangedEvent.class)
            .flatMap(event -> Observable.from(getData())
                    .filter(m -> event.id.equals(m.getId()))
                    .filter(m -> event.enabled != m.isNotification())
                    .map(m -> {
                        // The notification state is stored as a string, so the boolean becomes
                        // "true" or "false".
                        m.setIsNotification(String.valueOf(event.enabled));
                        return m;
                    }))
            .subscribe(m -> adapter.updateItem(m)));

        addSubscription(RxBus.getInstance().toObservable(SubscribeChangeEvent.class)
            .subscribe(e -> {
                // On unsubscribe, only the first item with the matching media id is removed, and
                // no reload is made.
                if (e.subscribed == false) {
                    for (Master m : getData()) {
                        if (StringUtils.equals(m.getId(), e.mediaId)) {
                            adapter.removeItem(m);
                            break;
                        }
                    }
                } else {
                    // A new subscription is not added locally; it only marks the list for reload
                    // on the next resume.
                    needRefresh = true;
                }
            }));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needRefresh) {
            reload(false);
        }
        // Cleared whether or not a reload ran, so each set flag causes at most one reload.
        needRefresh = false;
    }

    @Override
    protected Observable<ApiResponse<List<Master>>> loadData(int page, Master last) {
        return masterApi.fetchMasters(page);
    }

    @NonNull
    @Override
    protected ItemAdapter<Master> createAdapter() {
        // Kept in a field because setupRecyclerView and the event handlers use it later.
        // setupRecyclerView calls adapter.setSwipeManager, so this must have run first.
        adapter = new MasterAdapter(this);
        return adapter;
    }

    @Override
    protected void setupRecyclerView(SuperRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Adds 6dp of top padding and turns off padding clipping, so rows scroll through the
        // padded area.
        recyclerView.setPadding(0, SizeUtils.dp2px(6), 0, 0);
        recyclerView.setClipToPadding(false);
        swipeManager = new SwipeMenuManager();
        swipeManager.attach(this.recyclerView);
        // The adapter gets the same swipe manager that is attached to the list, so row swipe menus
        // are handled by one object.
        adapter.setSwipeManager(swipeManager);
        // Inflated once here. showEmpty attaches it as the header and showContent detaches it.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.view_home_master_empty, recyclerView, false);
        emptyView.findViewById(R.id.btn_add).setOnClickListener((v) -> onAddClick(v));
    }

    final void onAddClick(View v) {
        route("master/add")
                .start();
    }

    @Override
    public void onListLoaded(List<Master> list) {
        super.onListLoaded(list);
        // A null list is skipped. The first master with new articles posts a single
        // NewArticleEvent and the scan stops.
        if (list != null) {
            for (Master m : list) {
                if (m.getNewArticleCount() > 0) {
                    RxBus.getInstance().post(new NewArticleEvent());
                    break;
                }
            }
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // Detaches the empty view header once there is content.
        recyclerView.setHeaderView(null);
    }

    @Override
    public void showEmpty() {
        // The empty view becomes the header so its add button is visible while there are no items.
        recyclerView.setHeaderView(emptyView);
        super.showEmpty();
    }

    public void removeMaster(Master master) {
        // The removal goes to the repository. If the fragment's data is empty at this point, the
        // empty view is shown straight away.
        masterApi.removeMaster(master);
        if (EmptyUtils.isEmpty(getData())) {
            showEmpty();
        }
    }
}
