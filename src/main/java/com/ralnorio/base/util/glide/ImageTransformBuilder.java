package com.ralnorio.base.util.glide;

/** Another name of {@link com.ralnorio.base.util.glide.CornerTransform}. */
public class ImageTransformBuilder extends com.ralnorio.base.util.glide.CornerTransform {
    public ImageTransformBuilder(int radiusDp) {
        super(radiusDp);
    }
}
