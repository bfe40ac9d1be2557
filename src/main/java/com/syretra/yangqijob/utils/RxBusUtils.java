/*
 * Application-held event bus. post sends an event to the current subscribers of a serialized
 * PublishSubject, and toObservable filters the stream by class. Events posted before a
 * subscription are not replayed to it.
 */
package com.syretra.yangqijob.utils;

import com.syretra.yangqijob.MyApp;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线（RxJava2）
 */
public class RxBusUtils {
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBusUtils get() {
        return MyApp.getInstance().getRxBus();
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
