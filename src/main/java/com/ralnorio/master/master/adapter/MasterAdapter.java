/*
 * Draws each followed Master as a row with a sliding menu behind its content. The adapter keeps
 * the fragment, which it uses for image loading, unfollowing and opening pages. It also keeps a
 * SwipeMenuManager, which must be set with setSwipeManager before rows are clicked, since the
 * click handlers call it. Each ViewHolder wires its listeners once and reads the master field,
 * which bind replaces on every reuse, so a tap always acts on the item shown now.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.widget.swipe.SwipeMenuItem;
import com.ralnorio.base.widget.swipe.SwipeMenuManager;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.fragment.MasterFragment;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.widget.ImageLoader;

/**
 * Rows of the followed masters (Master): a long press opens the row's menu, whose cancel unfollows;
 * the bell switches push; the row opens the master's page.
 */
public class MasterAdapter extends BaseRecyclerAdapter<Master, MasterAdapter.ViewHolder> {
    private final MasterFragment fragment;
    private SwipeMenuManager swipeManager;

    public MasterAdapter(@NonNull MasterFragment fragment) {
        this.fragment = fragment;
    }

    public void setSwipeManager(SwipeMenuManager swipeManager) {
        this.swipeManager = swipeManager;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_master, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Master item) {
        holder.bind(item);
    }

    /**
     * Not static, because its handlers reach the adapter's fragment, swipeManager and updateItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements SwipeMenuItem {
        final View content;
        final View menu;
        final ImageView avatar;
        final TextView name;
        final TextView desc;
        final TextView number;
        final TextView time;
        final TextView numberNew;
        final ImageView push;
        private Master master;

        public ViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.content);
            menu = view.findViewById(R.id.menu);
            avatar = view.findViewById(R.id.avatar);
            name = view.findViewById(R.id.name);
            desc = view.findViewById(R.id.desc);
            number = view.findViewById(R.id.number);
            time = view.findViewById(R.id.time);
            numberNew = view.findViewById(R.id.number_new);
            push = view.findViewById(R.id.push);
            // Listeners are set here, not in bind, so recycling a row never stacks extra
            // listeners.
            view.findViewById(R.id.cancel).setOnClickListener(v -> onCancelClick());
            push.setOnClickListener(v -> onPushClick());
            content.setOnClickListener(v -> onContentClick());
            content.setOnLongClickListener(v -> onContentLongClick());
        }

        void bind(Master item) {
            master = item;
            ImageLoader.with(fragment).load(master.getAvatar()).circleCrop().placeholder(R.mipmap.ic_preload_photo).into(avatar);
            name.setText(master.getName());
            desc.setText(master.getTypeName());
            number.setText(master.getArticleCountString() + "篇文章");
            String lastUpdateTime = master.getLastUpdateTime();
            // A null or empty time hides the line; its text is still set, but it is not seen.
            time.setVisibility(TextUtils.isEmpty(lastUpdateTime) ? View.GONE : View.VISIBLE);
            time.setText(lastUpdateTime + "更新");
            int newArticleCount = master.getNewArticleCount();
            // A count of 3 shows "+3"; a count of 0 or less hides the badge.
            numberNew.setVisibility(newArticleCount > 0 ? View.VISIBLE : View.GONE);
            numberNew.setText("+" + newArticleCount);
            push.setImageResource(master.isNotification() ? R.drawable.ic_master_push_enable : R.drawable.ic_master_push_disable);
        }

        void onCancelClick() {
            // Closes every open menu before the fragment removes the row, so no row is left with
            // its menu slid open.
            swipeManager.closeAll();
            fragment.removeMaster(master);
        }

        void onPushClick() {
            MasterRepository.getInstance().togglePush(master);
            // Redraws this row, so the bell icon is read again from isNotification after the
            // toggle.
            updateItem(master);
        }

        void onContentClick() {
            swipeManager.closeAll();
            fragment.route("master/detail").with("id", master.getId()).start();
        }

        boolean onContentLongClick() {
            // Returning false on an already open menu leaves the long press unconsumed. Otherwise
            // the other menus close, this one opens, and returning true keeps a click from
            // following the long press.
            if (swipeManager.isMenuOpen(this)) return false;
            swipeManager.closeAll();
            swipeManager.open(this);
            return true;
        }

        @Override
        public float getMenuWidth() {
            // Width in pixels of the menu behind the content; it is 0 before the row is laid out.
            return menu.getWidth();
        }

        @NonNull
        @Override
        public View getContentView() {
            return content;
        }
    }
}
