/*
 * Drives a profile screen that shows one user's profile and community posts and lets the viewer
 * like, unlike or block. Each action sends a request through CommonApi or CommunityRepository,
 * shows the view's progress indicator while it runs, and reports the result or a connection-error
 * toast through ProfileConversationView. The profile being shown is the user in
 * profileConversationModel, or the logged-in user when the model has no user id. loadUserProfile
 * should run first, because it caches the fetched profile in mUser, which blockUser and likePost
 * read.
 */
package com.telrivel.common.ui.profileconversation

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.UserProfile
import com.telrivel.common.model.uimodel.ProfileConversationModel
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.LikePostRequest
import com.telrivel.common.network.repository.CommunityRepository
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.SharedPrefersUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import javax.inject.Inject

import retrofit2.Response

class ProfileConversationPresenter @Inject constructor(private val prefs: SharedPrefersUtils,
                                                       private val api: CommonApi,
                                                       private val communityRepository: CommunityRepository) : BaseRxPresenter<ProfileConversationView>() {


    /**
     * Set only in loadUserProfile's onNext, so it stays null until that response arrives.
     */
    private var mUser: UserProfile? = null
    var profileConversationModel: ProfileConversationModel? = null

    /**
     * Uses the model's user id when present, otherwise the logged-in id, so a null model or null
     * id means the viewer's own profile.
     */
    private val currentUserId: Long
        get() {
            profileConversationModel?.userId?.let { id ->
                return id
            }

            return prefs.userId
        }

    val hasEditProfileMenuOption: Boolean
        get() {
            val loggedInUserId = prefs.userId
            val model = profileConversationModel?.userId
            // True only when the model names a user and that id equals the logged-in id; a null
            // model gives false here, though isSelfProfile is true in that case.
            return !(model == null || loggedInUserId != model)
        }

    val canShowUserBlockBtn: Boolean
        get() = profileConversationModel?.canBeBlocked ?: false && !isSelfProfile

    val isSelfProfile: Boolean
        get() = currentUserId == prefs.userId

    fun blockUser() {
        // Needs mUser from loadUserProfile. On success the view moves to the community screen, on
        // failure it shows a toast, and progress is hidden after either outcome.
        val disposable = communityRepository.reportUserById(mUser!!.id)
                .doAfterTerminate { ifViewAttached { it.showProgress(false) } }
                .doOnSubscribe { ifViewAttached { it.showProgress(true) } }
                .subscribe({ ifViewAttached { it.redirectToCommunityScreen() } },
                        { ifViewAttached { it.toast(R.string.check_internet_connection) } })
        addDisposable(disposable)
    }


    fun loadUserProfile() {
        view?.showProgress(true)

        // The second argument lists related data to include. The request and the mapping run on
        // the io scheduler, and results arrive on the main thread.
        val d = api.getUserProfile(currentUserId, "user,tags,pendingDoctor,doctor")
                .map { it.toUserProfile() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfile>() {

                    override fun onNext(o: UserProfile) {
                        super.onNext(o)
                        view?.showProgress(false)
                        mUser = o

                        view?.initUserProfileView(o)

                        ifViewAttached {
                            Timber.d("User\t%s is reported\t%s", mUser?.firstName, mUser?.isReported)

                            it.initUserProfileView(mUser)

                            // Block option visibility is recomputed from canShowUserBlockBtn each
                            // time a profile arrives.
                            mUser?.isReported.let { _ ->
                                it.manageBlockOptionVisibility(canShowUserBlockBtn)
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })

        mDisposable?.add(d)
    }

    fun initPosts() {
        view?.showProgress(true)
        val d = api.getPatientPosts(currentUserId, "patient,isLiked")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<CommunityPost>?>() {

                    override fun onNext(posts: List<CommunityPost>?) {
                        view?.showProgress(false)
                        // A null or empty list leaves the posts and replies count already shown
                        // unchanged, though progress is still hidden.
                        if (posts != null && posts.isNotEmpty()) {
                            view?.setPosts(posts)
                            calculatePosts(posts)
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })

        mDisposable?.add(d)
    }

    /**
     * Sums replies over all posts; for example, replies 2, 0 and 3 give "5", while a total of 0
     * sends an empty string so no count shows.
     */
    private fun calculatePosts(posts: List<CommunityPost>?) {
        var repliesCount = 0
        posts?.forEach { post ->
            repliesCount += post.replies
        }
        if (repliesCount > 0) {
            view?.setRepliesCount(repliesCount.toString())
        } else {
            view?.setRepliesCount("")
        }
    }

    /**
     * Needs the profile from loadUserProfile; the request carries the logged-in user's id as
     * patientId.
     */
    fun likePost(post: CommunityPost) {
        // Without a loaded profile, no request is sent and only a toast is shown.
        if (mUser == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }

        view?.showProgress(true)
        val request = LikePostRequest()
        request.postId = post.id
        request.patientId = prefs.userId

        val d = api.likeCommunityPost(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onNext(response: retrofit2.Response<Void>) {
                        // The post object is changed in place and the adapter is then told to
                        // refresh; a non-successful response leaves the post as it was but still
                        // hides progress.
                        if (response.isSuccessful) {
                            post.isLiked = "1"
                            post.likes = post.likes + 1
                            view?.notifyAdapterDataChanges()
                        }
                        view?.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }
                })

        mDisposable?.add(d)
    }

    /**
     * This path does not check for a loaded profile; it only needs the post id.
     */
    fun unlikePost(post: CommunityPost) {
        view?.showProgress(true)
        val d = api.unlikeCommunityPost(post.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onNext(response: retrofit2.Response<Void>) {
                        if (response.isSuccessful) {
                            post.isLiked = "0"
                            // Success sets isLiked to "0" and lowers the count by one, so 4 likes
                            // become 3.
                            post.likes = post.likes - 1
                            view?.notifyAdapterDataChanges()
                        }
                        view?.showProgress(false)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })

        mDisposable?.add(d)
    }
}
