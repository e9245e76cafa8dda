/*
 * Backs a list of followed masters whose first row is an add button rather than a real master.
 * setData inserts a Media entry holding only a name at the front, and each ViewHolder decides how
 * to draw and react by its adapter position. Position 0 shows a bundled add icon with black text
 * and opens the add screen on click. Every other position loads the media avatar with a circle
 * crop, uses the color_555555 resource, and opens the master detail route with the media id.
 * Clicks reach the holder through a FollowMasterClickListener attached to the whole row.
 */
package com.ralnorio.master.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FollowMasterAdapter extends BaseRecyclerAdapter<Media,
        FollowMasterAdapter.ViewHolder> {
    /**
     * Serves both as the owner for image loads and as the navigator for clicks.
     */
    private final BaseFragment fragment;

    public FollowMasterAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setData(List<Media> items) {
        // A null list becomes an empty one, so the adapter still shows the add entry on its own.
        if (items == null) items = new ArrayList<>();
        // The first entry is the "add" button
        Media add = new Media();
        add.setName("添加");
        // The insert happens on the caller's own list, which must therefore be modifiable and
        // gains the entry too. It puts the add entry at position 0, which the holder's position
        // checks rely on.
        items.add(0, add);
        super.setData(items);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_follow_master, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Media item) {
        holder.bind(item);
    }

    public class ViewHolder extends BaseSwipeViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        private Media media;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new FollowMasterClickListener(this));
        }

        final void onItemClick(View view) {
            // Position 0 is the add entry, whose Media has no id set here, so it must not reach
            // the id lookup below.
            if (getAdapterPosition() == 0) {
                fragment.navigate("master/add");
            } else {
                fragment
                        .route("master/detail")
                        .with("id", media.getId())
                        .start();
            }
        }

        public void bind(Media media) {
            // Kept for onItemClick, which reads the id at click time.
            this.media = media;
            name.setText(media.getName());
            if (getAdapterPosition() == 0) {
                Glide.with(fragment)
                        .load(R.drawable.ic_platform_list_add)
                        .into(avatar);
                name.setTextColor(Color.BLACK);
            } else {
                ImageLoader.with(fragment)
                        .load(media.getAvatar())
                        .circleCrop()
                        .into(avatar);
                // Both branches set a text color because a recycled holder may still carry the
                // black color from the add entry.
                name.setTextColor(name.getResources().getColor(R.color.color_555555));
            }
        }
    }
}
