/*
 * Shows one master's page and is reachable through the router path "master/detail". The activity
 * only hosts DetailFragment, which loads the master's articles page by page and binds the master
 * to two holders: one in the list header and one in a floating bar. Scrolling past the header's
 * name slides the top-bar title and the floating bar into view. Follow clicks and
 * notification-switch changes update the shared Media object and the repository. Bus events from
 * other screens bring the same object, and both holders, back into step.
 */
package com.ralnorio.master.master;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.ui.TopBar;
import com.ralnorio.base.util.TextLayoutUtil;
import com.ralnorio.base.widget.ItemDecorations;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.adapter.MasterSpeechAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.events.FragmentEvents;
import com.ralnorio.master.master.events.NotificationChangedEvent;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.master.model.MasterPage;
import com.ralnorio.master.master.widget.NotificationLayout;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

import java.util.List;

import rx.Observable;

@Router("master/detail")
public class DetailActivity extends BaseTopBarActivity {

    @Override
    protected Fragment createFragment() {
        // This fragment is the screen's content.
        return new DetailFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupTopBar();
        getTopBar().setDividerVisible(false);
    }

    public static class DetailFragment extends BaseLoadListFragment<Article> {
        @BindView(R.id.follow)
        FollowNumberView follow;
        /**
         * Read from the intent extra "id" in onViewCreated; loadItems uses it for every page
         * request.
         */
        private String masterId;
        private MasterPage detail;
        private HeaderHolder headerHolder;
        private DetailHolder detailHolder;
        @BindView(R.id.detail_float_layout)
        View mDetailFloatLayout;
        /**
         * Scroll distance in pixels after which the floating bar and the title are shown.
         */
        private int headerNameBottomOffset;
        /**
         * The state last animated to, so setFloatLayoutShown starts animations only when the state
         * changes.
         */
        private boolean floatLayoutShown;
        /**
         * Running sum of vertical scroll deltas since the listener was added.
         */
        private int scrollOffset = 0;
        /**
         * The Media object shared with both holders, so updating it here also updates what the
         * holders use; it is null until a page arrives that carries a master.
         */
        private Media master;

        @NonNull
        @Override
        protected ItemAdapter<Article> createAdapter() {
            return new MasterSpeechAdapter(this);
        }

        @Override
        protected Observable<List<Article>> loadItems(int page, Article lastItem) {
            return MasterRepository.getInstance()
                    .getMasterDetail(masterId, lastItem)
                    .compose(RxTransformers.bindLifecycle(this))
                    .filter(r -> r.getData() != null)
                    .map(r -> {
                        // Replaced on every page, so detail always holds the latest response.
                        detail = r.getData();
                        if (detail.getMaster() != null) {
                            master = detail.getMaster();
                            headerHolder.bind(detail.getMaster());
                            detailHolder.bind(detail.getMaster());
                            getActivity().setTitle(detail.getMaster().getName());
                        }
                        List<Article> articles = detail.getArticles();
                        if (articles != null) {
                            for (Article item : articles) {
                                // Every article is stamped with this master's id.
                                item.setExpertId(masterId);
                            }
                        }
                        return articles;
                    });
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_master_detail;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Used by loadItems, so it must be set before the first load.
            masterId = getActivity().getIntent().getStringExtra("id");
            // The floating bar gets its own DetailHolder, so follow state is drawn in two places.
            detailHolder = new DetailHolder(mDetailFloatLayout);
            TextLayoutUtil.setup(mDetailFloatLayout);

            // The title starts one bar height down, and the floating bar starts one layout-param
            // height up, so neither is in place until setFloatLayoutShown(true) animates them to
            // 0. The layout-param height is used because the view may not be measured yet.
            getTopBar().getTitleTextView().setTranslationY(getTopBar().getTopBarHeight());
            mDetailFloatLayout.setTranslationY(-mDetailFloatLayout.getLayoutParams().height);

            // When another screen changes the subscription for this master, the flag is copied
            // into master and both holders are rebound. The filter skips events that already
            // match.
            addSubscription(RxBus.getInstance()
                    .toObservable(SubscribeChangeEvent.class)
                    .filter(e -> master != null && master.getId().equals(e.mediaId) && master.isSubscribe() != e.subscribed)
                    .subscribe(e -> {
                        master.setSubscribe(e.subscribed);
                        headerHolder.bind(master);
                        detailHolder.bind(master);
                    }));

            // The master's flag is set before the switch is checked. That way, the onSwitchChange
            // this triggers finds media and isChecked already equal and does not call setPush
            // again.
            addSubscription(RxBus.getInstance().toObservable(NotificationChangedEvent.class)
                    .filter(e -> master != null && master.getId().equals(e.id)
                            && headerHolder.switchButton.isChecked() != e.enabled
                            && master.isNotification() != e.enabled)
                    .subscribe(e -> {
                        master.setIsNotification(String.valueOf(e.enabled));
                        headerHolder.switchButton.setChecked(e.enabled);
                    }));

            FragmentEvents.bindEvents(this);
        }

        @Override
        public void onVisible() {
            super.onVisible();
            // The top bar's right image is shown only while this fragment is visible.
            getTopBar().getRightImageView().setVisibility(View.VISIBLE);
        }

        @Override
        public void onInvisible() {
            super.onInvisible();
            getTopBar().getRightImageView().setVisibility(View.GONE);
        }

