package com.ralnorio.base.item;

/** Same as {@link com.ralnorio.base.model.Identifiable}. */
public interface Identifiable extends com.ralnorio.base.model.Identifiable {
}
