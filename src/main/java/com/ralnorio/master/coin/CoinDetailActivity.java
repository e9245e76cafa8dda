/*
 * Shows one coin's detail screen, opened through the coin/detail route with the coin id in the
 * intent extra id. The activity hosts a DetailFragment that pages the coin's articles from
 * CoinRepository into a list whose header, bound by HeaderHolder, shows the coin's info, while a
 * second DetailHolder fills a floating bar that slides in once the list scrolls past the header
 * name. Each page response replaces coinDetail and coinInfo and rebinds both holders; RxBus
 * subscribe and notification events update the same coinInfo. Sharing reads the fragment's
 * coinInfo and coinDetail, so it does nothing until coin info has loaded.
 */
package com.ralnorio.master.coin;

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
import com.growingio.android.sdk.agent.VdsAgent;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.base.util.ViewAnimator;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.base.ui.TopBar;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.helper.FollowHelper;
import com.ralnorio.master.coin.event.CoinNotificationEvent;
import com.ralnorio.master.coin.event.CoinSubscribeEvent;
import com.ralnorio.master.coin.adapter.CoinAllAdapter;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.coin.model.CoinDetailResult;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.master.event.MasterEventRegistry;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.master.widget.NotificationLayout;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

import java.util.List;

import rx.Observable;

@Router("coin/detail")
public class CoinDetailActivity extends BaseTopBarActivity {
    /**
     * Kept from createFragment so onShareClick can read the loaded coin data.
     */
    private DetailFragment fragment;

    @Override
    protected Fragment createFragment() {
        return fragment = new DetailFragment();
    }

    @Override
    protected void initView() {
        super.initView();

        setupTopBar();

        getTopBar().setDividerVisible(false);
        // The share icon is set up here, but the fragment's showContent and showError switch its
        // visibility.
        getTopBar().setRightIcon(R.drawable.ic_statusbar_share, this::onShareClick);
    }

    final void onShareClick(View v) {
        CoinInfo coinInfo = fragment.coinInfo;
        // Returns without a dialog until a response carrying coin info has been loaded.
        if (EmptyUtils.isEmpty(coinInfo)) return;

        ShareDialog dialog = new ShareDialog(context);
        dialog.setTitle("[" + coinInfo.getCoinEnName() + coinInfo.getCoinCnName() + "]的最新文章都在这里，已有" + coinInfo.getSubCount() + "人正在追踪");
        dialog.setImageUrl(coinInfo.getCoinLogo());
        // coinDetail is non-null here, because coinInfo is only ever assigned right after
        // coinDetail in loadItems.
        dialog.setLink(fragment.coinDetail.getCoinShareUrl());
        // Shown through VdsAgent so the agent sees the show.
        VdsAgent.showDialog(dialog);
    }

    /**
     * Pages Coin items through loadItems while header and floating holders show the same CoinInfo;
     * both holders must exist before the first response, because loadItems binds them.
     */
    public static class DetailFragment extends BaseLoadListFragment<Coin> {
        @BindView(R.id.detail_float_layout) View mDetailFloatLayout;
        @BindView(R.id.follow) FollowNumberView follow;

        /**
         * Read from the activity intent in onViewCreated and sent with every page request.
         */
        private String coinId;

        private HeaderHolder headerHolder;
        private DetailHolder detailHolder;

        /**
         * Latest page response; passed back into the next getCoinDetail call and read by
         * isLastPage.
         */
        private CoinDetailResult coinDetail;
        private CoinInfo coinInfo;

        @NonNull
        @Override
        protected ItemAdapter<Coin> createAdapter() {
            return new CoinAllAdapter(this);
        }

