package com.ralnorio.base.i;

/** Another name of the one bus: getInstance()/getDefault() return {@link com.ralnorio.base.rx.RxBus}. */
public final class RxBus extends com.ralnorio.base.rx.RxBus {
    private RxBus() {
    }
}
