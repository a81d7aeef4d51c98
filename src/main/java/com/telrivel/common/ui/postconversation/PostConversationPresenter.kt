/*
 * Collects a new conversation post from the screen's inputs into one shared
 * PostConversationRequest, then uploads an optional photo and submits the request through
 * CommonApi. The request is filled in pieces: init sets the patient id and an empty tag list, text
 * watchers write the title and body as the user types, tag clicks append tags, and a finished
 * upload stores the returned picture. initEditObservable must run before the post button can
 * become enabled. postConversation sends whatever the request holds at that moment. Network
 * results arrive on the main thread, and their subscriptions are added to mDisposable.
 */
package com.telrivel.common.ui.postconversation

import android.net.Uri
import android.text.TextUtils
import android.widget.EditText

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.PostConversationRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import timber.log.Timber

import javax.inject.Inject

class PostConversationPresenter @Inject constructor(
    private val dao : UserDao,
    private val permissionUtils: PermissionRequestUtils,
    private val api: CommonApi
) : BaseRxPresenter<PostConversationView>() {

    /**
     * Latest trimmed text of the tag field, which onAddTagClicked reads and then clears.
     */
    private var mTag:String? = null
    private var mUser:UserProfile?
    private var mRequest:PostConversationRequest = PostConversationRequest()


    init {
        // With no current user or no id, patientId is left as it was, and postConversation then
        // refuses to send while it equals 0.
        mUser = dao.getCurrentUser()

        mRequest.tags = ArrayList()
        if (mUser?.id != null) mRequest.patientId = mUser!!.id!!
    }

    fun initEditObservable(editTitle: EditText, editBody: EditText, editTag: EditText){
        val titleObservable = RxTextView.textChanges(editTitle)
            .map { it.toString() }
            .map { it.trim() }
            .doOnNext { mRequest.name = it }
            .map { !TextUtils.isEmpty(it) }

        val bodyObservable = RxTextView.textChanges(editBody)
            .map { it.toString() }
            .map { it.trim() }
            .doOnNext { mRequest.body = it }
            .map { !TextUtils.isEmpty(it) }

        // The post button is enabled only when both the trimmed title and the trimmed body are
        // non-empty; textChanges emits the current text on subscribe, so the button state is set
        // right away.
        Observable.combineLatest<Boolean, Boolean, Boolean>(titleObservable, bodyObservable
            , BiFunction { t1: Boolean, t2: Boolean -> t1 && t2 })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>() {
                override fun onNext(result: Boolean) {
                    view?.setPostButtonEnabled(result)
                }
            })

        // This only records the tag text; nothing uses it until the add-tag button is pressed.
        RxTextView.textChanges(editTag)
            .map { it.toString() }
            .map { it.trim() }
            .doOnNext { mTag = it }
            .subscribe()
    }

    fun onAddImageClicked(){
        view?.apply {
            // The photo dialog needs the view's file provider path, so nothing happens while that
            // path is null.
            if (fileProviderPath != null)
                permissionUtils.showPhotoDialog(fileProviderPath!!)
        }
    }

    fun onEditImageClicked(){
        view?.apply {
            if (fileProviderPath == null)
                return
            permissionUtils.showConversationDialog(fileProviderPath!!
                , object : PermissionRequestUtils.OnDeleteClickListener{
                override fun onDelete() {
                    // With the picture cleared, a later postConversation sends the request without
                    // an image.
                    mRequest.picture = null
                    this@PostConversationPresenter.view?.deleteImageState()
                }
            })
        }
    }

    fun onAddTagClicked() {
        // A new, non-empty tag is added; otherwise the tag input is reset
        loop@ while(true){
            // Example: with tags ["a"] and mTag "a", this exits the loop, so the input is reset
            // instead of adding a second "a".
            if (mRequest.tags.contains(mTag))
                break@loop
            if (mTag.isNullOrEmpty())
                break@loop
            mRequest.tags.add(mTag!!)
            view?.addTag(mTag!!)
            // With mTag cleared, pressing the button again before typing goes to the reset branch.
            mTag = ""
            return
        }
        mTag = ""
        view?.resetTagEdit()

    }

    fun removeTag(tagName: String) {
        mRequest.tags.remove(tagName)
    }

    fun postConversation(){
        // 0 means init found no current user id, so the request is never sent.
        if (mRequest.patientId == 0L){
            view?.apply {
                toast(R.string.not_found_current_user)
            }
            return
        }
        view?.apply {
            showProgress(true)
        }
        // The same request object is sent, with the title, body, tags and any uploaded picture
        // gathered so far.
        val o = api.postConversation(mRequest).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<CommunityPost>() {
                override fun onNext(post: CommunityPost) {
                    view?.apply {
                        showProgress(false)
                        showCommunityScreen()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ifViewAttached {
                        it.apply {
                            showProgress(false)
                            toast(R.string.check_internet_connection)
                        }
                    }
                }
            })
        mDisposable?.add(o)
    }

    fun uploadPhoto(photoUri: Uri) {
        val picturePath = BaseUtils.getCropPathFromUri(photoUri)
        Timber.d("CropImage resultUri: %s\n picturePath: %s", photoUri, picturePath)
        // The loop body runs at most once: it either returns on a missing path or breaks after
        // starting the upload.
        loop@ while(true) {
            if (picturePath.isNullOrEmpty()) {
                view?.apply {
                    toast(R.string.photo_not_loaded)
                }
                return
            }

            view?.showProgress(true)

            val file = java.io.File(picturePath)
            val mediaType = MediaType.parse("multipart/form-data")
            val requestFile = RequestBody.create(mediaType, file)
            // The file goes in the multipart part named "avatar", next to a text field labelling
            // it as a conversation photo.
            val body = MultipartBody.Part.createFormData("avatar", file.name, requestFile)
            val requestToken = RequestBody.create(MultipartBody.FORM, "conversation photo")
            val o =api.uploadPhoto(requestToken, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response.files[0] }
                .subscribeWith(object : BaseObserver<com.telrivel.common.model.File>() {
                    override fun onNext(fileResponse: com.telrivel.common.model.File) {
                        view?.apply {
                            showProgress(false)
                        }
                        // The server's File record goes into the request, while the view is shown
                        // the local cropped file path.
                        mRequest.picture = fileResponse
                        view?.apply {
                            updateImageView(picturePath)
                        }
                    }

                    // On failure the request keeps whatever picture it had before.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.apply {
                            toast(R.string.photo_not_loaded)
                            showProgress(false)
                        }
                    }
                })
            mDisposable?.add(o)
            break@loop
        }
    }
}
