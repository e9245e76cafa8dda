/*
 * Holds the advertisement answer; every field is private and there are no setters, so app code can
 * only read the values through the getters.
 */
package com.ralnorio.master.master.model;

/**
 * The advertisement answer: one advertisement, or none.
 */
public class AdvertisementResponse {

    /**
     * An answer without an advertisement leaves this field at its default, null, so callers check
     * it before reading its fields.
     */
    private Advertisement advertisement;

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    /** An advertisement: its image, where a tap leads, and how long it shows (ms). */
    public static class Advertisement {
        private String id;
        private String imageUrl;
        private String url;
        private long showTime;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public long getShowTime() {
            return showTime;
        }
    }
}
