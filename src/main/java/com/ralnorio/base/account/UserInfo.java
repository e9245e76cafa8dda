package com.ralnorio.base.account;

/** The signed-in (or temporary) user as the server sends it (Gson; JSON keys = field names). */
public class UserInfo {
    private String userId;
    private String userName;
    private String name;
    private String phone;
    private String avatar;
    private String signature;
    private String token;
    private String collectCount;
    private String followCount;
    private String shareUrl;
    private boolean unreadMessage;
    private String userProtocolUrl;
    private String knowledgePropertyUrl;
    private String resetPasswordUrl;
    private String qqBind;
    private String weiboBind;
    private String wechatBind;
    private String qqNickname;
    private String weiboNickname;
    private String wechatNickname;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName != null ? userName : name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean hasUnreadMessage() {
        return unreadMessage;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public String getKnowledgePropertyUrl() {
        return knowledgePropertyUrl;
    }

    public String getResetPasswordUrl() {
        return resetPasswordUrl;
    }

    /** Marks onboarding (recommendations picked) as done for the stored user. */
    public void setRecommended(boolean recommended) {
        UserManager.getInstance().setOnboarded(recommended);
    }

    public boolean isPhoneBound() {
        return phone != null && !phone.isEmpty();
    }

    public boolean isQqBound() {
        return "T".equals(qqBind);
    }

    public boolean isWeiboBound() {
        return "T".equals(weiboBind);
    }

    public boolean isWechatBound() {
        return "T".equals(wechatBind);
    }

    public void setQqBind(String bind) {
        qqBind = bind;
    }

    public void setWeiboBind(String bind) {
        weiboBind = bind;
    }

    public void setWechatBind(String bind) {
        wechatBind = bind;
    }

    public String getQqNickname() {
        return qqNickname;
    }

    public String getWeiboNickname() {
        return weiboNickname;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }

    public void setQqNickname(String nickname) {
        qqNickname = nickname;
    }

    public void setWeiboNickname(String nickname) {
        weiboNickname = nickname;
    }

    public void setWechatNickname(String nickname) {
        wechatNickname = nickname;
    }
}
