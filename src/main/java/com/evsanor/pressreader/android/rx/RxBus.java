package com.evsanor.pressreader.android.rx;

import tg.a_2;
import tg.b_2;

import wf.i_2;

public class RxBus {

    /**
     * One process-wide bus shared by every caller of getDefault.
     */
    private static RxBus sRxBus = new RxBus();

    public static RxBus getDefault() {
        return sRxBus;
    }

    private final a_2 _bus = b_2.t0().r0();

    public void postEvent(Object obj) {
        _bus.onNext(obj);
    }

    public <E> i_2 observerFor(Class<E> classType) {
        return _bus.T(classType);
    }
}
