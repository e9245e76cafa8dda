package com.ralnorio.base.util;

/** Another name of {@link ImageUrlBuilder}: getInstance() is inherited. */
public final class ImageUrlFormatter extends ImageUrlBuilder {
    private ImageUrlFormatter() {
    }
}
