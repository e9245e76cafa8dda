package com.ralnorio.base.net;

/** An {@link ApiResponse} that can be used as a success filter. */
public class ResponseMapper<T> extends ApiResponse<T> {
}
