package com.telrivel.common.utils.extantions

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * the method set drivers for the Observable
 */
fun <T> Observable<T>.subscribeOnIoAndObserveOnMain(): Observable<T> {
    // Upstream work runs on the io pool and results are delivered on the Android main thread, so
    // subscribers may touch views.
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * the method set drivers for the Completable
 */
fun Completable.subscribeOnIoAndObserveOnMain(): Completable {
    // Same scheduling as the Observable variant, applied to a Completable.
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
