package com.ralnorio.base.rx;

/** Another name of the one bus: getInstance()/getDefault() return {@link com.ralnorio.base.rx.RxBus}. */
public final class RxEvents extends com.ralnorio.base.rx.RxBus {
    private RxEvents() {
    }
}
