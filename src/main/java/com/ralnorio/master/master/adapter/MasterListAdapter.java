/*
 * Lists Media sources, showing avatar, name, type, article count, subscriber count and a follow
 * button. Each holder keeps the Media from its latest bind. Tapping the row routes to
 * "master/detail" with that Media's id. Toggling follow writes the button's state into the Media,
 * adjusts the displayed count locally, and subscribes or unsubscribes through MasterRepository.
 * Following also opens a NotificationDialog, and the button refreshes its follow state when that
 * dialog is dismissed.
 */
package com.ralnorio.master.master.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.NotificationDialog;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;
import com.ralnorio.master.widget.ImageLoader;

public class MasterListAdapter extends BaseRecyclerAdapter<Media, MasterListAdapter.ViewHolder> {
  private final BaseFragment fragment;

  public MasterListAdapter(BaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
    // Each holder receives the fragment, which it uses for image loading and for routing.
    return new ViewHolder(fragment, inflater.inflate(R.layout.item_master_add_list, parent, false));
  }

  @Override
  public void bindItem(ViewHolder holder, int position, Media media) {
    holder.bind(media);
  }

  public static class ViewHolder extends BaseSwipeViewHolder {
    private final BaseFragment fragment;
    private   Media media;
    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.desc) TextView desc;
    @BindView(R.id.number) TextView number;
    @BindView(R.id.follow) FollowNumberView follow;
    @BindView(R.id.follow_btn) FollowButton followBtn;

    public ViewHolder(BaseFragment fragment, View itemView) {
      super(itemView);
      this.fragment = fragment;
    }

    public void bind(Media m) {
      // Click handlers use this field, so a recycled holder always acts on the row it currently
      // shows.
      media = m;
      follow.setNumber(m.getSubscribeCount());
      name.setText(m.getName());
      desc.setText(m.getTypeName());
      // The article count string gets a fixed suffix appended, so the layout needs no separate
      // label.
      number.setText(m.getArticleCountString() + "篇文章");
      followBtn.setFollowed(media.isSubscribe());
      // The avatar is loaded through the fragment with a placeholder and a circular crop.
      ImageLoader.with(fragment).load(media.getAvatar()).placeholder(R.mipmap.ic_preload_photo).circleCrop().into(avatar);
    }

    @OnClick(R.id.content) public void onContentClick() {
      fragment.route("master/detail").with("id", media.getId()).start();
    }

    @OnClick(R.id.follow_btn) public void onFollowClick(FollowButton button) {
      // The button's isFollowed() is taken as the state to apply, and it is written into the Media
      // before anything else.
      media.setSubscribe(button.isFollowed());
      if (button.isFollowed()) {
        new NotificationDialog((Activity) button.getContext(), media)
            .setDismissListener(dialog -> button.updateFollowState())
            .show();
        // The displayed count changes right away, alongside the repository call.
        follow.increase();
        MasterRepository.getInstance().subscribeMedia(media);
      } else {
        // Unfollowing decrements the count and unsubscribes, without showing a dialog.
        follow.decrease();
        MasterRepository.getInstance().unsubscribeMedia(media);
      }
    }
  }
}
