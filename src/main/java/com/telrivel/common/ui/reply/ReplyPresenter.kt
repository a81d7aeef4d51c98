/*
 * Builds one ReplyRequest for a community post. Construction fills it with the current user's id
 * and trimmed name and an empty tag list. The body field's trimmed text fills the request and
 * enables Post when non-empty. Typed tags are stored until onAddTagClicked adds them without
 * duplicates. sendReply sets the post id, sends the request and leaves the screen only on a
 * successful HTTP status.
 */
package com.telrivel.common.ui.reply

import android.text.TextUtils
import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.ReplyRequest
import com.telrivel.common.utils.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import javax.inject.Inject

/**
 * Presenter for replying to a community post: it collects the body and tags into one request for
 * the post mPostId, then sends it.
 */
class ReplyPresenter @Inject constructor(
    private val dao: UserDao,
    private val api: CommonApi,
    var mPostId: Long? = null
) : BaseRxPresenter<ReplyView>() {

    /**
     * The latest trimmed tag text, cleared to "" after every add attempt so a second press adds
     * nothing.
     */
    private var mTag: String? = null
    /**
     * Read once at construction; init copies its id and name into the request, and sendReply
     * refuses while it is null.
     */
    private val mUser: UserProfile? = dao.getCurrentUser()
    private val mRequest: ReplyRequest = ReplyRequest()

    init {
        // Created here so onAddTagClicked and removeTag can use the list without a null check.
        mRequest.tags = ArrayList()
        mUser?.let {
            mRequest.patientId = it.id
            mRequest.name = it.getFullNameOrEmptyStr().trim()
        }
    }

    fun initEditObservable(editBody: EditText, editTag: EditText) {
        RxTextView.textChanges(editBody)
            .map { it.toString().trim() }
            .doOnNext { mRequest.body = it }
            .map { !TextUtils.isEmpty(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>() {
                override fun onNext(result: Boolean) {
                    view?.setButtonPostEnabled(result)
                }
            })

        // Only stores the latest tag text; the tag is added by onAddTagClicked.
        RxTextView.textChanges(editTag)
            .map { it.toString().trim() }
            .doOnNext { mTag = it }
            .subscribe()
    }

    fun onAddTagClicked() {
        val tag = mTag
        // Exact, case-sensitive match: with "flu" already added, "flu" is rejected and the field
        // reset, but "Flu" is added as a second tag.
        if (tag == null || tag.isEmpty() || mRequest.tags.contains(tag)) {
            mTag = ""
            view?.resetTagEdit()
            return
        }
        mRequest.tags.add(tag)
        view?.addTag(tag)
        mTag = ""
    }

    fun removeTag(tag: String) {
        // Duplicates are never added, so at most one entry matches; the view is not told, and the
        // caller removes its own chip.
        mRequest.tags.remove(tag)
    }

    fun sendReply() {
        if (mUser == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }
        val postId = mPostId
        if (postId == null) {
            view?.toast(R.string.not_found_post)
            return
        }
        // Read at send time, so a post id set after construction is still used.
        mRequest.postId = postId
        view?.showProgress(true)
        val disposable = api.sendReply(mRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<Response<Void>>() {
                override fun onNext(result: Response<Void>) {
                    view?.showProgress(false)
                    // An HTTP error status arrives here as a normal result and shows
                    // something_wrong; only failures with no response reach onError.
                    if (result.isSuccessful) {
                        view?.returnToPreviousScreen()
                    } else {
                        view?.toast(R.string.something_wrong)
                    }
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    ifViewAttached {
                        it.showProgress(false)
                        it.toast(R.string.check_internet_connection)
                    }
                }
            })
        mDisposable?.add(disposable)
    }
}
