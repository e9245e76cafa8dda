/*
 * Adapter for the message list: BaseRecyclerAdapter calls createViewHolder to inflate
 * item_user_message and bindItem to fill a row from a Message. The holder looks up its four child
 * views once, so binding only sets text and the dot's visibility.
 */
package com.ralnorio.master.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnorio.base.ui.BaseRecyclerAdapter;
import com.ralnorio.base.ui.BaseSwipeViewHolder;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.master.R;
import com.ralnorio.master.user.model.Message;

/**
 * Rows of the user's messages: title, content, time, and a dot while the message is unread.
 */
public class MessageAdapter extends BaseRecyclerAdapter<Message, MessageAdapter.ViewHolder> {

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_user_message, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, Message item) {
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        // createTime stays a string in the model; StringUtils2 turns it into the shown text.
        holder.time.setText(StringUtils2.formatTime(item.getCreateTime()));
        // GONE rather than INVISIBLE, so a read row frees the dot's space; both branches set
        // visibility because holders are reused across rows.
        holder.dot.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
    }

    static class ViewHolder extends BaseSwipeViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;
        final View dot;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title);
            content = itemView.findViewById(R.id.item_content);
            time = itemView.findViewById(R.id.item_time);
            dot = itemView.findViewById(R.id.item_dot);
        }
    }
}
