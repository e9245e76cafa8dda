// Stand-in for the app's share module (com.ralnorio.share), written from the app's call sites:
// what a share sends.
package com.ralnorio.share;

import android.graphics.Bitmap;

public class ShareContent {
    public String title;
    public String description;
    public String link;
    public int imageResId;
    public String imageUrl;
    public Bitmap bitmap;
}
