package com.ralnorio.base.i;

/** Another name of {@link com.ralnorio.base.rx.RxTransformers}; its static methods are inherited. */
public final class RxTransformers extends com.ralnorio.base.rx.RxTransformers {
    private RxTransformers() {
    }
}
