/*
 * Shows one theme's detail page as a host activity with a transparent top bar drawn over a header
 * image, plus a nested fragment that pages the theme's articles for the intent's "id" extra. Each
 * response with a non-null theme fills the activity's header through loadHeader and fills the
 * fragment's own list header with the title and description. Each request after page 1 sends the
 * previous ThemeDetail back to the repository. Scrolling the list fades the top bar, status bar,
 * divider and title from clear to opaque over the first 180dp, and slides the avatar up. Pulling
 * the refresh header enlarges the avatar. The fragment changes the activity's views through its
 * getters, so it needs the activity's bindings in place before any scroll or pull event.
 */
package com.ralnorio.master.theme;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.github.mzule.activityrouter.annotation.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.base.BaseLoadListFragment;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.util.ViewAnimator;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.master.event.MasterEventRegistry;
import com.ralnorio.master.master.adapter.SpeechAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.model.MasterArticle;
import com.ralnorio.master.theme.entity.ThemeDetail;
import com.ralnorio.master.theme.entity.ThemeInfo;

import java.util.List;

import rx.Observable;

@Router(value = "theme/detail")
public class ThemeDetailActivity extends BaseTopBarActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.rl_top_title)
    RelativeLayout mRlTopTitle;
    @BindView(R.id.line)
    View mTopLine;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected Fragment createFragment() {
        return new DetailFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setDividerVisible(false);
        // Alpha 0 makes the status bar fully transparent, so the header image can draw beneath it.
        BarUtils.setStatusBarAlpha(this, 0, false);

        // The status bar only overlays content from KitKat on, so the title bar is pushed down by
        // the status bar height only there; otherwise it would sit under the system icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BarUtils.addMarginTopEqualStatusBarHeight(mRlTopTitle);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        activity.finish();
    }

    public ImageView getIvBack() {
        return mIvBack;
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public View getRlTopTitle() {
        return mRlTopTitle;
    }

    public View getTopLine() {
        return mTopLine;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    /**
     * Called from the fragment's response mapping, not at creation. The placeholder shows until
     * Glide finishes loading, or stays there if the load fails.
     */
    public void loadHeader(String imageUrl, String title) {
        mTvTitle.setText(title);
        Glide.with(activity)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_preload_head))
                .into(avatar);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_detail;
    }

    public static class DetailFragment extends BaseLoadListFragment<MasterArticle> {
        /**
         * Assigned in onViewCreated and null before it; the pull listener, the scroll listener and
         * onShow/onHide all dereference it.
         */
        ThemeDetailActivity activity;
        @BindView(R.id.refreshLayout)
        SmartRefreshLayout mRefreshLayout;
        /**
         * clampedScroll is scrollDistance capped at headerMaxHeight (180dp, converted to pixels
         * once when the fragment is built). scrollDistance is the running sum of every dy since
         * the list was created, so it assumes the list started at the top.
         */
        private int clampedScroll = 0;
        private int headerMaxHeight = SizeUtils.dp2px(180);
        private int scrollDistance = 0;
        private String themeId;
        /**
         * Holds the most recent response. It is sent back with each request after page 1 and
         * decides isLastPage once it is set.
         */
        private ThemeDetail themeDetail;

        private TextView titleView;
        private TextView descView;

        @Override
        @NonNull
        protected ItemAdapter<MasterArticle> createAdapter() {
            return new SpeechAdapter(this);
        }

        @Override
        protected Observable<List<MasterArticle>> loadItems(int page, MasterArticle lastItem) {
            // Page 1 passes null so the repository starts fresh. Later pages pass the previous
            // response, so pages depend on being loaded in order.
            return MasterRepository
                    .getInstance()
                    .getArticles(themeId, page==1?null:themeDetail)
                    .compose(RxTransformers.bindLifecycle(this))
                    .filter(e -> e.getData() != null)
                    .map(e -> {
                        themeDetail = e.getData();
                        ThemeInfo theme = themeDetail.getTheme();
                        // The instanceof test is also false when the fragment is detached and
                        // getActivity() is null, so a late response skips the header update.
                        if (theme != null && getActivity() instanceof ThemeDetailActivity) {
                            ((ThemeDetailActivity) getActivity()).loadHeader(theme.getBigImageUrl(), theme.getTitle());
                            // titleView and descView come from initRecyclerView, which must have
                            // run before the first response arrives.
                            descView.setText(theme.getDesc());
                            titleView.setText(theme.getTitle());
                        }
                        return themeDetail.getDataList();
                    });
        }

        @Override
        public boolean isLastPage() {
            // Before the first response the base class rule applies; after it, the server's flag
            // decides.
            if (themeDetail != null) {
                return themeDetail.isLastPage();
            } else {
                return super.isLastPage();
            }
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            activity = (ThemeDetailActivity) getActivity();
            // A missing extra leaves themeId null, and that null goes into every getArticles call.
            themeId = getActivity().getIntent().getStringExtra("id");
            MasterEventRegistry.register(this);
            // Enlarge the header image while the header is pulled down
            mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onHeaderPulling(RefreshHeader refreshLayout, float percent, int offset, int headerHeight, int extendHeight) {
                    XLog.d("onHeaderPulling --- percent : " + percent + "  offset： " + offset);
                    // percent grows from 0 as the header is pulled, so the scale is 1 + percent;
                    // for example, percent 0.5 gives 1.5x. While releasing, percent falls back
                    // toward 0 and the avatar returns to 1x.
                    activity.getAvatar().setScaleX(percent + 1);
                    activity.getAvatar().setScaleY(percent + 1);
                }

                @Override
                public void onHeaderReleasing(RefreshHeader refreshLayout, float percent, int offset, int headerHeight, int extendHeight) {
                    XLog.d("onHeaderReleasing --- percent : " + percent + "  offset： " + offset);
                    activity.getAvatar().setScaleX(percent + 1);
                    activity.getAvatar().setScaleY(percent + 1);
                }
            });
        }

        @Override
        public void onShow() {
            super.onShow();
            // While the fragment is shown the back icon sits over the header image, so it is
            // tinted white; onHide switches it to the color_666666 resource.
            activity.getIvBack().setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        }

        @Override
        public void onHide() {
            super.onHide();
            activity.getIvBack().setColorFilter(ContextCompat.getColor(context, R.color.color_666666), PorterDuff.Mode.SRC_IN);
        }


        @Override
        protected void initRecyclerView(SuperRecyclerView recyclerView) {
            super.initRecyclerView(recyclerView);
            // Inflating with the list as parent but without attaching gives the header the list's
            // layout params; setHeaderView does the adding.
            View headerView = LayoutInflater.from(context)
                    .inflate(R.layout.view_theme_detail_header, recyclerView, false);
            titleView = headerView.findViewById(R.id.title);
            descView = headerView.findViewById(R.id.desc);
            recyclerView.setHeaderView(headerView);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // The alpha byte is masked off so the scroll-derived alpha can be OR-ed into the
                // top byte. iconColor keeps its alpha because it is an end point of the back
                // icon's color blend.
                private int scrollBgColor = ContextCompat.getColor(context, android.R.color.white) & 0xffffff;
                private int iconColor = ContextCompat.getColor(context, R.color.color_666666);
                private int lineColor = ContextCompat.getColor(context, R.color.color_f6f6f6) & 0xffffff;
                private int titleColor = ContextCompat.getColor(context, R.color.color_222222) & 0xffffff;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // While the list has no data, scrolls are neither counted nor applied, so the
                    // empty or loading state leaves the bar transparent.
                    if (EmptyUtils.isEmpty(getData())) {
                        return;
                    }
                    scrollDistance += dy;

                    // Fade the title bar in as the list scrolls over the header
                    clampedScroll = scrollDistance > headerMaxHeight ? headerMaxHeight : scrollDistance;
                    activity.getRlTopTitle().setBackgroundColor(clampedScroll * 255 / headerMaxHeight << 24 | scrollBgColor);
                    BarUtils.setStatusBarColor(context, clampedScroll * 255 / headerMaxHeight << 24 | scrollBgColor, 0);
                    activity.getTopLine().setBackgroundColor(clampedScroll * 255 / headerMaxHeight << 24 | lineColor);
                    activity.getTvTitle().setTextColor(clampedScroll  * 255 / headerMaxHeight << 24 | titleColor);

                    // Uses the uncapped distance so the avatar keeps moving with the content after
                    // the bar is fully opaque.
                    activity.getAvatar().setTranslationY(-scrollDistance);
                    // Blends from opaque white at the top to iconColor at full scroll, using the
                    // same 0..1 fraction as the bar alpha.
                    activity.getIvBack().setColorFilter(ViewAnimator.evaluateColor((float) clampedScroll / headerMaxHeight, scrollBgColor | 0xff000000, iconColor), PorterDuff.Mode.SRC_IN);

                    // Light status bar mode is switched on only once the bar is fully opaque
                    // white, and off at any smaller scroll.
                    if (clampedScroll >= headerMaxHeight) {
                        ViewAnimator.setStatusBarLightMode(context, true);
                    } else {
                        ViewAnimator.setStatusBarLightMode(context, false);
                    }
                }
            });
        }

        @Override
        protected boolean isLoadMoreEnabled() {
            return true;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_theme_detail;
        }
    }

}
