// Stand-in for PictureSelector's PictureConfig, written from the app's call sites.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code the app's onActivityResult matches (188). */
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