        @Override
        protected void setupRecyclerView(SuperRecyclerView recyclerView) {
            super.setupRecyclerView(recyclerView);
            // The header is inflated against the list without being attached, so the list's layout
            // params apply; headerHolder exists only once this has run.
            View header = LayoutInflater.from(activity).inflate(R.layout.view_master_detail_header, recyclerView, false);
            headerHolder = new HeaderHolder(header);
            recyclerView.setHeaderView(header);

            final int dividerLeft = getResources().getDimensionPixelSize(R.dimen.speech_list_divider_left);
            recyclerView.addItemDecoration(ItemDecorations.create(activity, new ItemDecorations.Callback() {
                @Override
                public boolean skipDivider(int position, int itemCount) {
                    // No divider is drawn at the header (position 0) or at the last two positions;
                    // for example, with itemCount 12, positions 0, 10 and 11 are skipped.
                    return position == 0 || position == itemCount - 1 || position == itemCount - 2;
                }

                @Override
                public int getLeftPadding(int position, int itemCount) {
                    return dividerLeft;
                }

                @Override
                public int getRightPadding(int position, int itemCount) {
                    return dividerLeft;
                }
            }));

            headerNameBottomOffset = getResources().getDimensionPixelSize(R.dimen.master_detail_header_name_bottom);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (EmptyUtils.isEmpty(getData())) {
                        //当没有内容时不显示
                        return;
                    }
                    // Example: with a threshold of 200, scrolls of 120 and then 100 give an offset
                    // of 220 and show the bar; scrolling back by 30 gives 190 and hides it.
                    scrollOffset += dy;
                    setFloatLayoutShown(scrollOffset > headerNameBottomOffset);
                }
            });
        }

        /**
         * The title always moves with the state. The floating bar slides in only when the master
         * is unknown or not yet subscribed, but it always slides out when the state is hidden.
         * Both animations last 500 ms.
         */
        private void setFloatLayoutShown(boolean shown) {
            if (floatLayoutShown != shown) {
                floatLayoutShown = shown;
                TopBar bar = getTopBar();
                bar.getTitleTextView().animate().translationY(shown ? 0 : bar.getTopBarHeight()).setDuration(500).start();
                if (!shown || master == null || !master.isSubscribe()) {
                    mDetailFloatLayout.animate()
                            .translationY(shown ? 0 : -mDetailFloatLayout.getHeight())
                            .setDuration(500)
                            .start();
                }
            }
        }

        /**
         * The bar slides away but floatLayoutShown stays true. Scrolling further past the
         * threshold does not bring it back; the offset must first drop below the threshold.
         */
        private void hideFloatLayout() {
            if (floatLayoutShown) {
                mDetailFloatLayout.animate().translationY(-mDetailFloatLayout.getHeight()).setDuration(500).start();
            }
        }

        /**
         * Binds one Media to an avatar, name, type, article count, follower count and follow
         * button. There is one instance for the header and one for the floating bar, and both
         * share the same Media.
         */
        class DetailHolder {
            @BindView(R.id.avatar)
            ImageView avatar;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.desc)
            TextView desc;
            @BindView(R.id.number)
            TextView number;
            @BindView(R.id.follow)
            FollowNumberView follow;
            @BindView(R.id.follow_btn)
            FollowButton followBtn;
            /**
             * Set by bind, which must have run before onFollowClick uses it.
             */
            Media media;
            View view;

            DetailHolder(View view) {
                this.view = view;
                ButterKnife.bind(this, view);
            }

            @OnClick(R.id.follow_btn)
            void onFollowClick(FollowButton btn) {
                headerHolder.notificationLayout.setVisible(btn.isFollowed());
                media.setSubscribe(btn.isFollowed());
                if (btn.isFollowed()) {
                    headerHolder.follow.increase();
                    detailHolder.follow.increase();
                    MasterRepository.getInstance().subscribeMedia(media);
                    hideFloatLayout();
                } else {
                    headerHolder.follow.decrease();
                    detailHolder.follow.decrease();
                    MasterRepository.getInstance().unsubscribeMedia(media);
                }
                headerHolder.followBtn.setFollowed(btn.isFollowed());
                detailHolder.followBtn.setFollowed(btn.isFollowed());
                //刷新switch button状态
                headerHolder.switchButton.setChecked(media.isNotification());
            }

            /**
             * The article-count text is the count string with a fixed suffix, and the follow
             * button mirrors the subscribe flag.
             */
            public void bind(Media media) {
                this.media = media;
                ImageLoader.with(DetailFragment.this)
                        .load(media.getAvatar()).circleCrop().placeholder(R.mipmap.ic_preload_photo).into(avatar);
                name.setText(media.getName());
                desc.setText(media.getTypeName());
                follow.setNumber(media.getSubscribeCount());
                number.setText(media.getArticleCountString() + "篇文章");
                followBtn.setFollowed(media.isSubscribe());
            }
        }

        /**
         * Adds the notification layout and push switch that appear only in the list header.
         */
        class HeaderHolder extends DetailHolder {
            @BindView(R.id.notification_layout)
            NotificationLayout notificationLayout;
            @BindView(R.id.notification_switch)
            SwitchButton switchButton;

            HeaderHolder(View view) {
                super(view);
            }

            @Override
            public void bind(Media media) {
                super.bind(media);
                // The notification section is folded while the master is not subscribed.
                notificationLayout.setFolded(!media.isSubscribe());
                // Setting the switch fires onSwitchChange, but since media already holds this
                // value, that call does nothing.
                switchButton.setChecked(media.isNotification());
            }

            @OnCheckedChanged(R.id.notification_switch)
            public void onSwitchChange(boolean isChecked) {
                // Only a real difference updates media and sends setPush; echoes from bind or bus
                // events stop here.
                if (media.isNotification() != isChecked) {
                    media.setIsNotification(String.valueOf(isChecked));
                    MasterRepository.getInstance().setPush(media, isChecked);
                }
            }
        }

    }
}
