/*
 * Adapts a list of MasterArticle items into two kinds of recycler rows, ad rows and article rows,
 * chosen per position from each item's type. Both holders share a base bind that loads the avatar,
 * sets author and title, and shows a rounded head image only when the title fits in three lines.
 * Article rows open the detail screen, passing the whole list, when the row is clicked, and open
 * the author's page when the name or avatar is clicked. Ad rows open the item's URL and remove
 * themselves from the adapter through the close button.
 */
package com.ralnorio.master.master.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.base.util.ImageUrlBuilder;
import com.ralnorio.base.util.ViewAnimator;
import com.ralnorio.base.util.glide.CornerTransform;
import com.ralnorio.master.R;
import com.ralnorio.master.article.SpeechDetailActivity;
import com.ralnorio.master.master.model.MasterArticle;
import com.ralnorio.master.widget.ImageLoader;

import java.util.List;

public class SpeechAdapter extends BaseRecyclerAdapter<MasterArticle, SpeechAdapter.ViewHolder> {
    /**
     * Used for image loading and for starting screens; every holder receives it when created.
     */
    private BaseFragment fragment;

    public SpeechAdapter(BaseFragment f) {
        fragment = f;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // view type 1 marks an ad item
        if (viewType == 1) {
            return new AdViewHolder(fragment, inflater.inflate(R.layout.item_home_speech_ad, parent, false));
        }
        // Any type other than 1 falls back to the article layout.
        return new ArticleViewHolder(fragment, inflater.inflate(R.layout.item_home_speech, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, MasterArticle item) {
        // Passes the full item list along so an article row can hand it to the detail screen.
        holder.bind(getItems(), item);
    }

    @Override
    public int getItemViewType(int position) {
        List<MasterArticle> items = getItems();
        // Positions outside the item list defer to the base class instead of causing an index
        // error.
        if (position >= 0 && position < items.size()) {
            // The item's type becomes the view type, so type 1 yields an AdViewHolder in
            // createViewHolder and every other value an ArticleViewHolder.
            return items.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    public abstract static class ViewHolder extends BaseSwipeViewHolder {
        @BindView(R.id.item_photo)
        ImageView mItemPhoto;
        @BindView(R.id.item_name)
        TextView mItemName;
        @BindView(R.id.item_content)
        TextView mItemContent;
        @BindView(R.id.item_img)
        ImageView mItemImg;
        BaseFragment fragment;
        /**
         * item and list are replaced on each bind and read later by the click handlers, so a click
         * acts on the item most recently bound to this row.
         */
        MasterArticle item;
        List<MasterArticle> list;

        public ViewHolder(BaseFragment f, View itemView) {
            super(itemView);
            fragment = f;
        }

        public void bind(List<MasterArticle> list, MasterArticle item) {
            this.list = list;
            this.item = item;
            ImageLoader.with(fragment).load(item.getAvatarUrl())
                    .placeholder(R.mipmap.ic_preload_photo)
                    .centerCrop()
                    .into(mItemPhoto);
            mItemName.setText(item.getAuthor());
            mItemContent.setText(item.getTitle());

            // Counts the lines the title takes in mItemContent with the 145 argument. For example,
            // a four-line title hides the head image even when a URL exists.
            int listLines = ViewAnimator.getLineCount(item.getTitle(), mItemContent, 145);
            boolean showHeadImg = listLines <= 3;
            boolean headImgNotNull = EmptyUtils.isNotEmpty(item.getHeadImgUrl());
            // Visibility is set on every bind, so a recycled row that showed an image for an
            // earlier item hides it for an item that doesn't qualify.
            mItemImg.setVisibility(showHeadImg && headImgNotNull ? View.VISIBLE : View.GONE);

            if (headImgNotNull && showHeadImg) {
                Glide.with(fragment)
                        .load(ImageUrlBuilder.getInstance().resize(item.getHeadImgUrl(), SizeUtils.dp2px(90)))
                        .apply(RequestOptions.bitmapTransform(new CornerTransform(3).build())
                                .placeholder(R.mipmap.ic_preload_head))
                        .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500))
                        .into(mItemImg);
            }
            // The selected state mirrors the item's read flag, so the title's look can differ for
            // read items.
            mItemContent.setSelected(this.item.isRead());
            // Tags the row view with the item's source id for GrowingIO view tracking.
            GrowingIO.setViewContent(itemView, this.item.getSourceId());
        }
    }

    public static class ArticleViewHolder extends ViewHolder {
        @BindView(R.id.item_date)
        TextView mItemDate;
        @BindView(R.id.item_label)
        TextView mItemLabel;

        public ArticleViewHolder(BaseFragment fragment, View itemView) {
            super(fragment, itemView);
            itemView.setOnClickListener((v) -> openDetail(v));
        }

        @Override
        public void bind(List<MasterArticle> list, MasterArticle item) {
            super.bind(list, item);
            // Article rows add a label made of the post date, three spaces, a fixed word and the
            // view count.
            mItemLabel.setText(item.getPostDateString() + "   阅读 " + item.getViewCount());
        }

        final void openDetail(View v) {
            // Hands the whole current list and the clicked item to the detail screen, so it relies
            // on bind having run first.
            fragment.startActivity(SpeechDetailActivity.newIntent(fragment.getActivity(), list, item));
        }

        @OnClick({R.id.item_name, R.id.item_photo})
        public void onTitleClick() {
            // Opens the author's page, keyed by the item's expert id.
            fragment.route("master/detail")
                    .with("id", item.getExpertId())
                    .start();
        }
    }

    /**
     * Non-static so that onCloseClick can call the enclosing adapter's removeItem.
     */
    public class AdViewHolder extends ViewHolder {
        public AdViewHolder(BaseFragment fragment, View itemView) {
            super(fragment, itemView);
            itemView.setOnClickListener((v) -> openArticleUrl(v));
        }

        @OnClick(R.id.close)
        public void onCloseClick() {
            // Removes the bound item from the adapter, which drops this ad row from the list.
            removeItem(item);
        }

        final void openArticleUrl(View v) {
            // Ad rows go to the item's article URL rather than the detail screen.
            fragment.navigate(item.getArticleUrl());
        }
    }
}