        @Override
        protected Observable<List<Coin>> loadItems(int page, Coin last) {
            // Each emission stores the response, rebinds both holders when it carries coin info
            // and emits only the article list to the base list loader.
            return CoinRepository.getInstance()
                    .getCoinDetail(coinId, page, coinDetail)
                    .compose(RxTransformers.bindLifecycle(this))
                    .filter(it -> it.getData() != null)
                    .map(it -> {
                        coinDetail = it.getData();

                        // A page without coin info still replaces coinDetail but leaves coinInfo
                        // and both holders as they were.
                        if (coinDetail.getCoinInfo() != null) {
                            coinInfo = coinDetail.getCoinInfo();

                            headerHolder.bind(coinInfo);
                            detailHolder.bind(coinInfo);

                            getActivity().setTitle(coinInfo.getCoinEnName() + " " + coinInfo.getCoinCnName());
                        }

                        return coinDetail.getArticleList();
                    });
        }

        @Override
        public boolean isLastPage() {
            // Before the first response arrives, the base class decides.
            return coinDetail != null ? coinDetail.isLastPage() : super.isLastPage();
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            coinId = getActivity().getIntent().getStringExtra("id");

            detailHolder = new DetailHolder(mDetailFloatLayout);

            ViewAnimator.prepare(mDetailFloatLayout);
            // Starts the title text one top-bar height below its place, hidden until
            // updateFloatLayout slides it back to 0.
            getTopBar().getTitleTextView().setTranslationY(getTopBar().getTopBarHeight());
            // Uses the layout params height because the view is not laid out yet and getHeight
            // would give 0; this assumes a fixed height in those params.
            mDetailFloatLayout.setTranslationY(-mDetailFloatLayout.getLayoutParams().height);

            addSubscription(RxBus.getInstance()
                    .toObservable(CoinSubscribeEvent.class)

                    .filter(it -> {
                        // Passes only events for this coin whose subscribed flag differs from
                        // coinInfo; e.g. subscribed true while coinInfo is already subscribed is
                        // dropped, so nothing is rebound for a state already shown.
                        return coinInfo != null && coinInfo.getId().equals(it.coinId) && coinInfo.isSubscribe() != it.subscribed;
                    })

                    .subscribe(it -> {
                        coinInfo.setSubscribe(it.subscribed);

                        headerHolder.bind(coinInfo);
                        detailHolder.bind(coinInfo);
                    }));

            addSubscription(RxBus.getInstance()
                    .toObservable(CoinNotificationEvent.class)

                    .filter(it -> {
                        // The switch and the stored flag must both differ from the event, so an
                        // event matching either one is ignored.
                        return coinInfo != null
                                && coinInfo.getId().equals(it.coinId)
                                && headerHolder.switchButton.isChecked() != it.enabled
                                && coinInfo.isNotification() != it.enabled;
                    })

                    .subscribe(it -> {
                        // coinInfo is updated before setChecked: after bind, headerHolder.info is
                        // this same object, so if setChecked reaches onSwitchChange the flags
                        // already match and setNotification is not called again.
                        coinInfo.setIsNotification(String.valueOf(it.enabled));

                        headerHolder.switchButton.setChecked(it.enabled);
                    }));

            MasterEventRegistry.register(this);
        }

