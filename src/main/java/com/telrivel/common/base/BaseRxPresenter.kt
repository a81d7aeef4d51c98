/*
 * Presenter base that gathers RxJava subscriptions in a CompositeDisposable. A new one is made on
 * each attachView, and detachView clears it.
 */
package com.telrivel.common.base

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseRxPresenter<V : BaseView> : MvpBasePresenter<V>() {

    var mDisposable: CompositeDisposable? = null
        protected set

    override fun attachView(view: V) {
        super.attachView(view)
        mDisposable = CompositeDisposable()
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        mDisposable?.clear()
    }

    fun addDisposable(disposable: Disposable) {
        // Does nothing before the first attach, while the container is still null.
        mDisposable?.add(disposable)
    }
}
