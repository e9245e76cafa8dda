/*
 * Gson model of one user-center message; the server's is_read string drives isRead, and setIs_read
 * and setNotify let the list change a row locally.
 */
package com.ralnorio.master.user.model;

import com.ralnorio.base.entity.Entity;

/** A message of the user center; is_read is "T" once read. */
public class Message implements Entity {
    private String msgId;
    private String title;
    private String content;
    private String createTime;
    private String is_read;
    private boolean notify;

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        // Any value other than "T", null included, reads as unread, which shows the row's dot.
        return "T".equals(is_read);
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }
}
