/*
 * Lays out a horizontal, vertically centred row of tag chips for a coin. setTags rebuilds the row
 * from a list. It shows at most four chips, each a TextView prefixed with '#', and adds a 'more'
 * icon after them when the list is longer. A chip is drawn as selected when its tag is subscribed,
 * and tapping it opens the coin detail route with that tag's id.
 */
package com.ralnorio.master.coin.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ralnorio.base.Navigator;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.model.Coin;

import java.util.List;

public class CoinKindLayout extends LinearLayout {


  /**
   * Both shorter constructors chain to the three-argument one, so initView runs once per instance.
   */
  public CoinKindLayout(Context context) {
    this(context, null);
  }

  public CoinKindLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CoinKindLayout(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
  }

  public void setTags(List<Coin.CoinTags> tags) {
    // A null or empty list returns before removeAllViews, so the chips already shown stay on
    // screen.
    if (EmptyUtils.isEmpty(tags)) {
      return;
    }
    removeAllViews();

    // With five tags, for example, the first four become chips and the fifth is replaced by the
    // 'more' icon. With exactly four tags, all four appear and there is no icon.
    if (tags.size() > 4) {
      for (int i = 0; i < 4; i++) {
        addTagView(tags.get(i));
      }
      ImageView moreImageView = new ImageView(getContext());
      moreImageView.setImageResource(R.mipmap.ic_list_coin_tag_more);
      addView(moreImageView, generateDefaultLayoutParams());
    } else {
      for (Coin.CoinTags coinTags : tags) {
        addTagView(coinTags);
      }
    }
  }

  private void addTagView(Coin.CoinTags coinTags) {
    TextView textView = createTagView();
    textView.setText("#" + coinTags.getTagName());
    textView.setSelected(coinTags.isSubscribe());
    textView.setOnClickListener(v -> onTagClick(coinTags, v));
    LayoutParams lps = generateDefaultLayoutParams();
    // Each chip gets an 8dp gap on its right, the last one included.
    lps.rightMargin = SizeUtils.dp2px(8);
    addView(textView, lps);
  }

  final void onTagClick(Coin.CoinTags coinTags, View v) {
    new Navigator.Builder(getContext())
        .path("coin/detail")
        .with("id", coinTags.getId())
        .start();
  }

  private TextView createTagView() {
    TextView textView = new TextView(getContext());
    textView.setGravity(Gravity.CENTER);
    textView.setTextSize(11);
    // Selected chips get white text and all others get the color_00cbba resource. The empty state
    // set matches any state, so it must stay last or it would hide the selected entry.
    ColorStateList textColor = new ColorStateList(
        new int[][]{
            new int[]{android.R.attr.state_selected},
            new int[]{}
        },
        new int[]{
            getResources().getColor(R.color.white),
            getResources().getColor(R.color.color_00cbba)}
    );
    textView.setTextColor(textColor);
    textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.slt_coin_tag));
    textView.setPadding(
        SizeUtils.dp2px(6), SizeUtils.dp2px(2), SizeUtils.dp2px(6), SizeUtils.dp2px(3));
    return textView;
  }
}
