package com.ralnorio.base.util;

/** Another name of {@link ImageUrlBuilder}: getInstance() is inherited. */
public final class ImageUrls extends ImageUrlBuilder {
    private ImageUrls() {
    }
}
