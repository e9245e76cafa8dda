/*
 * Adds a resize query parameter to image URLs and reports and clears Glide's caches; one shared
 * instance is reached through getInstance().
 */
package com.ralnorio.base.util;

import com.bumptech.glide.Glide;
import com.ralnorio.base.BaseModule;

import java.io.File;
import java.util.Locale;

/** Image URLs sized for their view (an OSS resize suffix) and Glide's cache size and clearing. */
public class ImageUrlBuilder {
    private static final ImageUrlBuilder INSTANCE = new ImageUrlBuilder();

    protected ImageUrlBuilder() {
    }

    public static ImageUrlBuilder getInstance() {
        return INSTANCE;
    }

    /** The URL of the image resized to the given width in px. */
    public String resize(String url, int widthPx) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        // Uses & when a query is already present: "a.jpg" with 300 gives
        // "a.jpg?x-oss-process=image/resize,w_300", and "a.jpg?v=2" gives
        // "a.jpg?v=2&x-oss-process=image/resize,w_300"; null or empty URLs come back unchanged.
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + widthPx;
    }

    /** Glide's disk cache size, e.g. "1.5M". */
    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(BaseModule.getContext());
        // Converts bytes to megabytes with one decimal, so 1,572,864 bytes gives "1.5M"; Locale.US
        // keeps the decimal point a dot.
        return String.format(Locale.US, "%.1fM", size(dir) / 1024f / 1024f);
    }

    /**
     * Sums file lengths recursively; a missing path counts as 0, and a directory whose listFiles()
     * returns null counts as empty.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        for (File child : children != null ? children : new File[0]) {
            total += size(child);
        }
        return total;
    }

    /** Clears Glide's memory cache now and its disk cache in the background. */
    public void clearCache() {
        Glide glide = Glide.get(BaseModule.getContext());
        glide.clearMemory();
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // separate thread.
        new Thread(glide::clearDiskCache).start();
    }
}
