package com.ralnorio.base.entity;

/** Same as {@link com.ralnorio.base.net.ResponseMapper}. */
public class ResponseMapper<T> extends com.ralnorio.base.net.ResponseMapper<T> {
}
