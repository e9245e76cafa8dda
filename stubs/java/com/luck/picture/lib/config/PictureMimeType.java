// Stand-in for PictureSelector's PictureMimeType, written from the app's call sites.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
