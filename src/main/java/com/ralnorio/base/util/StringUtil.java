package com.ralnorio.base.util;

/** Another name of {@link StringUtils2}; its static methods are inherited. */
public final class StringUtil extends StringUtils2 {
    private StringUtil() {
    }
}
