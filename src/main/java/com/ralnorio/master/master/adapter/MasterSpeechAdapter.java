/*
 * Lists Articles with post date, title, read and favorite counts, and an optional thumbnail. The
 * Glide options (corner transform and placeholder) and the pixel size for a 90dp image are built
 * once in the constructor and shared by every row. Each holder keeps its bound Article. A click
 * anywhere on the row goes through MasterSpeechClickListener to openArticle, which routes to
 * "article/detail" with the article's url, source id and expert id. The thumbnail appears only
 * when the article has a head image URL and its title fits.
 */
package com.ralnorio.master.master.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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

public class MasterSpeechAdapter extends BaseRecyclerAdapter<Article, MasterSpeechAdapter.ViewHolder> {
  private final int imageSize;
  private RequestOptions glideOptions;
  private BaseFragment fragment;

  public MasterSpeechAdapter(BaseFragment fragment) {
    this.fragment = fragment;
    // The 90dp size is converted to pixels once, then passed with each head image URL to
    // ImageUrlBuilder.resize.
    imageSize = SizeUtils.dp2px(90);
    glideOptions = RequestOptions.bitmapTransform(new CornerTransform(3).build())
        .placeholder(R.mipmap.ic_preload_head);
  }

  @Override
  public MasterSpeechAdapter.ViewHolder createViewHolder(ViewGroup parent, int viewType,
      LayoutInflater inflater) {
    return new ViewHolder(inflater.inflate(R.layout.item_master_speech, parent, false));
  }

  @Override
  public void bindItem(MasterSpeechAdapter.ViewHolder holder, int position, Article article) {
    holder.bind(article);
  }

  class ViewHolder extends BaseSwipeViewHolder {
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.item_content)
    TextView mItemContent;
    @BindView(R.id.item_label)
    TextView mItemLabel;
    @BindView(R.id.item_img)
    ImageView  mItemImg;

    private Article article;

    public ViewHolder(View itemView) {
      super(itemView);
      // The listener is set once per holder, not per bind. openArticle reads the article field at
      // click time, so it follows recycling.
      itemView.setOnClickListener(new MasterSpeechClickListener(this));
    }

    final void openArticle(View v) {
      fragment.route("article/detail")
          .with("article_url", article.getArticleUrl())
          .with("article_id", article.getSourceId())
          .with("master_id", article.getExpertId())
          .start();
    }

    public void bind(Article item) {
      article = item;
      mTime.setText(item.getPostDateString());
      mItemContent.setText(item.getTitle());
      // Example: 12 views and 3 favorites give "阅读 12  收藏 3".
      mItemLabel.setText("阅读 " + item.getViewCount() + "  收藏 " + item.getCollectCount());
      // the image is only shown when the title takes at most three lines
      boolean singleLine = TextLayoutUtil.getLineCount(item.getTitle(), mItemContent, 145) <= 3;
      // A null or empty head image URL counts as no photo.
      boolean withPhoto = EmptyUtils.isNotEmpty(item.getHeadImgUrl());
      // GONE rather than INVISIBLE, so a hidden image takes no space in the row.
      mItemImg.setVisibility(singleLine && withPhoto ? View.VISIBLE : View.GONE);
      // Glide is called only when the image is visible, so no load starts for a hidden thumbnail.
      if (withPhoto && singleLine) {
        // Binding the request to the fragment ties it to the fragment's lifecycle. The image fades
        // in over 500 ms.
        Glide.with(fragment)
            .load(ImageUrlBuilder.getInstance()
                .resize(item.getHeadImgUrl(), imageSize)
            )
            .apply(glideOptions)
            .transition(new DrawableTransitionOptions()
                .crossFade(500))
            .into(mItemImg);
      }
    }
  }
}
