/*
 * Presents a feed of community posts to a CommunityView, loading them from CommunityRepository
 * through Rx subscriptions whose disposables are collected in mDisposable. A non-empty load (the
 * whole feed, the user's conversations or one tag's posts) goes through updatePosts, which fills
 * two lists: originCommunityPosts keeps the full result and actualCommunityPosts holds what the
 * view shows. The objectionable-content filter rebuilds the shown list from one of these and
 * pushes it to the view. Like and unlike change the post object in place on success and ask the
 * view to redraw its adapter.
 */
package com.telrivel.common.ui.community

import android.text.TextUtils
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.entity.LikePostRequest
import com.telrivel.common.network.entity.TagSearch
import com.telrivel.common.network.repository.CommunityRepository
import com.telrivel.common.utils.BaseObserver
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

class CommunityPresenter @Inject constructor(val repository: CommunityRepository) : BaseRxPresenter<CommunityView>() {

    internal val actualCommunityPosts = ArrayList<CommunityPost>()

    /**
     * This exposes actualCommunityPosts, the list that is currently shown.
     */
    val communityPost: MutableList<CommunityPost>get() { return actualCommunityPosts}

    /**
     * Unfiltered copy of the last non-empty load; the filter restores the shown list from it when
     * objectionable content is allowed.
     */
    private var originCommunityPosts: MutableList<CommunityPost> = ArrayList()

    /**
     * Read once when the presenter is built, so likePost and getCommunityPosts use this cached
     * profile and not a fresh lookup.
     */
    private var mUser: UserProfile? = repository.getCurrentUser()

    /**
     * The dialog appears only on the first showing, which is then marked so later calls skip it.
     */
    fun showWelcomeDialogIfNeed() {
        if(repository.isFirstCommunityShowing()){
            view?.showWelcomeDialog()
            repository.setWelcomeDialogAlreadyShown()
        }
    }

    /**
     * Allowing content copies every post back from the full list; hiding it filters the currently
     * shown list. For example, posts A (author reported), B (no author) and C (clean) leave only
     * C. Either way the view receives actualCommunityPosts at the end.
     */
    internal fun filterCommunityPostsByObjectionableFilterState(canShowObjectionableContent: Boolean) {
        Timber.d("Can show objectionable\t%s", canShowObjectionableContent)
        if (canShowObjectionableContent) {
            actualCommunityPosts.clear()
            actualCommunityPosts.addAll(originCommunityPosts)
        } else {
            // Keep only posts with an author where neither the author nor the post is reported
            val filteredPosts = communityPost.filter { post ->
                val patient = post.patient
                patient?.let {
                    if ((!it.isReported) && (!post.isReported)) {
                        return@filter true
                    }
                }
                return@filter false
            }
            actualCommunityPosts.clear()
            actualCommunityPosts.addAll(filteredPosts)
        }
        view?.setPosts(actualCommunityPosts)
    }

    fun resetRepliesCounter() {
        // The success result is ignored and errors are only logged, so the user gets no feedback
        // either way.
        val disposable = repository.resetReplies().subscribe({}, { Timber.e(it) })
        mDisposable?.add(disposable)
    }

    fun getCommunityPosts(showLoading: Boolean) {
        mUser?.id?.let {
            view?.setUserIdToAdapter(it)
        }

        view?.showProgress(showLoading)

        var d = repository.getCommunityPosts().subscribeWith(object : BaseObserver<List<CommunityPost>?>() {
            override fun onNext(posts: List<CommunityPost>?) {
                view?.let { view -> view.showProgress(false); view.setSwipeRefreshRefreshing(false) }
                // A null or empty result leaves both lists and the view as they were, so the
                // previous posts stay on screen.
                if (posts != null && !posts.isEmpty()) {
                    updatePosts(posts)
                    view?.let { view ->
                        view.setPosts(actualCommunityPosts)
                    }
                    // Applies the repository's stored objectionable setting to the fresh posts and
                    // sends the view the result.
                    filterCommunityPostsByObjectionableFilterState(repository.canShowObjectionableContent)
                }
            }

            // BaseObserver's own handling runs first; then progress and the swipe refresh
            // indicator are cleared so the screen does not stay in a loading state.
            override fun onError(e: Throwable) {
                super.onError(e)
                view?.let { view ->
                    view.setSwipeRefreshRefreshing(false)
                    view.showProgress(false)
                    view.toast(R.string.check_internet_connection)
                }
            }
        })
        mDisposable?.add(d)
    }

    /**
     * Both lists are cleared before refilling, so nothing from an earlier load survives; they hold
     * the same elements but are separate lists, so filtering one leaves the other intact.
     */
    internal fun updatePosts(posts: List<CommunityPost>) {
        originCommunityPosts.clear()
        actualCommunityPosts.clear()
        originCommunityPosts.addAll(posts)
        actualCommunityPosts.addAll(posts)
    }

