/*
 * Observer that does nothing on each callback except logging errors through Timber; subclasses
 * override what they need.
 */
package com.telrivel.common.utils

import io.reactivex.observers.DisposableObserver
import timber.log.Timber

open class BaseObserver<T> : DisposableObserver<T>() {
    override fun onNext(result: T) = Unit
    override fun onComplete() = Unit
    override fun onError(error: Throwable) = Timber.e("Error %s", error)
}
