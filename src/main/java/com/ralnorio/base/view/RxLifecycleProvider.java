/*
 * Gives callers one Observable of the owner's destruction to subscribe to.
 */
package com.ralnorio.base.view;

import rx.Observable;

/** Emits once when the owner (activity, fragment view, dialog) is destroyed. */
public interface RxLifecycleProvider {
    Observable<Object> destroyEvent();
}
