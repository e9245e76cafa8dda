// Stand-in for the app's share module (com.ralnorio.share), written from the app's call sites:
// the article pages' form of what a share sends.
package com.ralnorio.share;

public class ShareInfo {
    public String url;
    public String title;
    public String description;
    public int iconRes;
}
