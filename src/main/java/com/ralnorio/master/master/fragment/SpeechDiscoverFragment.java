/*
 * Specializes the speech article list for the discover tab: pages come from the discover speech
 * feed, the search bar opens global search, and a row of banner images sits above the articles as
 * a header. The header is inflated hidden when the recycler is set up. It is refilled or hidden
 * each time loadDiscoverBanners gets a successful response, and each banner opens its own URL when
 * tapped.
 */
package com.ralnorio.master.master.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.model.Banner;
import com.ralnorio.master.master.model.SpeechPage;
import com.ralnorio.master.widget.ImageLoader;

import java.util.List;

import rx.Observable;

public class SpeechDiscoverFragment extends SpeechFragment {
    @BindView(R.id.searchBar)
    AppBarLayout mSearchBar;
    /**
     * Created in setupRecyclerView, so loadDiscoverBanners relies on that having run first.
     */
    private LinearLayout discoverHeader;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.searchBar)
    public void onSearchClick() {
        navigate("search/all");
    }

    @Override
    protected Observable<ApiResponse<SpeechPage>> requestPage(int page, SpeechPage pageInfo) {
        // Passes the previous page info along so the repository can continue from it.
        return MasterRepository.getInstance().fetchSpeechPage(page, pageInfo);
    }

    @Override
    protected void setupRecyclerView(SuperRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        discoverHeader = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.item_home_master_discover_header, recyclerView, false);
        // Hidden at first, so the header takes no space before any banners arrive.
        discoverHeader.setVisibility(View.GONE);
        recyclerView.setHeaderView(discoverHeader);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speech;
    }

    @Override
    public void loadDiscoverBanners() {
        super.loadDiscoverBanners();
        addSubscription(MasterRepository.getInstance().fetchDiscoverBanners()
                .compose(RxTransformers.applySchedulers())
                .filter(ApiResponse::isSuccess)
                .subscribe(resp -> {
                    List<Banner> banners = resp.getData();
                    // A null or empty banner list hides the header.
                    if (EmptyUtils.isEmpty(banners)) {
                        discoverHeader.setVisibility(View.GONE);
                    } else {
                        // Old banners are removed first, so a repeated load replaces them instead
                        // of appending.
                        discoverHeader.removeAllViews();
                        discoverHeader.setVisibility(View.VISIBLE);
                        for (Banner banner : banners) {
                            ImageView image = new ImageView(getContext());
                            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.with(this)
                                    .load(banner.getImageUrl())
                                    .override(getResources().getDisplayMetrics().widthPixels / 3)
                                    .into(image);

                            // A zero width with weight 1 makes all banners share the row width
                            // equally, each 65dp tall with 5dp margins on both sides.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, SizeUtils.dp2px(65));
                            params.weight = 1;
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            params.leftMargin = SizeUtils.dp2px(5);
                            params.rightMargin = SizeUtils.dp2px(5);
                            discoverHeader.addView(image, params);
                            // The lambda captures this iteration's banner, so each image opens its
                            // own URL.
                            image.setOnClickListener(v -> onBannerClick(banner, v));
                        }
                    }
                }));
    }

    final void onBannerClick(Banner banner, View v) {
        navigate(banner.getUrl());
    }
}
