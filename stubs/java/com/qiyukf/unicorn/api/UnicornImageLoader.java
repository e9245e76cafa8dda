// Stand-in for Qiyu Unicorn's UnicornImageLoader, written from the app's call sites: the image
// loader the app hands to the customer-service SDK.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
