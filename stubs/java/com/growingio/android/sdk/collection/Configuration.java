// Stand-in for GrowingIO's Configuration, written from the app's call sites: settings that are
// accepted and not used.
package com.growingio.android.sdk.collection;

public class Configuration {
    public Configuration useID() {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setHashTagEnable(boolean enable) {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
