/*
 * Backs the read-history list, showing each Coin item either as a coin article row or as a speech
 * row, depending on its article type. getItemViewType picks the type from the item, and
 * createViewHolder inflates the matching layout and holder. bindItem hands the item to the
 * holder's bind, which stores it for later clicks and fills the views. A row click opens the
 * detail screen with the whole item list and the clicked item. The fragment given to the
 * constructor is used for navigation, sharing and image-request lifecycles.
 */
package com.ralnorio.master.user.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.base.util.ImageUrlBuilder;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.base.util.ViewAnimator;
import com.ralnorio.base.util.glide.CornerTransform;
import com.ralnorio.master.R;
import com.ralnorio.master.article.SpeechDetailActivity;
import com.ralnorio.master.coin.model.Coin;
import com.ralnorio.master.coin.widget.CoinKindLayout;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.widget.ImageLoader;

import java.util.List;

public class UserHistoryAdapter extends BaseRecyclerAdapter {
    /**
     * View-type ids returned by getItemViewType and matched again in createViewHolder.
     */
    private static final int TYPE_COIN = 1;
    private static final int TYPE_MASTER = 2;
    private BaseFragment fragment;
    public UserHistoryAdapter(BaseFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public int getItemViewType(int position) {
        // Every item is expected to be a Coin; any other type fails this cast.
        Coin coin  = (Coin) getItems().get(position);
        // An article type of "1" gives the coin row; every other value falls through to the speech
        // row.
        if(StringUtils.equals(coin.getArticleType(),"1")){
            return TYPE_COIN;
        }
        return TYPE_MASTER;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, Object obj) {
        bind((ViewHolder) viewHolder, position, (Coin) obj);
    }
    public  ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Any view type other than TYPE_COIN, not just TYPE_MASTER, gets the speech layout.
        if(TYPE_COIN==viewType){
            return new ViewHolderCoin(inflater.inflate(R.layout.item_coin, parent,
                    false));
        }
        return new ViewHolderMaster(inflater.inflate(R.layout.item_home_speech, parent,
                false));
    }
    public  void bind(ViewHolder holder,int position, Coin coin) {
        holder.bind(coin);
    }
    public class ViewHolder extends BaseSwipeViewHolder {
        @BindView(R.id.item_label)
        TextView mItemLabel;
        @BindView(R.id.item_content)
        TextView mItemContent;
        /**
         * The last item bound to this holder; the click handlers read it, so after recycling they
         * act on whatever the row currently shows.
         */
        Coin coin;
        public ViewHolder(View view) {
            super(view);
        }
        public void bind(Coin coin){
            this.coin=coin;
        }
    }

    public class ViewHolderCoin extends ViewHolder {
        @BindView(R.id.item_title)
        TextView mItemTitle;
        @BindView(R.id.item_share)
        TextView mItemShare;
        @BindView(R.id.item_tags)
        CoinKindLayout mItemTags;
        ViewHolderCoin(View view) {
            super(view);
            // A click anywhere on the row opens the detail screen; the share button has its own
            // listener.
            view.setOnClickListener(this::openDetail);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bind(Coin coin) {
            super.bind(coin);
            // Visibility is set on every bind because a recycled row may still show a previous
            // item's state; an empty title hides the title view.
            mItemTitle.setVisibility(EmptyUtils.isNotEmpty(coin.getTitle()) ? View.VISIBLE : View.GONE);
            mItemTitle.setText(coin.getTitle());
            mItemContent.setText(coin.getDigest());
            // Example: a view count of 12 yields the formatted time followed by "读过   阅读 12".
            mItemLabel.setText(StringUtils2.formatTime(coin.getCreateTime()) + "读过" + "   阅读" + " "+coin.getViewCount());
            List<Coin.CoinTags> coinTags = coin.getCoinTags();
            mItemTags.setVisibility(EmptyUtils.isNotEmpty(coinTags) ? View.VISIBLE : View.GONE);
            mItemTags.setTags(coinTags);
        }

        @OnClick({R.id.item_share})
        public void shareClick() {
            // Nothing happens before the first bind, or when the fragment is no longer attached to
            // an activity.
            if(coin == null || fragment.getActivity() == null)
                return;

            ShareDialog shareDialog = new ShareDialog(fragment.getActivity());
            // An item without a title is shared under its digest instead.
            String title =  EmptyUtils.isNotEmpty(coin.getTitle()) ? coin.getTitle() : coin.getDigest();

            // Example: English name "ABC", Chinese name "XYZ" and title "T" give "[ABCXYZ]T"; the
            // two names are joined with no separator.
            shareDialog.setTitle("[" + coin.getShareCoinEnName() + coin.getShareCoinCnName() + "]" + title);
            shareDialog.setLink(coin.getShareArticleUrl());
            shareDialog.show();
        }
        final void openDetail(View view){
            // The full adapter list is passed along with the current item, so the detail screen
            // receives both the list and its starting item.
            fragment.startActivity(SpeechDetailActivity.newIntent(fragment.getActivity(),UserHistoryAdapter.this.getItems(),coin));
        }
    }
    public class ViewHolderMaster extends ViewHolder {
        @BindView(R.id.item_photo)
        ImageView mItemPhoto;
        @BindView(R.id.item_name)
        TextView mItemName;
        @BindView(R.id.item_img)
        ImageView mItemImg;
        ViewHolderMaster(View view) {
            super(view);
            view.setOnClickListener(this::openDetail);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bind(Coin coin) {
            super.bind(coin);
            // The avatar loads through the fragment so the request follows its lifecycle, with a
            // placeholder and a circular crop.
            ImageLoader.with(fragment).load(coin.getMediaLogo()).placeholder(R.mipmap.ic_preload_photo).circleCrop().into(mItemPhoto);
            mItemName.setText(coin.getMediaName());
            mItemContent.setText(coin.getTitle());
            // the head image is only shown when the title takes at most three lines
            boolean shortContent= ViewAnimator.getLineCount(coin.getTitle(), mItemContent, 145) <= 3;
            // The head image needs both a non-empty URL and the short title measured above.
            boolean showHeadImg= EmptyUtils.isNotEmpty(coin.getHeadImgUrl())&& shortContent;
            mItemImg.setVisibility(showHeadImg? View.VISIBLE : View.GONE);
            if(showHeadImg){
                // The URL is resized to 90 dp converted to pixels before loading; the image is
                // rounded by a corner transform and fades in over 500 ms.
                Glide.with(fragment)
                        .load(ImageUrlBuilder.getInstance().resize(coin.getHeadImgUrl(), SizeUtils.dp2px(90)))
                        .apply(RequestOptions.bitmapTransform(new CornerTransform(3).build()).placeholder(R.mipmap.ic_preload_head))
                        .transition(new DrawableTransitionOptions().crossFade(500)).into(mItemImg);
            }
            mItemLabel.setText(StringUtils2.formatTime(coin.getCreateTime()) + "读过" + "   阅读" + " "+coin.getViewCount());
            // Tags the row view with the article id for GrowingIO analytics.
            GrowingIO.setViewContent(itemView, coin.getArticleId());
        }
        @OnClick({R.id.item_name,R.id.item_photo})
        public void onTitleClick() {
            // Uses the bound item's media id, so this handler depends on bind having run for the
            // row.
            fragment.route("master/detail").with("id", coin.getMediaId()).start();
        }
        final void openDetail(View view){
            fragment.startActivity(SpeechDetailActivity.newIntent(fragment.getActivity(),UserHistoryAdapter.this.getItems(),coin));
        }
    }
}
