// Stand-in for the app's share module (com.ralnorio.share), written from the app's call sites:
// the account a third-party sign-in returns.
package com.ralnorio.share;

public class ShareLogin {
    private final String token;
    private final String userID;
    private final String nickname;
    private final String icon;
    private final String gender;

    public ShareLogin(String token, String userID, String nickname, String icon, String gender) {
        this.token = token;
        this.userID = userID;
        this.nickname = nickname;
        this.icon = icon;
        this.gender = gender;
    }

    public String getToken() {
        return token;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getGender() {
        return gender;
    }
}
