/*
 * Shows the master categories for the "master/add" route. The activity supplies a top bar with
 * search and finish buttons and hosts AddFragment. AddFragment fetches categories from
 * MasterRepository and builds one row per category, each with a horizontal list of Media. Tapping
 * a row's title, or completing a pull on the row, opens "master/add/list" with the category's id
 * and name. The fragment keeps one MasterCategoryAdapter per row and listens on RxBus for
 * SubscribeChangeEvent, so the matching Media in rows already shown are updated in place.
 */
package com.ralnorio.master.master;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseRefreshFragment;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.adapter.MasterCategoryAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.master.model.ExpertCategoryData;
import com.ralnorio.master.master.model.MasterCategory;
import com.ralnorio.master.master.widget.EasyPullLayout;
import com.ralnorio.master.master.widget.PullRightView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding masters. It hosts AddFragment below a top bar with search and finish buttons.
 */
@Router("master/add")
public class AddActivity extends BaseTopBarActivity {
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    public static class AddFragment extends BaseRefreshFragment {

        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        /**
         * Holds one adapter per inflated row, in display order. addCategories is the only method
         * that fills or clears it; showEmpty and the event handler only read it.
         */
        private List<MasterCategoryAdapter> categoryAdapters = new ArrayList();

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_add_catagoty;
        }

        @Override
        public void loadData() {
            super.loadData();
            // A response with null data shows the empty view, so addCategories never gets null.
            // Either way the loading view is hidden.
            MasterRepository.getInstance()
                    .getMasterCategories()
                    .compose(RxTransformers.bindToFragment(this))
                    .subscribe(categoryApiResponse -> {
                        if (categoryApiResponse.getData() != null) {
                            addCategories(categoryApiResponse.getData());
                        } else {
                            showEmpty();
                        }
                        hideLoading();
                    });
        }

        @Override
        public void showEmpty() {
            if (EmptyUtils.isEmpty(categoryAdapters)) {
                super.showEmpty();
            }
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The loading view is shown here, before any request; the response callback in
            // loadData hides it.
            showLoading();

            // The handler walks every adapter and every item, and it does not stop at the first
            // match, so a media that appears in several categories is updated in each. A matching
            // Media whose state differs goes through setSubscribe, which also adjusts its
            // subscriber count, and only that position is redrawn.
            addSubscription(RxBus.getInstance()
                    .toObservable(SubscribeChangeEvent.class)
                    .subscribe(event -> {
                        if (EmptyUtils.isNotEmpty(categoryAdapters)) {
                            if (!categoryAdapters.isEmpty()) {
                                for (MasterCategoryAdapter categoryAdapter : categoryAdapters) {
                                    List<Media> list = categoryAdapter.getItems();

                                    for (int i = 0; i < list.size(); i++) {
                                        Media expert = list.get(i);

                                        if (StringUtils.equals(expert.getId(), event.mediaId)) {
                                            // Skipping Media that already have the event's state
                                            // avoids a redraw that would change nothing.
                                            if (expert.isSubscribe() != event.subscribed) {
                                                expert.setSubscribe(event.subscribed);
                                                categoryAdapter.notifyItemChanged(i);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }));
        }

        /**
         * Removes the old views and adapters before rebuilding, so a second load neither
         * duplicates rows nor leaves stale adapters receiving events. Each category yields one
         * inflated row with a tagged title, a pull listener and a horizontal list bound to its own
         * adapter.
         */
        private void addCategories(ExpertCategoryData data) {
            mLlContent.removeAllViews();
            categoryAdapters.clear();

            for (MasterCategory category : data.getList()) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_master_add_category, null);
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText(category.getName());

                // The tag carries the category to onCategoryClick, which reads it back from the
                // clicked view.
                title.setTag(category);
                title.setOnClickListener(new AddFragmentClickListener(this));

                final EasyPullLayout easyPullLayout = (EasyPullLayout) view.findViewById(R.id.pullLayout);
                final PullRightView pullRightView = (PullRightView) view.findViewById(R.id.rightView);
                pullRightView.setIdle();
                // onPullStateChanged reads this tag back to find which category to open.
                easyPullLayout.setTag(category);
                easyPullLayout.setPullListener(new EasyPullLayout.PullListener() {
                    @Override
                    public void onPullChanged(int direction, float progress, boolean enabled) {
                        // The indicator changes only when the pull is enabled and direction is 2.
                        // It shows ready at a progress of exactly 1.0 and idle at anything less,
                        // so 0.6 gives idle.
                        if (enabled && direction == 2) {
                            if (progress == 1.0F) {
                                pullRightView.setReady();
                            } else {
                                pullRightView.setIdle();
                            }
                        }
                    }

                    @Override
                    public void onPullStateChanged(int state) {
                        // On state 2 the layout is closed first and the tagged category is opened
                        // afterwards. A null tag opens nothing.
                        if (state == 2) {
                            easyPullLayout.close();
                            Object tag = easyPullLayout.getTag();
                            if (tag != null) {
                                MasterCategory category = (MasterCategory) tag;
                                openCategoryList(category);
                            }
                        }
                    }
                });
                RecyclerView itemList = (RecyclerView) view.findViewById(R.id.itemList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                itemList.setLayoutManager(layoutManager);
                MasterCategoryAdapter categoryAdapter = new MasterCategoryAdapter(this);
                itemList.setAdapter(categoryAdapter);
                // The adapter is added before setData, so the order of categoryAdapters matches
                // the order of rows in mLlContent.
                categoryAdapters.add(categoryAdapter);

                categoryAdapter.setData(category.getList());

                mLlContent.addView(view);
            }
        }

        /**
         * Called with the clicked title view, whose tag was set in addCategories. A view without a
         * category tag is ignored.
         */
        final void onCategoryClick(View v) {
            MasterCategory category = (MasterCategory) v.getTag();
            if (category != null) {
                openCategoryList(category);
            }
        }

        private void openCategoryList(MasterCategory category) {
            // AddListActivity reads these "id" and "name" extras from its intent, so the key names
            // must match on both sides.
            route("master/add/list").with("id", category.getId())
                    .with("name", category.getName())
                    .start();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        getTopBar().setup();
    }

    /**
     * AddActivity_ViewBinding attaches the click listeners that call this method and
     * onSearchClick.
     */
    @OnClick(R.id.tv_finish)
    public void onFinishClick() {
        activity.finish();
    }

    @OnClick(R.id.tv_search)
    public void onSearchClick() {
        route("master/search").start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_categoty;
    }

    @Override
    protected Fragment createFragment() {
        // Returns a new fragment instance on every call.
        return new AddFragment();
    }
}
