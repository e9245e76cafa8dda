package com.ralnorio.base.util.image;

/** Another name of {@link com.ralnorio.base.util.glide.CornerTransform}. */
public class RoundCornerTransform extends com.ralnorio.base.util.glide.CornerTransform {
    public RoundCornerTransform(int radiusDp) {
        super(radiusDp);
    }
}
