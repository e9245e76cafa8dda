/*
 * Lists the media of one category for the "master/add/list" route, using the "id" and "name"
 * extras from the launching intent. AddListFragment loads the list through MasterRepository with
 * paging turned off and tags the page for GrowingIO with the id and name. It opens "master/detail"
 * for a tapped item and applies each SubscribeChangeEvent from RxBus to its adapter. The activity
 * sets the top bar title to the category name and hosts the fragment.
 */
package com.ralnorio.master.master;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.BaseLoadFragment;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.ItemDecorations;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.adapter.MasterListAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.SubscribeChangeEvent;

import java.util.List;

import rx.Observable;

@Router("master/add/list")
public class AddListActivity extends BaseTopBarActivity {
    public static class AddListFragment extends BaseLoadFragment<Media> {
        private String categoryId;
        /**
         * The fragment keeps its own reference to the adapter returned by createAdapter, so the
         * event handler can read its items and notify changes.
         */
        private MasterListAdapter adapter;

        @Override
        public boolean isPagingEnabled() {
            // Returns false to the base class, yet requestPage still receives a page number and
            // passes it to the repository.
            return false;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            GrowingIO.getInstance().setPageGroup(this, "MasterListPage_Android");
            // requestPage uses this value. If the intent carries no "id" extra, it is null.
            this.categoryId = getActivity().getIntent().getStringExtra("id");
            GrowingIO.getInstance().setPS1(this, this.categoryId);
            GrowingIO.getInstance().setPS2(this, getActivity().getIntent().getStringExtra("name"));
            // Unlike AddFragment, this handler breaks after the first item it updates, so a later
            // item with the same id is left unchanged. An item whose id matches but whose state
            // already agrees does not stop the loop.
            addSubscription(RxBus.getInstance()
                    .toObservable(SubscribeChangeEvent.class)
                    .subscribe(event -> {
                        List<Media> list = AddListFragment.this.adapter.getItems();

                        for (int i = 0; i < list.size(); i++) {
                            Media expert = list.get(i);

                            if (StringUtils.equals(expert.getId(), event.mediaId)) {
                                if (expert.isSubscribe() != event.subscribed) {
                                    expert.setSubscribe(event.subscribed);
                                    AddListFragment.this.adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                    }));
        }

        @Override
        protected Observable<List<Media>> requestPage(int page) {
            return MasterRepository.getInstance()
                    .getMasterCategoryList(this.categoryId, page)
                    .compose(RxTransformers.bindLifecycle(this))
                    .map(ApiResponse::getData);
        }

        @Override
        @NonNull
        protected ItemAdapter<Media> createAdapter() {
            this.adapter = new MasterListAdapter(this);
            return this.adapter;
        }

        @Override
        protected void setupRecyclerView(SuperRecyclerView recyclerView) {
            super.setupRecyclerView(recyclerView);
            // The 10dp top padding combined with clipToPadding false lets items draw inside the
            // padding area as the list scrolls.
            recyclerView.setPadding(0, ConvertUtils.dp2px(10.0F), 0, 0);
            recyclerView.setClipToPadding(false);
            int dividerLeft = this.getResources().getDimensionPixelSize(R.dimen.master_list_divider_left);
            recyclerView.addItemDecoration(ItemDecorations.create(this.context, new ItemDecorations.Callback() {
                @Override
                public boolean isBottomRow(int position, int spanCount) {
                    // Reports the positions spanCount - 1 and spanCount - 2 as bottom rows; with
                    // spanCount 5, that means positions 4 and 3.
                    return position == spanCount - 1 || position == spanCount - 2;
                }

                @Override
                public int getInsetLeft(int position, int spanCount) {
                    return dividerLeft;
                }
            }));
        }

        @Override
        public void onItemClick(View itemView, int position) {
            super.onItemClick(itemView, position);
            // position indexes the base class's data list, and the detail screen receives the
            // media id as "id".
            Media expert = this.getData().get(position);
            this.route("master/detail").with("id", expert.getId()).start();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title comes from the same "name" extra that AddFragment sends, and setupTopBar runs
        // before setTitle applies it.
        String title = getIntent().getStringExtra("name");
        setupTopBar();
        setTitle(title);
    }

    @Override
    protected Fragment createFragment() {
        return new AddListFragment();
    }
}
