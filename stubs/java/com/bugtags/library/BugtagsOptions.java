// Stand-in for Bugtags' BugtagsOptions, written from the app's call sites.
package com.bugtags.library;

public class BugtagsOptions {
    public static class Builder {
        public BugtagsOptions build() {
            return new BugtagsOptions();
        }
    }
}
