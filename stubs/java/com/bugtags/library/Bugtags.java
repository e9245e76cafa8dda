// Stand-in for the Bugtags bug-reporting service, written from the app's call sites. It starts
// nothing and reports nothing.
package com.bugtags.library;

import android.app.Application;

public final class Bugtags {
    private Bugtags() {
    }

    /**
     * The body is empty here; the library's start launches bug reporting.
     */
    public static void start(String appKey, Application application, int invocationEvent, BugtagsOptions options) {
    }
}
