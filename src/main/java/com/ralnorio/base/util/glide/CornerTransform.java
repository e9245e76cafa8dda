/*
 * Builds a Glide transformation that centre-crops a bitmap and then rounds its corners, converting
 * the dp radius to pixels with the system display density.
 */
package com.ralnorio.base.util.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Glide transformation: centre crop with rounded corners of the given radius in dp. */
public class CornerTransform {
    private final int radiusDp;

    public CornerTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    public Transformation<Bitmap> build() {
        int radius = Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        // Glide rejects a zero radius, so 0 dp becomes 1 px; 4 dp at density 3 gives 12 px.
        return new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)));
    }
}
