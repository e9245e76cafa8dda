/*
 * Lists the coins the user follows, paged by page number from CoinRepository. Each row has swipe
 * menus, and the empty view offers a button to add a coin. The fragment listens on RxBus. A
 * notification-toggle event rewrites the matching row's flag in place. An unsubscribe event
 * removes the row at once. A subscribe event only sets a flag, and the list reloads on the next
 * onResume, for example after returning from the "coin/add" route.
 */
package com.ralnorio.master.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.base.BaseLoadRespFragment;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.base.widget.swipe.SwipeMenuManager;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.event.CoinNotificationEvent;
import com.ralnorio.master.coin.event.CoinSubscribeEvent;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.user.adapter.UserCoinAdapter;

import java.util.List;

import rx.Observable;

@Router("user/follow")
public class UserCoinActivity extends BaseTopBarActivity {

    @Override
    protected Fragment createFragment() {
        return new UserCoinFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        showBackButton();
        setTitle("我追踪的币");
        // The top bar icon and the empty view button both open the same "coin/add" route.
        getTopBar().setRightIcon(R.mipmap.ic_statusbar_add, this::onAddClick);
    }

    final void onAddClick(View view){
        navigate("coin/add");
    }

    public static class UserCoinFragment extends BaseLoadRespFragment<CoinInfo> {

        /**
         * Set in createAdapter; the event handlers and initRecyclerView rely on it being non-null.
         */
        private UserCoinAdapter adapter;

        /**
         * Set by subscribe events and consumed by onResume, so several events before a resume
         * cause a single reload.
         */
        private boolean needRefresh;

        @Override
        @NonNull
        protected ItemAdapter<CoinInfo> createAdapter() {
            adapter = new UserCoinAdapter(this);
            return adapter;
        }

        @Override
        protected Observable<ApiResponse<List<CoinInfo>>> loadData(int currentPage, CoinInfo lastItem) {
            // Paging uses the page number only; lastItem is not used.
            return CoinRepository.getInstance().getCoins(currentPage);
        }

        @Override
        public View onCreateEmptyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.view_coin_empty, container, false);
            view.findViewById(R.id.add).setOnClickListener(this::onAddClick);
            return view;
        }

        final void onAddClick(View view) {
            navigate("coin/add");
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Update the notification flag of the matching coin in the list
            addSubscription(RxBus.getInstance()
                    .toObservable(CoinNotificationEvent.class)
                    .flatMap(e -> Observable.from(getData())
                            .filter(c -> e.coinId.equals(c.getId()))
                            .filter(c -> e.enabled != c.isNotification())
                            .map(c -> {
                                c.setIsNotification(String.valueOf(e.enabled));
                                return c;
                            })
                    )
                    .subscribe(c -> adapter.updateItem(c))
            );
            // Remove unsubscribed coins; reload on resume when a coin was subscribed
            addSubscription(RxBus.getInstance()
                    .toObservable(CoinSubscribeEvent.class)
                    .subscribe(e -> {
                        // Removes the first row whose id matches and then returns from the
                        // handler, so at most one row goes per event and the subscription stays
                        // active.
                        if (!e.subscribed) {
                            for (CoinInfo c : getData()) {
                                if (StringUtils.equals(c.getId(), e.coinId)) {
                                    adapter.removeItem(c);
                                    return;
                                }
                            }
                        } else {
                            // A newly subscribed coin is not in the loaded data, so the list is
                            // reloaded on resume instead of patched.
                            needRefresh = true;
                        }
                    })
            );
        }

        @Override
        public void onResume() {
            super.onResume();
            if (needRefresh) {
                reload(false);
            }
            // The flag is cleared whether or not a reload ran.
            needRefresh = false;
        }

        @Override
        protected void initRecyclerView(SuperRecyclerView recyclerView) {
            super.initRecyclerView(recyclerView);
            // Adds 6dp of top padding; with clipping off, rows still scroll through the padded
            // area.
            recyclerView.setPadding(0, SizeUtils.dp2px(6), 0, 0);
            recyclerView.setClipToPadding(false);
            SwipeMenuManager manager = new SwipeMenuManager();
            manager.setMenuType(menuType);
            manager.attach(recyclerView);
            adapter.setSwipeManager(manager);
        }

        /**
         * Switches to the empty view only when the data is empty; otherwise it does nothing.
         */
        public void updateEmptyState() {
            if (EmptyUtils.isEmpty(getData())) {
                showEmpty();
            }
        }
    }
}
