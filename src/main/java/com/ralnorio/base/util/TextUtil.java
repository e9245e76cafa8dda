/*
 * Normalizes text to a non-null, trimmed string, so "  a " gives "a".
 */
package com.ralnorio.base.util;

/** Text clean-up. */
public final class TextUtil {
    private TextUtil() {
    }

    /** Null becomes "", other text is trimmed. */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
