// Stand-in for Qiyu Unicorn's YSFUserInfo, written from the app's call sites.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** The profile rows as a JSON array string. */
    public String data;
}
