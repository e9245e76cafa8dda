/*
 * Hosts a screen, reachable by the route coin/add, for browsing coins by type. The activity hides
 * its top bar, wires its finish and search buttons, and supplies CoinTraceFragment as its content.
 * Once its view exists, the fragment fetches coin types, prepends an extra entry and feeds the
 * list to a pager whose tabs mirror it. A drop-down type menu and a rotating arrow stay in step
 * through arrowClick, and the expanded flag flips only when the arrow's animation ends. Picking a
 * type in the menu also goes through arrowClick, as does selecting a tab while the menu is
 * showing.
 */
package com.ralnorio.master.coin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseRefreshFragment;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.widget.tablayout.OnTabSelectListener;
import com.ralnorio.base.widget.tablayout.SlidingTabLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.adapter.CoinTracePagerAdapter;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.model.CoinAllNotionType;
import com.ralnorio.master.coin.widget.CoinTraceTypeMenu;
import com.ralnorio.master.search.type.SearchType;

import java.util.List;

@Router("coin/add")
public class CoinTraceActivity extends BaseTopBarActivity {
    @OnClick(R.id.tv_finish)
    public void onFinishClick() {
        activity.finish();
    }

    @OnClick(R.id.tv_search)
    public void onSearchClick() {
        // Passes the ordinal of SearchType.Coin under from, so the receiver gets an int;
        // reordering that enum changes the value sent.
        route("search/all")
                .with("from", SearchType.Coin.ordinal())
                .start();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hidden after super.initViews so the base class has finished setting the bar up first;
        // the layout carries its own finish and search controls.
        getTopBar().hide();
    }

    @Override
    protected Fragment createFragment() {
        return new CoinTraceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_coin;
    }


    public static class CoinTraceFragment extends BaseRefreshFragment {

        @BindView(R.id.tabLayout)
        SlidingTabLayout mTabLayout;

        @BindView(R.id.iv_pull)
        ImageView mIvPull;
        @BindView(R.id.viewPager)
        ViewPager mViewPager;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.coinTypeMenu)
        CoinTraceTypeMenu mCoinTypeMenu;


        /**
         * Becomes true when the open animation finishes and false when the close animation
         * finishes, so it lags the menu itself by the 300 ms of the animation.
         */
        private boolean isExpanded;
        private ObjectAnimator arrowAnimator;
        private float arrowStartRotation = 0.0f;
        private float arrowEndRotation = 180.0f;
        /**
         * Null until the type request succeeds, and arrowClick does nothing while it is null. Once
         * set, it holds the server list with the extra entry at index 0, so tab positions and list
         * indexes match.
         */
        private List<CoinAllNotionType> coinTypes;

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Starts hidden so that the initial false of isExpanded matches what is on screen.
            mCoinTypeMenu.hide();

            //币种类型接口
            addSubscription(CoinRepository.getInstance().getCoinTypes()
                    .compose(RxTransformers.bindToFragment(this))
                    .subscribe(coinAllNotionModel -> {
                        coinTypes = coinAllNotionModel.getData();
                        if (EmptyUtils.isNotEmpty(coinTypes)) {
                            // Extra first entry with id all. Because it is inserted at index 0, a
                            // server list of 3 types yields 4 tabs, and tab 0 stands for all
                            // coins.
                            final CoinAllNotionType type = new CoinAllNotionType();
                            type.setRelatedNotion("全部币");
                            type.setId("all");
                            coinTypes.add(0, type);

                            // The adapter and tabs are set up only for a non-empty list, so an
                            // empty response leaves the pager without pages.
                            mViewPager.setAdapter(new CoinTracePagerAdapter(
                                    getChildFragmentManager(), coinTypes));
                            mTabLayout.setViewPager(mViewPager);
                        }
                    }));

            mCoinTypeMenu.setOnTypeClickListener(
                    index -> {
                        // Menu indexes line up with tab positions because both come from
                        // coinTypes.
                        mTabLayout.setCurrentTab(index);
                        arrowClick();
                    }
            );

            mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Closes the menu only when it is showing, so ordinary tab changes never open
                    // it.
                    if (mCoinTypeMenu.isMenuVisible())
                        arrowClick();
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        }

        /**
         * Toggles the type menu and animates the arrow between 0 and 180 degrees. The menu is
         * shown or hidden on every call, but a new animation starts only when none is running. For
         * example, with isExpanded false, the menu is filled from coinTypes at the current tab and
         * the arrow turns from 0 to 180. After 300 ms isExpanded becomes true.
         */
        @OnClick(R.id.iv_pull_bg)
        public void arrowClick() {
            if (coinTypes == null) return;
            if (isExpanded) {
                mCoinTypeMenu.hide();
            } else {
                mCoinTypeMenu.setTypes(coinTypes, mTabLayout.getCurrentTab());
            }

            // A tap during a running animation returns here, leaving the rotation values and
            // isExpanded as they are.
            if (arrowAnimator != null && arrowAnimator.isRunning()) return;

            arrowStartRotation = isExpanded ? 180f : 0.0f;
            arrowEndRotation = !isExpanded ? 180f : 0f;
            arrowAnimator = createRotateAnimator(mIvPull, arrowStartRotation, arrowEndRotation);
            arrowAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Flipped when the animation ends rather than when it starts, so the next call
                    // reads the state the arrow has actually reached.
                    isExpanded = !isExpanded;
                }
            });
            arrowAnimator.start();

        }

        /**
         * Builds, but does not start, a linear 300 ms animation of the view's rotation property
         * from start to end degrees.
         */
        public ObjectAnimator createRotateAnimator(View target, float start, float end) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", start, end);
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            return animator;
        }

        @Override
        protected boolean useRefresh() {
            return false;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_add_coin;
        }
    }
}
