/*
 * Shows the user's collected articles in a recycler list with two row layouts, chosen by article
 * type, and lets each row slide open to reveal a delete button. The holders are inner classes that
 * read the outer adapter's fragment, item list and SwipeMenuManager. Tapping a row opens the
 * article detail screen with a copy of all loaded items, and tapping the name or photo of a master
 * row routes to that master's page. Delete removes the row locally, sends an uncollect request and
 * refreshes the fragment's empty state. setSwipeHelper must be called before the user can tap or
 * long-press a row, because those handlers call swipeHelper directly.
 */
package com.ralnorio.master.user.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.base.util.ImageUrlBuilder;
import com.ralnorio.base.util.ViewAnimator;
import com.ralnorio.base.util.glide.CornerTransform;
import com.ralnorio.base.widget.swipe.SwipeMenuItem;
import com.ralnorio.base.widget.swipe.SwipeMenuManager;
import com.ralnorio.master.R;
import com.ralnorio.master.article.SpeechDetailActivity;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.coin.widget.CoinKindLayout;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.user.activity.UserCollectFragment;
import com.ralnorio.master.user.model.CollectList;
import com.ralnorio.master.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserCollectAdapter extends BaseRecyclerAdapter<CollectList, UserCollectAdapter.ViewHolder> {
    /**
     * These view-type ids must match between getItemViewType and createViewHolder.
     */
    private static final int VIEW_TYPE_COIN = 1;
    private static final int VIEW_TYPE_MASTER = 2;
    private UserCollectFragment fragment;
    private SwipeMenuManager swipeHelper;

    public UserCollectAdapter(UserCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Items are CollectList values read as Coin. An article type of "1" selects the coin
        // layout, and any other value, for example "2", selects the master layout.
        Coin coin = getItems().get(position);
        return StringUtils.equals(coin.getArticleType(), "1") ? VIEW_TYPE_COIN : VIEW_TYPE_MASTER;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Any view type other than VIEW_TYPE_COIN falls through to the master layout.
        if (VIEW_TYPE_COIN == viewType)
            return new ViewHolderCoin(inflater.inflate(R.layout.item_collect_coin, parent, false));
        return new ViewHolderMaster(inflater.inflate(R.layout.item_collect_speech, parent, false));
    }

    @Override
    public void bindItem(ViewHolder vh, int position, CollectList item) {
        // The item goes to the holder's setCoin override, which stores it and fills that row
        // type's views.
        vh.setCoin(item);
    }

    public void setSwipeHelper(SwipeMenuManager swipeHelper) {
        this.swipeHelper = swipeHelper;
    }

    /**
     * The class is non-static so holders can reach fragment, swipeHelper, getItems and removeItem
     * on the owning adapter.
     */
    public abstract class ViewHolder extends BaseSwipeViewHolder implements SwipeMenuItem {
        @BindView(R.id.item_content)
        TextView mItemContent;
        @BindView(R.id.item_label)
        TextView mItemLabel;
        @BindView(R.id.menu_delete)
        View mMenuDelete;
        @BindView(R.id.content)
        View mContent;
        /**
         * Null until setCoin first runs; the click handlers act on whatever item was bound last.
         */
        Coin coin;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setCoin(Coin coin) {
            this.coin = coin;
        }

        @OnClick(R.id.content)
        public void onContentClick() {
            if (EmptyUtils.isNotEmpty(coin)) {
                swipeHelper.closeAll();
                // The detail screen gets a fresh list copy of all current items plus the tapped
                // one, so later removals here do not change the list passed to it.
                fragment.startActivity(SpeechDetailActivity.newIntent(fragment.getActivity(),
                        new ArrayList<Coin>(getItems()), coin));
            }
        }

        @OnLongClick(R.id.content)
        public boolean onContentLongClick() {
            // If this row's menu is already open, the long press is not consumed. Otherwise every
            // open menu is closed first, so at most one row stays open.
            if (swipeHelper.isMenuOpen(this)) return false;
            swipeHelper.closeAll();
            swipeHelper.open(this);
            return true;
        }

        @OnClick(R.id.menu_delete)
        public void onDeleteClick() {
            swipeHelper.closeAll();
            // Removing the row locally happens before the network call, so the list updates
            // without waiting. The cast holds because every item bound by this adapter is a
            // CollectList.
            removeItem((CollectList) coin);
            MasterRepository.getInstance().collect(coin.getArticleId(),
                    StringUtils.equals(coin.getArticleType(), "1") ? null : coin.getMediaId(), false);
            // Called after removeItem, so the fragment checks the item count that no longer
            // includes the deleted row.
            fragment.updateEmptyState();
        }

    }

    public class ViewHolderCoin extends UserCollectAdapter.ViewHolder implements SwipeMenuItem {
        @BindView(R.id.item_title)
        TextView mItemTitle;
        @BindView(R.id.item_share)
        TextView mItemShare;
        @BindView(R.id.item_tags)
        CoinKindLayout mItemTags;

        ViewHolderCoin(View itemView) {
            super(itemView);
            // A tap anywhere on the row opens the same detail screen as a tap on the content view.
            itemView.setOnClickListener(view -> openDetail(view));
        }

        final void openDetail(View view) {
            fragment.startActivity(SpeechDetailActivity.newIntent(fragment.getActivity(),
                    new ArrayList<Coin>(getItems()), coin));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setCoin(Coin coin) {
            super.setCoin(coin);
            // The text is set even when hidden, so a recycled row never keeps an old title.
            mItemTitle.setVisibility(EmptyUtils.isNotEmpty(coin.getTitle()) ? View.VISIBLE : View.GONE);
            mItemTitle.setText(coin.getTitle());
            mItemContent.setText(coin.getDigest());
            // Date, two spaces, then the read label and count, giving for example the date
            // followed by "  阅读 120".
            mItemLabel.setText(coin.getPostDateString() + "  阅读 " + coin.getViewCount());

            List<Coin.CoinTags> coinTags = coin.getCoinTags();
            mItemTags.setVisibility(EmptyUtils.isNotEmpty(coinTags) ? View.VISIBLE : View.GONE);
            mItemTags.setTags(coinTags);
        }

        @OnClick(R.id.item_share)
        public void shareClick() {
            // Does nothing before an item is bound or when the fragment is not attached to an
            // activity.
            if (coin == null || fragment.getActivity() == null) return;
            ShareDialog shareDialog = new ShareDialog(fragment.getActivity());
            String title = EmptyUtils.isNotEmpty(coin.getTitle()) ? coin.getTitle() : coin.getDigest();
            // The share title is the English and Chinese coin names in brackets followed by the
            // title, or by the digest when the title is empty.
            shareDialog.setTitle("[" + coin.getShareCoinEnName() + coin.getShareCoinCnName() + "]" + title);
            shareDialog.setLink(coin.getShareArticleUrl());
            // The dialog is shown through the GrowingIO agent, not by calling show directly.
            VdsAgent.showDialog(shareDialog);
        }

        @Override
        public float getMenuWidth() {
            // The menu width is the delete button's measured width, so it is 0 until the row has
            // been laid out.
            return mMenuDelete.getWidth();
        }

        @NonNull
        @Override
        public View getContentView() {
            return mContent;
        }

    }

    public class ViewHolderMaster extends UserCollectAdapter.ViewHolder implements SwipeMenuItem {
        @BindView(R.id.item_photo)
        ImageView mItemPhoto;
        @BindView(R.id.item_name)
        TextView mItemName;
        @BindView(R.id.item_img)
        ImageView mItemImg;

        ViewHolderMaster(View itemView) {
            super(itemView);
        }

        @Override
        public void setCoin(Coin coin) {
            super.setCoin(coin);
            //设置头像 名字
            ImageLoader.with(fragment).load(coin.getMediaLogo())
                    .placeholder(R.mipmap.ic_preload_photo).circleCrop().into(mItemPhoto);
            mItemName.setText(coin.getMediaName());

            mItemContent.setText(coin.getTitle());
            // The title's line count is measured with 290 / 2 = 145 as the width argument. For
            // example, 3 lines counts as short and allows the image, while 4 lines hides it.
            int lineCount = ViewAnimator.getLineCount(coin.getTitle(), mItemContent, 290 / 2);
            boolean shortContent = lineCount <= 3;
            boolean hasImg = EmptyUtils.isNotEmpty(coin.getHeadImgUrl());
            //标题不超过三行且有图时才显示配图
            mItemImg.setVisibility(shortContent && hasImg ? View.VISIBLE : View.GONE);
            // Glide is only asked to load when the image is shown; the URL is resized to 90dp in
            // pixels and drawn with corner radius 3 and a 500 ms cross-fade.
            if (hasImg && shortContent) {
                int width = SizeUtils.dp2px(90);
                Glide.with(fragment)
                        .load(ImageUrlBuilder.getInstance().resize(coin.getHeadImgUrl(), width))
                        .apply(RequestOptions.bitmapTransform(new CornerTransform(3).build())
                                .placeholder(R.mipmap.ic_preload_head))
                        .transition(new DrawableTransitionOptions().crossFade(500))
                        .into(mItemImg);
            }

            // This label uses three spaces before the read count, where the coin row uses two.
            mItemLabel.setText(coin.getPostDateString() + "   阅读 " + coin.getViewCount());

            // Tags the row view with the article id for GrowingIO tracking.
            GrowingIO.setViewContent(itemView, coin.getArticleId());
        }

        @OnClick({R.id.item_name, R.id.item_photo})
        public void onTitleClick() {
            // Routes to the master detail page using the bound item's media id.
            fragment.route("master/detail").with("id", coin.getMediaId()).start();
        }

        @Override
        public float getMenuWidth() {
            // Same width rule as the coin row: the delete button's measured width, 0 before
            // layout.
            return mMenuDelete.getWidth();
        }

        @NonNull
        @Override
        public View getContentView() {
            return mContent;
        }
    }
}
