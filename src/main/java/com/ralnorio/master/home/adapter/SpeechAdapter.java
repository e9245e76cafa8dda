/*
 * Lists articles, with each row showing the author's circular avatar, name, post date, title, read
 * and collect counts, and sometimes a head image. A tap on the row, routed through
 * SpeechClickListener, opens the article detail with its URL, source id and expert id. A tap on
 * the avatar or author name opens that expert's master detail instead. The holder is a static
 * class, so it receives the fragment explicitly and uses it for image loading and routing.
 */
package com.ralnorio.master.home.adapter;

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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.base.util.ImageUrlBuilder;
import com.ralnorio.base.util.TextLayoutUtil;
import com.ralnorio.base.util.glide.CornerTransform;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Article;
import com.ralnorio.master.widget.ImageLoader;

/**
 * 演讲列表adapter
 */

public class SpeechAdapter extends BaseRecyclerAdapter<Article,
        SpeechAdapter.ViewHolder> {
    private BaseFragment fragment;

    public SpeechAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(fragment, inflater.inflate(R.layout.item_home_speech, parent, false));
    }

    @Override
    public void bindItem(SpeechAdapter.ViewHolder holder, int position, Article item) {
        holder.bind(item);
    }

    public static class ViewHolder extends BaseSwipeViewHolder {
        @BindView(R.id.item_photo)
        ImageView mItemPhoto;
        @BindView(R.id.item_name)
        TextView mItemName;
        @BindView(R.id.item_date)
        TextView mItemDate;
        @BindView(R.id.item_content)
        TextView mItemContent;
        @BindView(R.id.item_img)
        ImageView mItemImg;
        @BindView(R.id.item_label)
        TextView mItemLabel;
        private Article article;
        private BaseFragment fragment;

        public ViewHolder(BaseFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            itemView.setOnClickListener(new SpeechClickListener(this));
        }

        /**
         * Reads the article stored by bind, so bind must have run before the row can be clicked.
         */
        final void onItemClick(View view) {
            fragment
                    .route("article/detail")
                    .with("article_url", article.getArticleUrl())
                    .with("article_id", article.getSourceId())
                    .with("master_id", article.getExpertId())
                    .start();
        }

        public void bind(Article item) {
            this.article = item;
            ImageLoader.with(fragment)
                    .load(article.getAvatarUrl())
                    .placeholder(R.mipmap.ic_preload_photo)
                    .circleCrop()
                    .into(mItemPhoto);
            mItemName.setText(article.getAuthor());
            mItemDate.setText(article.getPostDateString());
            mItemContent.setText(article.getTitle());
            // With viewCount 12 and collectCount 3, the label reads "阅读 12  收藏 3", with two spaces
            // before the second part.
            mItemLabel.setText("阅读 " + article.getViewCount() + "  收藏 " + article.getCollectCount());

            // The head image is only shown when the title fits in three lines
            int lineSize = TextLayoutUtil.getLineCount(article.getTitle(), mItemContent, 145);
            // The line count comes from TextLayoutUtil measuring the title against mItemContent
            // with the argument 145. A count of 4 hides the image even when a head URL exists.
            boolean isShort = lineSize <= 3;
            boolean isHasHead = EmptyUtils.isNotEmpty(article.getHeadImgUrl());
            // Visibility is set on every bind, so a recycled holder that showed an image hides it
            // whenever this article's image is not shown.
            mItemImg.setVisibility(isShort && isHasHead ? View.VISIBLE : View.GONE);

            // A load is issued only when the image is visible. The URL goes through
            // ImageUrlBuilder.resize with 90dp converted to pixels. The result is rounded by
            // CornerTransform(3), shows ic_preload_head while loading, and cross-fades in over 500
            // ms.
            if (isHasHead && isShort) {
                Glide.with(fragment)
                        .load(ImageUrlBuilder.getInstance().resize(article.getHeadImgUrl(),
                                SizeUtils.dp2px(90)))
                        .apply(RequestOptions.bitmapTransform(
                                new CornerTransform(3).build()
                        ).placeholder(R.mipmap.ic_preload_head))
                        .transition(new DrawableTransitionOptions().crossFade(500))
                        .into(mItemImg);
            }
        }

        @OnClick({R.id.item_photo, R.id.item_name})
        public void onTitleClick() {
            fragment
                    .route("master/detail")
                    .with("id", article.getExpertId())
                    .start();
        }
    }
}
