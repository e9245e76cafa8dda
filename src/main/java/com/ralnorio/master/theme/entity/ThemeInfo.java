/*
 * Plain Gson model of a theme header, read only through getters; any field the answer lacks stays
 * null.
 */
package com.ralnorio.master.theme.entity;

/** A theme's header: big image, title and description. */
public class ThemeInfo {
    private String id;
    private String title;
    private String desc;
    private String bigImageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }
}
