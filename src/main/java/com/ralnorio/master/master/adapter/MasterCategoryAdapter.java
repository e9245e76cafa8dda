/*
 * Displays a list of Media items. Each row is inflated from the category list layout and gets its
 * item through the row's CategoryItemView, which does all the displaying. createViewHolder and
 * bindItem are the two hooks this adapter overrides on BaseRecyclerAdapter.
 */
package com.ralnorio.master.master.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.widget.CategoryItemView;

public class MasterCategoryAdapter extends BaseRecyclerAdapter<Media, MasterCategoryAdapter.ViewHolder> {
  private final BaseFragment fragment;

  public MasterCategoryAdapter(BaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
    // attachToRoot is false: parent only supplies layout params, and the list attaches the row
    // itself.
    return new ViewHolder(inflater.inflate(R.layout.item_master_add_category_list, parent, false));
  }

  @Override
  public void bindItem(ViewHolder holder, int position, Media media) {
    holder.bind(media);
  }

  class ViewHolder extends BaseSwipeViewHolder {
    @BindView(R.id.itemView) CategoryItemView mItemView;

    public ViewHolder(View itemView) {
      super(itemView);
    }

    public void bind(Media m) {
      // Everything shown for the item is decided inside CategoryItemView.bind.
      mItemView.bind(m);
    }
  }
}
