/*
 * Process-wide event bus: postEvent pushes any object into one serialized PublishSubject, and
 * observerFor filters it by class, so subscribers only receive matching events posted after they
 * subscribe.
 */
package com.evsanor.pressreader.android.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static RxBus sRxBus = new RxBus();

    public static RxBus getDefault() {
        return sRxBus;
    }

    private final Subject<Object> _bus = PublishSubject.create().toSerialized();

    public void postEvent(Object obj) {
        _bus.onNext(obj);
    }

    public <E> Observable<E> observerFor(Class<E> classType) {
        return _bus.ofType(classType);
    }
}
