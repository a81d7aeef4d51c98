/*
 * Lets the user report a post. initEditObservable keeps message in sync with the trimmed feedback
 * text and enables sending only when that text is non-empty, and sendReport submits postId with
 * message through the repository. Progress shows while the request runs; success opens a dialog,
 * and any error shows a connection toast. postId must be set before either call.
 */
package com.telrivel.common.ui.reportpost

import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.network.repository.CommunityRepository
import com.jakewharton.rxbinding2.widget.RxTextView
import javax.inject.Inject

class ReportPostPresenter @Inject constructor(
    val repository: CommunityRepository
) : BaseRxPresenter<ReportPostView>() {

    var postId: Long? = null

    var message: String = ""

    fun sendReport() {
        // With no postId, nothing is sent and nothing is shown.
        postId?.let {
            addDisposable(
                repository.reportPatientPostById(it.toInt(), message)
                    .doOnSubscribe { ifViewAttached { it.showProgress(true) } }
                    .doAfterTerminate { ifViewAttached { it.showProgress(false) } }
                    .subscribe({
                        ifViewAttached { it.showSuccessDialog() }
                    }, {
                        ifViewAttached { it.toast(R.string.check_internet_connection) }
                    })
            )
        }

    }

    fun initEditObservable(editFeedback: EditText){
        if(postId == null){
            ifViewAttached{ it.toast(R.string.post_not_found) }
            return
        }
        addDisposable(
            RxTextView.textChanges(editFeedback)
                .map { it.toString() }
                .map { it.trim() }
                .doOnNext { message = it }
                .map { it.isNotEmpty() }
                .subscribe { ifViewAttached { view -> view.sendButtonEnableChanged(it) } }
        )
    }
}
