/*
 * Presenter for a single community post screen that loads the post's replies, likes and unlikes
 * the post and its replies, and turns taps into view navigation or toasts. initPostView stores the
 * post in mCommunityPost, and every later action reads that field, so it must be called first. The
 * current user is read from the DAO when the presenter is built. Each request runs on the io
 * scheduler, delivers on the main thread, is added to mDisposable, and on success updates the
 * in-memory model directly instead of reloading from the server.
 */
package com.telrivel.common.ui.conversation

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.CommunityPostReply
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.LikePostReplyRequest
import com.telrivel.common.network.entity.LikePostRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.SharedPrefersUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response

class ConversationPresenter @Inject constructor(private val dao: UserDao, private val api: CommonApi,
                                                private val prefs: SharedPrefersUtils,
                                                private var mCommunityPost: CommunityPost? = null) :
        BaseRxPresenter<ConversationView>() {

    /**
     * Loaded once at construction, so a user change in the DAO afterwards is not seen by this
     * presenter.
     */
    private var mUser: UserProfile? = dao.getCurrentUser()

    /**
     * Read from preferences on every access, so a settings change affects the next reply load
     * without recreating the presenter.
     */
    private val canShowObjectionableContent: Boolean
        get() = prefs.canShowObjectionableContent


    /*
    * Manage content flag menu item:
    * (Show content flag menu item only for other's profile)
     */
    fun managePostReportFlagOption(currentPost: CommunityPost?) {
        ifViewAttached {
            // The flag is hidden for a missing post, the user's own post or an already reported
            // post. If both the author id and the current user id are null, they compare equal, so
            // the flag is hidden.
            val canDisplay = !(currentPost?.patient?.id == mUser?.id || currentPost == null ||
                    currentPost.isReported)
            it.managePostReportFlagOption(canDisplay)
        }
    }

    /*
    * Initialize conversation view:
     */
    fun initPostView(communityPost: CommunityPost?) {
        // Passing null clears the stored post, and later actions then end in a toast; the view is
        // initialised only for a non-null post.
        mCommunityPost = communityPost
        mCommunityPost?.let {
            view?.initConversationUser(it, mUser)
        }
    }

    fun getReplies() {
        if (mCommunityPost?.id == null) {
            view?.toast(R.string.not_found_post)
            return
        }
        // The adapter gets the user id only when one is known.
        if (mUser?.id != null) {
            view?.setUserIdToAdapter(mUser?.id!!)
        }
        view?.showProgress(true)
        // The post id is non-null here because of the check above; the second argument is passed
        // to the API exactly as written.
        mDisposable?.add(api.getPostReplies(mCommunityPost?.id!!, "patient,isLiked")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<CommunityPostReply>?>() {
                    override fun onNext(replies: List<CommunityPostReply>?) {
                        view?.showProgress(false)
                        // A null or empty result only hides progress and leaves the replies
                        // already shown unchanged.
                        if (replies != null && replies.isNotEmpty()) {
                            ifViewAttached {
                                // When objectionable content is not allowed, replies by reported
                                // authors are dropped. For example, 5 replies with 2 by reported
                                // authors leave 3 shown.
                                it.setReplies(if (canShowObjectionableContent) replies else replies
                                        .filterNot { reply -> reply.patient.isReported })
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                }))
    }

    /**
     * Needs a current user id because the request carries it as the liker; the reply id comes from
     * the passed reply.
     */
    fun likeReply(reply: CommunityPostReply) {
        if (mUser?.id == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }
        view?.showProgress(true)
        val replyRequest = LikePostReplyRequest()
        replyRequest.replyId = reply.id
        replyRequest.patientId = mUser?.id!!
        mDisposable?.add(api.likeCommunityPostReply(replyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onNext(response: Response<Void>) {
                        // The reply object in the adapter is changed in place, so the adapter only
                        // needs a refresh, for example likes 4 becomes 5. A non-successful
                        // response just hides progress with no message.
                        if (response.isSuccessful) {
                            reply.isLiked = "1"
                            reply.likes = reply.likes.plus(1)
                            view?.notifyAdapterDataChanges()
                        }
                        view?.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                }))
    }

    /**
     * Only the reply id is sent, so no current user is required here.
     */
    fun unlikeReply(reply: CommunityPostReply) {
        view?.showProgress(true)
        mDisposable?.add(api.unlikeCommunityPostReply(reply.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onNext(response: Response<Void>) {
                        if (response.isSuccessful) {
                            // Reverses the like locally, for example likes 5 becomes 4 and isLiked
                            // becomes "0".
                            reply.isLiked = "0"
                            reply.likes = reply.likes.minus(1)
                            view?.notifyAdapterDataChanges()
                        }
                        view?.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }
                }))
    }


    /**
     * Reached through onLikeClicked; both the user and post ids are checked before progress is
     * shown.
     */
    private fun likePost() {
        if (mUser?.id == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }
        if (mCommunityPost?.id == null) {
            view?.toast(R.string.not_found_post)
            return
        }
        view?.showProgress(true)
        val likeRequest = LikePostRequest()
        likeRequest.postId = mCommunityPost?.id!!
        likeRequest.patientId = mUser?.id!!
        mDisposable?.add(api.likeCommunityPost(likeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onNext(response: Response<Void>) {
                        if (response.isSuccessful) {
                            mCommunityPost?.isLiked = "1"
                            mCommunityPost?.let {
                                it.likes = it.likes.plus(1)
                                // A positive count is shown as a number and a count of 0 or less
                                // clears the label, so 0 likes shows as an empty string.
                                if (it.likes > 0) view?.setPostLikesCountText(it.likes.toString())
                                else view?.setPostLikesCountText("")
                            }
                        }
                        view?.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }
                }))
    }

    /**
     * Reached through onLikeClicked when the post is already liked; only the post id goes to the
     * server.
     */
    private fun unlikePost() {
        view?.showProgress(true)
        if (mCommunityPost?.id == null) {
            view?.toast(R.string.not_found_post)
            return
        }
        mDisposable?.add(api.unlikeCommunityPost(mCommunityPost?.id!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onNext(response: Response<Void>) {
                        if (response.isSuccessful) {
                            mCommunityPost?.isLiked = "0"
                            mCommunityPost?.let {
                                it.likes = it.likes.minus(1)
                                // Unliking a post with 1 like leaves 0, which clears the label
                                // rather than showing "0".
                                if (it.likes > 0) view?.setPostLikesCountText(it.likes.toString())
                                else view?.setPostLikesCountText("")
                            }
                        }
                        view?.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }
                }))
    }

    /**
     * Opens the conversations of the post's author, not the current user; each missing piece gives
     * its own toast.
     */
    fun onUserAvatarClicked() {
        if (mCommunityPost == null) {
            view?.toast(R.string.something_wrong)
            return
        }
        if (mCommunityPost?.patient == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }
        view?.showUserConversations(mCommunityPost?.patient!!)
    }

    fun onLikeClicked() {
        if (mCommunityPost == null) {
            view?.toast(R.string.something_wrong)
            return
        }
        // Only the exact string "1" counts as liked, so null, "0" or any other value sends a like
        // request.
        if (mCommunityPost?.isLiked != null && mCommunityPost?.isLiked == "1") unlikePost()
        else likePost()
    }

    /**
     * The view receives only the post id to start a reply.
     */
    fun onReplyClicked() {
        if (mCommunityPost?.id == null) {
            view?.toast(R.string.something_wrong)
            return
        }
        view?.onReplyClicked(mCommunityPost?.id!!)
    }

    fun onPostImageClicked() {
        // The image address is the base and path joined with a slash, for example "a" and "b" give
        // "a/b". If either part is missing, the tap is ignored without a message.
        if (mCommunityPost?.photoBaseUrl != null && mCommunityPost?.photoPath != null) {
            view?.onPostImageClicked("${mCommunityPost?.photoBaseUrl}/${mCommunityPost?.photoPath}")
        }
    }


}
