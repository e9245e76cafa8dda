/*
 * Shows a three-column grid of notion types as a menu that is shown and hidden with animation.
 * setTypes marks only the item at selectPosition as selected, gives the list to the adapter and
 * shows the menu. The adapter is built with this view, and notifyTypeClick forwards a position to
 * the registered listener.
 */
package com.ralnorio.master.coin.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnorio.base.util.AnimUtils;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.adapter.CoinTraceTypeAdapter;
import com.ralnorio.master.coin.model.CoinAllNotionType;

import java.util.List;

public class CoinTraceTypeMenu extends LinearLayout {

  /**
   * Receives the position that was passed to notifyTypeClick.
   */
  public interface OnTypeClickListener{
    void onTypeClick(int position);
  }

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

  private CoinTraceTypeAdapter adapter;
  private OnTypeClickListener onTypeClickListener;

  public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
    this.onTypeClickListener = onTypeClickListener;
  }

  public CoinTraceTypeMenu(Context context) {
    this(context, null);
  }

  public CoinTraceTypeMenu(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CoinTraceTypeMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * The layout must be inflated and bound before mRecyclerView is configured, because the field is
   * null until binding.
   */
  private void initView(){
    setOrientation(VERTICAL);

    inflate(getContext(), R.layout.item_coin_trace_type, this);
    ButterKnife.bind(this);

    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

    adapter = new CoinTraceTypeAdapter(this);
    mRecyclerView.setAdapter(adapter);
  }

  public void setTypes(List<CoinAllNotionType> notionTypes, int selectPosition){
    // A selectPosition outside the list, such as -1, leaves every item unselected. The flags are
    // written into the caller's objects, so the list is changed in place.
    for (int i = 0; i < notionTypes.size(); i++) {
      CoinAllNotionType notionType = notionTypes.get(i);
      notionType.setSel(i == selectPosition);
    }
    adapter.setData(notionTypes);
    adapter.notifyDataSetChanged();

    AnimUtils.showWithAnim(this);
  }

  public void hide(){
    AnimUtils.hideWithAnim(this);
  }

  public boolean isMenuVisible(){
    return getVisibility() == VISIBLE;
  }

  public void notifyTypeClick(int position) {
    // Clicks reported before a listener is set are dropped.
    if (onTypeClickListener != null){
      onTypeClickListener.onTypeClick(position);
    }
  }
}
