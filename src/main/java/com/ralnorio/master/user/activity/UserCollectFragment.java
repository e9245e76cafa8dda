/*
 * Paged list of the user's collected items loaded by page number, kept in step with RxBus events:
 * a ViewCountEvent raises an item's view count and a CollectEvent raises or lowers its collect
 * count, each redrawing only that row. The list has inset dividers, a custom item animator and
 * swipe menus driven by a SwipeMenuManager shared with the adapter.
 */
package com.ralnorio.master.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.BaseLoadRespFragment;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.ItemDecorations;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.base.widget.recycler.CustomItemAnimator;
import com.ralnorio.base.widget.swipe.SwipeMenuManager;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterApiFactory;
import com.ralnorio.master.master.events.CollectEvent;
import com.ralnorio.master.master.events.ViewCountEvent;
import com.ralnorio.master.user.adapter.UserCollectAdapter;
import com.ralnorio.master.user.model.CollectList;

import java.util.List;

import rx.Observable;

public class UserCollectFragment extends BaseLoadRespFragment<CollectList> {
    private UserCollectAdapter adapter;

    @Override
    @NonNull
    protected ItemAdapter<CollectList> createAdapter() {
        // Kept in a field for initRecyclerView, which hands it the swipe manager.
        adapter = new UserCollectAdapter(this);
        return adapter;
    }

    @Override
    protected Observable<ApiResponse<List<CollectList>>> loadData(
            int page, CollectList collect) {
        // Only the page number is sent; the CollectList argument is ignored.
        return MasterApiFactory.create().getCollectList(page);
    }

    @Override
    public View onCreateEmptyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_user_collect_empty, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addSubscription(RxBus.getInstance().toObservable(ViewCountEvent.class)
                .filter(event -> getData() != null)
                .subscribe(event -> {
                    List<CollectList> list = getData();
                    for (int i = 0; i < list.size(); ++i) {
                        CollectList item = list.get(i);
                        // StringUtils.equals is null-safe, and the break means only the first item
                        // with a matching source id is updated.
                        if (StringUtils.equals(item.getSourceId(), event.sourceId)) {
                            item.viewCountIncrement();
                            // Redraws just row i, not the whole list.
                            notifyItemChanged(i);
                            break;
                        }
                    }
                })
        );
        addSubscription(RxBus.getInstance().toObservable(CollectEvent.class)
                .filter(event -> getData() != null)
                .subscribe(event -> {
                    List<CollectList> list = getData();
                    for (int i = 0; i < list.size(); ++i) {
                        CollectList item = list.get(i);
                        if (StringUtils.equals(item.getSourceId(), event.sourceId)) {
                            // isCollected true adds one to the collect count, false takes one
                            // away.
                            if (event.isCollected()) {
                                item.collectCountIncrement();
                            } else item.collectCountDecrement();
                            notifyItemChanged(i);
                            break;
                        }
                    }
                })
        );
    }

    @Override
    protected void initRecyclerView(SuperRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // The same pixel inset is used on both ends of each divider.
        final int dividerLeft = getResources().getDimensionPixelSize(R.dimen.speech_list_divider_left);
        recyclerView.addItemDecoration(ItemDecorations.create(context, new ItemDecorations.Callback() {
            @Override
            public boolean shouldSkip(int position, int count) {
                // The last two rows get no divider: with a count of 10, positions 8 and 9 are
                // skipped.
                return position == count - 1 || position == count - 2;
            }

            @Override
            public int getStartInset(int position, int count) {
                return dividerLeft;
            }

            @Override
            public int getEndInset(int position, int count) {
                return dividerLeft;
            }
        }));
        recyclerView.setItemAnimator(new CustomItemAnimator());
        // The swipe manager is attached to listView and set on the adapter, so the adapter from
        // createAdapter needs to exist by now.
        SwipeMenuManager swipeManager = new SwipeMenuManager();
        swipeManager.attach(listView);
        adapter.setSwipeHelper(swipeManager);
    }
}