        @Override
        public void showEmpty() {
            super.showEmpty();

            // The header stays in the list even with no articles, so its own empty layout stands
            // in for the content.
            headerHolder.emptyLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void showContent() {
            super.showContent();

            // Sharing is offered once content is shown and withdrawn again on error.
            getTopBar().getRightImageView().setVisibility(View.VISIBLE);

            headerHolder.emptyLayout.setVisibility(View.GONE);
        }

        @Override
        public void showError() {
            super.showError();

            getTopBar().getRightImageView().setVisibility(View.GONE);
        }

        /**
         * Sum of vertical scroll deltas while the list has data; nothing in this class resets it.
         */
        private int scrollOffset = 0;
        private int headerNameBottom;

        @Override
        protected void initRecyclerView(SuperRecyclerView recyclerView) {
            super.initRecyclerView(recyclerView);

            View headerView = LayoutInflater.from(context).inflate(R.layout.view_coin_detail_header, recyclerView, false);
            headerHolder = new HeaderHolder(headerView);
            recyclerView.setHeaderView(headerView);

            // Pixel offset past which the header's name counts as scrolled away.
            headerNameBottom = getResources().getDimensionPixelSize(R.dimen.master_detail_header_name_bottom);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Deltas are ignored while the list has no data, so an empty list cannot
                    // reveal the title.
                    if (EmptyUtils.isEmpty(getData())) return;

                    scrollOffset += dy;

                    // Example: with headerNameBottom 120 and deltas 50, 50, 30, the sum 130
                    // exceeds 120 and the title and floating bar slide in; scrolling back up by 20
                    // gives 110 and they slide out.
                    updateFloatLayout(scrollOffset > headerNameBottom);
                }
            });
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_coin_detail;
        }

        /**
         * Last state passed to updateFloatLayout; hideFloatLayout reads it to know whether the
         * floating bar is meant to be shown.
         */
        private boolean titleVisible;

        private void updateFloatLayout(boolean titleVisibility) {
            // Returns when the state is unchanged, so the animations start only when the threshold
            // is crossed, not on every scroll event.
            if (titleVisible == titleVisibility) return;

            titleVisible = titleVisibility;

            TopBar topBar = getTopBar();
            topBar.getTitleTextView()
                    .animate()
                    .translationY(titleVisibility ? 0 : topBar.getTopBarHeight())
                    .setDuration(500)
                    .start();

            // 名称可见且已订阅时，不再显示悬浮布局
            if (titleVisibility && coinInfo != null && coinInfo.isSubscribe()) return;
            // Hiding always runs, even for a subscribed coin, so a bar shown before subscribing
            // still slides away.
            mDetailFloatLayout
                    .animate()
                    .translationY(titleVisibility ? 0 : -mDetailFloatLayout.getHeight())
                    .setDuration(500)
                    .start();
        }

        private void hideFloatLayout() {
            // Acts only while the title is shown, because otherwise the floating bar is already
            // off screen.
            if (titleVisible) {
                mDetailFloatLayout
                        .animate()
                        .translationY(-mDetailFloatLayout.getHeight())
                        .setDuration(500)
                        .start();
            }
        }

        /**
         * Binds the list header view; it inherits the follow counter, avatar, name, description,
         * article count and follow button from DetailHolder under the same ids, and adds the coin
         * facts, the expandable description and the notification switch.
         */
        class HeaderHolder extends DetailHolder {
            @BindView(R.id.publish_time) TextView publishTime;
            @BindView(R.id.publish_count) TextView publishCount;
            @BindView(R.id.white_paper) TextView whitePaper;
            @BindView(R.id.website) TextView website;
            @BindView(R.id.desc_up) TextView descUp;
            @BindView(R.id.desc_down) View descDown;
            @BindView(R.id.desc_more) View descMore;
            @BindView(R.id.empty_layout) View emptyLayout;
            @BindView(R.id.notification_layout) NotificationLayout notificationLayout;
            @BindView(R.id.notification_switch) SwitchButton switchButton;

            HeaderHolder(View rootView) {
                super(rootView);
            }

            @OnCheckedChanged(R.id.notification_switch)
            public void onSwitchChange(boolean it) {
                // Writes and calls the repository only on a real change, so setChecked calls from
                // bind or from events that already updated info do nothing here.
                if (info.isNotification() != it) {
                    info.setIsNotification(String.valueOf(it));

                    CoinRepository.getInstance().setNotification(info, it);
                }
            }

            @OnClick(R.id.desc_more)
            public void onDescMoreClick(View v) {
                // descMore's selected state marks the expanded description: selected shows
                // descDown and hides descUp, and the two handlers below set it to match the view
                // they reveal.
                v.setSelected(!v.isSelected());

                if (v.isSelected()) {
                    descUp.setVisibility(View.GONE);
                    descDown.setVisibility(View.VISIBLE);
                } else {
                    descUp.setVisibility(View.VISIBLE);
                    descDown.setVisibility(View.GONE);
                }
            }

            @OnClick(R.id.desc_down)
            public void onDescDownClick(View v) {
                descMore.setSelected(false);
                descUp.setVisibility(View.VISIBLE);
                descDown.setVisibility(View.GONE);
            }

            @OnClick(R.id.desc_up)
            public void onDescUpClick(View v) {
                descMore.setSelected(true);
                descUp.setVisibility(View.GONE);
                descDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void bind(CoinInfo info) {
                super.bind(info);

                // The notification block stays folded while the coin is not subscribed.
                notificationLayout.setFolded(!info.isSubscribe());
                // Runs after super.bind has set info, so any onSwitchChange this triggers sees
                // matching values and makes no repository call.
                switchButton.setChecked(info.isNotification());

                desc.setText("简介：" + info.getDesc());
                // descUp shows a copy of the full description text, label included.
                descUp.setText(desc.getText());

                publishTime.setText("发行时间：" + info.getPublishTime());
                // The raw publish count string is parsed and then reformatted by StringUtils2
                // before display.
                publishCount.setText("发行总量：" + StringUtils2.format(StringUtils2.parse(info.getPublishCount())));

                whitePaper.setText("白  皮  书：" + info.getWhitePaper());

                website.setText("官方网站：" + info.getWebsite());
            }
        }

        /**
         * Used twice, for the floating layout and, through HeaderHolder, for the list header, so
         * both sets of views show the same coin.
         */
        class DetailHolder {
            @BindView(R.id.follow) FollowNumberView follow;
            @BindView(R.id.avatar) ImageView avatar;
            @BindView(R.id.name) TextView name;
            @BindView(R.id.desc) TextView desc;
            @BindView(R.id.number) TextView number;
            @BindView(R.id.follow_btn) FollowButton followBtn;

            View rootView;
            CoinInfo info;

            DetailHolder(View rootView) {
                this.rootView = rootView;

                // ButterKnife picks the binding for the runtime class, so a HeaderHolder gets the
                // header binding, which also fills these shared fields.
                ButterKnife.bind(this, rootView);
            }

            @OnClick(R.id.follow_btn)
            void onFollowClick(FollowButton v) {
                if (v.isFollowed()) {
                    // When the clicked button reports followed, both buttons are reset to
                    // unfollowed and set to followed again only inside the callback passed to
                    // FollowHelper.follow, together with the counter increase and showing the
                    // notification block.
                    headerHolder.followBtn.setFollowed(false);
                    detailHolder.followBtn.setFollowed(false);

                    FollowHelper.follow(DetailFragment.this, info, () -> {
                        headerHolder.followBtn.setFollowed(true);
                        detailHolder.followBtn.setFollowed(true);

                        headerHolder.notificationLayout.setVisible(true);

                        headerHolder.follow.increase();
                        detailHolder.follow.increase();

                        // 关注成功后收起悬浮布局
                        hideFloatLayout();
                    });
                } else {
                    // Unfollowing updates the counters and buttons at once, without waiting on the
                    // unsubscribe call.
                    headerHolder.follow.decrease();
                    detailHolder.follow.decrease();

                    CoinRepository.getInstance().unsubscribe(info);

                    headerHolder.followBtn.setFollowed(false);
                    detailHolder.followBtn.setFollowed(false);

                    headerHolder.notificationLayout.setVisible(false);
                }

                // Resyncs the switch with info, whose notification flag may have changed by
                // following or unfollowing.
                headerHolder.switchButton.setChecked(info.isNotification());
            }

            /**
             * Stores info for the click handlers and fills the views; the fragment passes the same
             * CoinInfo object to both holders.
             */
            public void bind(CoinInfo info) {
                this.info = info;

                ImageLoader.with(DetailFragment.this)
                        .load(info.getCoinLogo())
                        .circleCrop()
                        .placeholder(R.mipmap.ic_preload_photo)
                        .into(avatar);

                name.setText(info.getCoinEnName() + " " + info.getCoinCnName());

                follow.setNumber(info.getSubscribeCount());

                number.setText(info.getArticleCount() + "条动态");

                followBtn.setFollowed(info.isSubscribe());
            }
        }
    }
}
