/*
 * Lists the user's subscribed coins in rows that swipe open a delete menu. Each row shows a logo,
 * names, an article count, the last-update time, a new-article badge and a push toggle. Rows use
 * the owning fragment for image loading, navigation and empty-state refresh, and SwipeMenuManager
 * for the menu. setSwipeManager must run before any row is tapped, long-pressed or deleted, since
 * those handlers use it without a null check. Push changes and unsubscribes go through
 * CoinRepository.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.base.widget.swipe.SwipeMenuItem;
import com.ralnorio.base.widget.swipe.SwipeMenuManager;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.user.activity.UserCoinActivity;
import com.ralnorio.master.widget.ImageLoader;

public class UserCoinAdapter extends BaseRecyclerAdapter<CoinInfo, UserCoinAdapter.ViewHolder> {

    /**
     * The fragment scopes image loading, starts the detail route, and recomputes the empty state
     * after a delete.
     */
    private UserCoinActivity.UserCoinFragment fragment;

    public UserCoinAdapter(UserCoinActivity.UserCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_coin_user_list, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, CoinInfo info) {
        holder.bind(info);
    }

    private SwipeMenuManager swipeManager;

    public void setSwipeManager(SwipeMenuManager swipeManager) {
        this.swipeManager = swipeManager;
    }


    public class ViewHolder extends BaseSwipeViewHolder implements SwipeMenuItem {

        @BindView(R.id.avatar)
        ImageView     mAvatar;
        @BindView(R.id.name)
        TextView      mName;
        @BindView(R.id.number)
        TextView      mNumber;
        @BindView(R.id.push)
        ImageView     mPush;
        @BindView(R.id.content)
        LinearLayout  mContent;
        @BindView(R.id.menu_delete)
        FrameLayout   mMenuDelete;
        @BindView(R.id.time)
        TextView      mTime;
        @BindView(R.id.number_new)
        TextView      mNumberNew;
        private CoinInfo coinInfo;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * The coin is stored so the click handlers act on whatever item this recycled row
         * currently shows.
         */
        public void bind(CoinInfo coinInfo) {
            this.coinInfo = coinInfo;
            ImageLoader.with(fragment).load(coinInfo.getCoinLogo()).placeholder(R.mipmap.ic_preload_photo).centerCrop().into(mAvatar);
            // English name first, then the Chinese name, separated by one space.
            mName.setText(coinInfo.getCoinEnName() + " " + coinInfo.getCoinCnName());
            mNumber.setText(coinInfo.getArticleCount() + "条动态");

            String lastUpdateTime = coinInfo.getLastUpdateTime();
            // Visibility is set in both branches because a recycled row may still carry the state
            // of a previous item.
            if (TextUtils.isEmpty(lastUpdateTime)) {
                mTime.setVisibility(View.GONE);
            } else {
                mTime.setVisibility(View.VISIBLE);
                mTime.setText(lastUpdateTime + "更新");
            }

            int newArticleCount = coinInfo.getNewArticleCount();
            // The badge appears only for positive counts: 3 shows "+3", while 0 or a negative
            // count hides it.
            if (newArticleCount > 0) {
                mNumberNew.setVisibility(View.VISIBLE);
                mNumberNew.setText("+" + newArticleCount);
            } else {
                mNumberNew.setVisibility(View.GONE);
            }

            updatePushState();
        }

        private void updatePushState() {
            // The GrowingIO content label records the toggle's on or off state alongside the icon.
            mPush.setImageResource(coinInfo.isNotification() ? R.drawable.ic_master_push_enable : R.drawable.ic_master_push_disable);
            GrowingIO.setViewContent(mPush, coinInfo.isNotification() ? "已开启" : "未开启");
        }

        @OnClick(R.id.push)
        public void onPushClick() {
            // The icon is redrawn from coinInfo afterwards, so it shows the new state only if
            // setNotification updates this same object.
            CoinRepository.getInstance().setNotification(coinInfo, !coinInfo.isNotification());
            updatePushState();
        }

        @OnClick(R.id.content)
        public void onContentClick() {
            if (EmptyUtils.isNotEmpty(coinInfo)) {
                swipeManager.closeAll();
                // The new-article count is reset and the row refreshed before navigating, so the
                // badge is gone when the user returns.
                coinInfo.setArticleUpdateCount("0");

                UserCoinAdapter.this.updateItem(coinInfo);

                fragment.route("coin/detail").with("id", coinInfo.getId()).start();

            }
        }

        @OnLongClick(R.id.content)
        public boolean onContentLongClick() {
            // Returning false leaves the long press unconsumed, so the normal click handler still
            // runs on release.
            if (swipeManager.isMenuOpen(this)) {
                return false;
            }
            // Other rows are closed first, so at most one delete menu is open at a time.
            swipeManager.closeAll();
            swipeManager.open(this);
            return true;
        }

        @OnClick(R.id.menu_delete)
        public void onDeleteClick() {
            swipeManager.closeAll();

            // The row is removed from the adapter before unsubscribing, so updateEmptyState sees
            // the shortened list.
            UserCoinAdapter.this.removeItem(coinInfo);
            CoinRepository.getInstance().unsubscribe(coinInfo);
            fragment.updateEmptyState();
        }

        @Override
        public float getMenuWidth() {
            // The measured width of the delete frame, which is 0 until the row has been laid out.
            return mMenuDelete.getWidth();
        }

        @Override
        @NonNull
        public View getContentView() {
            return mContent;
        }
    }
}
