/*
 * Shows the followed masters as swipeable rows, each with a content area and a menu that holds a
 * cancel action. bind fills the avatar, name, type, article count, optional update time, an
 * optional new-article badge and the push icon from the row's Media. Clicks on content, push and
 * cancel, and a long click on content, are bound by annotation. The content click, the cancel
 * click and the long click all use the shared SwipeMenuManager, so setSwipeManager must be called
 * before a row can be touched.
 */
package com.ralnorio.master.home.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.base.widget.swipe.SwipeMenuItem;
import com.ralnorio.base.widget.swipe.SwipeMenuManager;
import com.ralnorio.master.R;
import com.ralnorio.master.home.MasterFragment;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.widget.ImageLoader;

/**
 * 关注大咖-adapter
 */
public class MasterAdapter extends BaseRecyclerAdapter<Media,
        MasterAdapter.ViewHolder> {
    private final MasterFragment fragment;
    /**
     * Null until setSwipeManager is called. It is shared by all holders, so one closeAll call
     * affects every row.
     */
    SwipeMenuManager swipeManager;

    public MasterAdapter(@NonNull MasterFragment fragment) {
        this.fragment = fragment;
    }

    public void setSwipeManager(SwipeMenuManager swipeManager) {
        this.swipeManager = swipeManager;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_master, parent,
                false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Media item) {
        holder.bind(item);
    }

    /**
     * Implementing SwipeMenuItem lets the holder be passed to SwipeMenuManager.open and
     * isMenuOpen. Through it the holder exposes its content view and its menu width.
     */
    public class ViewHolder extends BaseSwipeViewHolder implements SwipeMenuItem {

        @BindView(R.id.content)
        public View content;
        @BindView(R.id.menu)
        public View menu;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.number_new)
        public TextView numberNew;
        @BindView(R.id.push)
        ImageView push;
        private Media media;

        public ViewHolder(View view) {
            super(view);
        }

        public void bind(Media item) {
            this.media = item;
            ImageLoader.with(fragment)
                    .load(media.getAvatar())
                    .circleCrop()
                    .placeholder(R.mipmap.ic_preload_photo)
                    .into(avatar);
            name.setText(media.getName());
            desc.setText(media.getTypeName());
            number.setText(media.getArticleCountString() + "篇文章");
            String lastUpdateTime = media.getLastUpdateTime();
            // TextUtils.isEmpty treats both null and "" as empty. The else branch must restore
            // VISIBLE because a recycled holder may have hidden the view.
            if (TextUtils.isEmpty(lastUpdateTime)) {
                time.setVisibility(View.GONE);
            } else {
                time.setVisibility(View.VISIBLE);
                time.setText(lastUpdateTime + "更新");
            }
            int newArticleCount = media.getNewArticleCount();
            // A count of 3 shows "+3", while zero or a negative count hides the badge, resetting
            // whatever a recycled row showed.
            if (newArticleCount > 0) {
                numberNew.setVisibility(View.VISIBLE);
                numberNew.setText("+" + newArticleCount);
            } else {
                numberNew.setVisibility(View.GONE);
            }

            updatePushState();
        }

        /**
         * Reads media's flag afresh on each call, so it is reused after togglePush to redraw the
         * icon. The view content string follows the same flag.
         */
        private void updatePushState() {
            push.setImageResource(
                    media.isNotification() ?
                            R.drawable.ic_master_push_enable :
                            R.drawable.ic_master_push_disable
            );
            GrowingIO.setViewContent(push, media.isNotification() ? "已开启" : "未开启");
        }

        @OnClick(R.id.cancel)
        public void onCancelClick() {
            // Closes any open menu before the row goes away. It then drops the item from this
            // adapter's list and passes it to fragment.removeMaster.
            swipeManager.closeAll();
            removeItem(media);
            fragment.removeMaster(media);
        }

        @OnClick(R.id.push)
        public void onPushClick() {
            MasterRepository.getInstance()
                    .togglePush(media);
            updatePushState();
        }

        @OnClick(R.id.content)
        public void onContentClick() {
            swipeManager.closeAll();
            // Stores the current article count, converted to a string, as the last viewed count.
            // updateItem then refreshes this row before the detail route opens with the media id.
            media.setLastViewArticleCount(String.valueOf(media.getArticleCount()));
            updateItem(media);
            fragment.route("master/detail")
                    .with("id", media.getId())
                    .start();
        }

        @OnLongClick(R.id.content)
        public boolean onContentLongClick() {
            // Returns false when this row's menu is already open, leaving the long press
            // unconsumed. Otherwise closeAll runs before open so that only this row's menu ends up
            // open, and returning true consumes the event.
            if (swipeManager.isMenuOpen(this)) return false;
            swipeManager.closeAll();
            swipeManager.open(this);
            return true;
        }

        @Override
        public float getMenuWidth() {
            // View.getWidth returns 0 until the menu has been laid out.
            return menu.getWidth();
        }

        @NonNull
        @Override
        public View getContentView() {
            return content;
        }
    }
}
