package com.telrivel.common.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus: events sent here reach whoever subscribes to toObservable at that moment;
 * nothing is kept for later subscribers.
 */
class RxBus {

    /**
     * Serialized so that send can be called from several threads at once.
     */
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun send(event: Any) {
        bus.onNext(event)
    }

    fun toObservable(): Observable<Any>? = bus
}
