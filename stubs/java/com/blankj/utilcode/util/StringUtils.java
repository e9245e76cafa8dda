// Stand-in for utilcode's StringUtils, written from the app's call sites.
package com.blankj.utilcode.util;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    /** Same characters, or both null. */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
