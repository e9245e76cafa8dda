/*
 * Process-wide publish/subscribe bus: post() pushes any object, and toObservable() filters the
 * stream down to one type, subclasses included.
 */
package com.ralnorio.base.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** The one process-wide event bus. Every bus class name returns this instance. */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * The serialized wrapper passes concurrent posts on one at a time, and PublishSubject delivers
     * only the events posted after a subscriber joined.
     */
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    protected RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }
}
