/*
 * Message list screen whose top-bar action marks every message read. The activity keeps the
 * fragment it creates so markAllRead can send the server request and flip the loaded items to read
 * without a reload. The fragment loads pages by message-id cursor and shows the action only while
 * there is content, hiding it when the list is empty.
 */
package com.ralnorio.master.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseLoadRespFragment;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.ItemAdapter;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.base.widget.recycler.CustomItemAnimator;
import com.ralnorio.master.R;
import com.ralnorio.master.user.adapter.MessageAdapter;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.model.Message;

import java.util.List;

import rx.Observable;

@Router("user/message")
public class UserMessageActivity extends BaseTopBarActivity {
    private UserMessageFragment messageFragment;

    @Override
    protected void initContent() {
        super.initContent();
        setTitle("我的消息");
        showBackButton();
        getTopBar().setRightText("全部已读",
                new MarkAllReadClickListener(this));
        // Hidden until the fragment's showContent reveals it.
        getTopBar().getRightTextView().setVisibility(View.GONE);
    }

    final void markAllRead(View view) {
        // Fire-and-forget: the request is subscribed with no callbacks, and the local list is
        // marked read right away without waiting for the reply.
        UserApiFactory.createUserApi()
                .updateAllUserMessage()
                .compose(RxTransformers.applySchedulers())
                .subscribe();
        // Null until createFragment has run.
        if (messageFragment != null) {
            messageFragment.markItemsRead();
        }
    }

    @Override
    protected Fragment createFragment() {
        messageFragment = new UserMessageFragment();
        return messageFragment;
    }

    public static class UserMessageFragment extends BaseLoadRespFragment<Message> {
        private MessageAdapter adapter;


        @Override
        protected Observable<ApiResponse<List<Message>>> loadData(
                int page, Message message) {
            // Cursor paging: the first load passes a null id, later loads pass the msgId of the
            // given Message, 20 items each; the page number is unused.
            return UserApiFactory.createUserApi().getMessage(message == null ? null : message.getMsgId(), 20);
        }

        @Override
        @NonNull
        protected ItemAdapter<Message> createAdapter() {
            adapter = new MessageAdapter();
            return adapter;
        }

        @Override
        public View onCreateEmptyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.view_user_message_empty, container, false);
        }


        @Override
        protected void initRecyclerView(SuperRecyclerView recyclerView) {
            super.initRecyclerView(recyclerView);
            recyclerView.setItemAnimator(new CustomItemAnimator());
        }

        @Override
        public void onDataLoaded(List<Message> messages) {
            // The base class puts page 1 into the adapter and appends later pages.
            super.onDataLoaded(messages);
        }

        public void markItemsRead() {
            List<Message> list = getData();
            // A null or empty list leaves the adapter untouched.
            if (EmptyUtils.isNotEmpty(list)) {
                for (Message item : list) {
                    // Each loaded item is set to is_read "T" and notify true, then the adapter
                    // redraws.
                    item.setIs_read("T");
                    item.setNotify(true);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void showContent() {
            super.showContent();
            // The all-read action is only shown while messages are on screen, so it tracks the
            // content and empty states.
            getTopBar().getRightTextView().setVisibility(View.VISIBLE);
        }

        @Override
        public void showEmpty() {
            super.showEmpty();
            getTopBar().getRightTextView().setVisibility(View.GONE);
        }
    }
}
