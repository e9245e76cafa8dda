package com.ralnorio.base.util.transform;

/** Another name of {@link com.ralnorio.base.util.glide.CornerTransform}. */
public class CornerTransform extends com.ralnorio.base.util.glide.CornerTransform {
    public CornerTransform(int radiusDp) {
        super(radiusDp);
    }
}