    fun getMyActivityPosts(showLoading: Boolean) {
        view?.showProgress(false)
        view?.showProgress(showLoading)
        // Unlike the main feed, these results are shown without applying the objectionable filter.
        var d = repository.getMyConversations().subscribeWith(object : BaseObserver<List<CommunityPost>?>() {
            override fun onNext(posts: List<CommunityPost>?) {
                view?.let { view -> view.showProgress(false); view.setSwipeRefreshRefreshing(false) }
                if (posts != null && !posts.isEmpty()) {
                    updatePosts(posts)
                    view?.setPosts(actualCommunityPosts)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.let { view ->
                    view.showProgress(false)
                    view.setSwipeRefreshRefreshing(false)
                    // Shows the exception message rather than a fixed string resource.
                    view.toast(e.message)
                }
            }
        })
        mDisposable?.add(d)
    }

    fun getPostsByTag(tag: String?, fromInit: Boolean) {
        // With no tag, an initial open counts as nothing found and leaves the screen; any other
        // call falls back to the full feed without a progress indicator.
        if (TextUtils.isEmpty(tag)) {
            if (fromInit) {
                view?.let {
                    it.toast(R.string.not_found_post)
                    it.returnToPreviousScreen()
                }
            } else {
                getCommunityPosts(false)
            }
            return
        }

        view?.showProgress(fromInit)
        // Tag results are stored in the two lists, so a later objectionable filter works on them.
        val d = repository.getPostsByTag(tag, "posts, posts.tags").subscribeWith(object : BaseObserver<List<TagSearch>?>() {
            override fun onNext(tagSearch: List<TagSearch>?) {
                view?.showProgress(false)
                if (tagSearch != null && !tagSearch.isEmpty()) {
                    // Only the first TagSearch entry's posts are used; any further entries are
                    // ignored.
                    val tagItem = tagSearch[0]
                    val posts = tagItem?.posts
                    // Leaving the screen happens only on the initial open; a later empty result
                    // keeps the current posts.
                    if (posts == null || posts.isEmpty()) {
                        if (fromInit) {
                            view?.toast(R.string.not_found_post)
                            view?.returnToPreviousScreen()
                        }
                    }

                    if (posts != null && !posts.isEmpty()) {
                        updatePosts(posts)
                        // The view gets the response list itself, while the two stored lists hold
                        // copies of its elements.
                        view?.setPosts(posts)
                    }
                } else {
                    if (fromInit) {
                        view?.toast(R.string.not_found_post)
                        view?.returnToPreviousScreen()
                    }
                }
            }

            // On error the screen is closed whether or not this was the initial open.
            override fun onError(e: Throwable) {
                super.onError(e)
                view?.let { view ->
                    view.showProgress(false)
                    view.setSwipeRefreshRefreshing(false)
                    view.toast(R.string.not_found_post)
                    view.returnToPreviousScreen()
                }
            }
        })
        mDisposable?.add(d)
    }

    fun likePost(post: CommunityPost) {
        // This guard is what keeps the non-null assertion on patientId below from throwing.
        if (mUser?.id == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }

        view?.showProgress(true)
        var request = LikePostRequest().apply {
            postId = post.id
            patientId = mUser?.id!!
        }
        val d = repository.likeCommunityPost(request).subscribeWith(object : BaseObserver<Response<Void>>() {
            override fun onNext(response: Response<Void>) {
                if (response.isSuccessful()) {
                    // The like state is a string flag and the count is adjusted locally by one,
                    // e.g. 4 likes becomes 5, without reloading the post.
                    post.isLiked = "1"
                    post.likes = post.likes + 1
                    view?.notifyAdapterDataChanges()
                }
                // Progress is hidden even for an unsuccessful response, which gives no toast and
                // leaves the post unchanged.
                view?.showProgress(false)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.let { view ->
                    view.showProgress(false)
                    view.toast(R.string.check_internet_connection)
                }
            }
        })
        mDisposable?.add(d)
    }

    /**
     * No current-user check is made here; only the post id goes to the repository.
     */
    fun unlikePost(post: CommunityPost) {
        view?.showProgress(true)
        val d = repository.unlikeCommunityPost(post.id).subscribeWith(object : BaseObserver<Response<Void>>() {
            override fun onNext(response: Response<Void>) {
                if (response.isSuccessful()) {
                    post.isLiked = "0"
                    // Mirrors likePost: the flag goes to "0" and the count drops by one locally,
                    // e.g. 5 becomes 4.
                    post.likes = post.likes - 1
                    view?.notifyAdapterDataChanges()
                }
                view?.showProgress(false)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.let { view ->
                    view.showProgress(false)
                    view.toast(R.string.check_internet_connection)
                }
            }
        })
        mDisposable?.add(d)
    }

    /**
     * Public entry point that forwards to the internal filter, which also pushes the result to the
     * view.
     */
    fun filerPostsByObjectionableState(canShowObjectionableContent: Boolean) {
        filterCommunityPostsByObjectionableFilterState(canShowObjectionableContent)
    }
}
