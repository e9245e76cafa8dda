/*
 * Lists recommended Media with follow buttons and tracks the user's picks in selectedMedia, which
 * the activity reads through getSelectedMedia. A follow toggle changes only this local list and
 * the displayed count; no repository is called. Every toggle then notifies
 * RecommendActivity.onFollowChanged. Unfollowing the last selected item shows a toast asking the
 * user to follow at least one.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.RecommendActivity;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<Media, RecommendAdapter.ViewHolder> {
  private final RecommendActivity activity;
  private List<Media> selectedMedia = new ArrayList<>();

  public RecommendAdapter(RecommendActivity activity) {
    this.activity = activity;
  }

  @Override
  public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
    return new ViewHolder(inflater.inflate(R.layout.item_master_recommend, parent, false));
  }

  @Override
  public void bindItem(ViewHolder holder, int position, Media media) {
    holder.bind(media);
  }

  /**
   * 获取被选中的媒体列表
   * @return 选中列表
   */
  @NonNull public List<Media> getSelectedMedia() {
    // Returns the adapter's own list rather than a copy, so the caller sees later toggles.
    return selectedMedia;
  }

  public class ViewHolder extends BaseSwipeViewHolder {
    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.desc) TextView desc;
    @BindView(R.id.follow) FollowNumberView follow;
    private Media media;

    public ViewHolder(View itemView) {
      super(itemView);
    }

    public void bind(Media m) {
      media = m;
      // The avatar loads through the view's context, not a fragment, with a circular crop and
      // placeholder.
      ImageLoader.with(avatar.getContext())
          .load(media.getAvatar())
          .circleCrop()
          .apply(RequestOptions.placeholderOf(R.mipmap.ic_preload_photo))
          .into(avatar);
      name.setText(media.getName());
      desc.setText(media.getTypeName());
      follow.setNumber(media.getSubscribeCount());
    }

    @OnClick(R.id.follow_btn) public void onFollowClick(FollowButton button) {
      // The button's isFollowed() after the click decides whether the item joins or leaves the
      // selection.
      if (button.isFollowed()) {
        selectedMedia.add(media);
        follow.increase();
      } else {
        // remove drops the first element equal to this Media, as decided by Media's equals.
        selectedMedia.remove(media);
        // Below one means the selection is now empty. The toast only warns; the unfollow still
        // goes through and the count still drops.
        if (selectedMedia.size() < 1) {
          activity.showToast("请至少关注一个哦");
        }
        follow.decrease();
      }
      // Runs after both branches, so the activity learns of every toggle.
      activity.onFollowChanged();
    }
  }
}
