/*
 * Runs a paged list of inspiration messages. Loaded items collect in mInspirations, which is
 * handed to the view, so later adds, removals and like toggles appear after
 * notifyAdapterDataChanges. Construction marks all inspirations read, and the first attachView
 * fetches page 1 with a progress indicator. onLoadMore fetches later pages and swipeRefresh starts
 * again from page 1. The X-Pagination-Page-Count header sets the page limit and decides whether
 * the adapter keeps its loading footer. Likes change the item before the request is sent, and
 * hiding removes the item only after the server confirms it; every subscription runs on the io
 * scheduler, delivers on the main thread and is added to mDisposable.
 */
package com.telrivel.common.ui.inspiration

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.InspirationMessage
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.HideResponse
import com.telrivel.common.network.entity.LikeInspirationRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject

class InspirationMessagesPresenter @Inject constructor(
        private val prefs: SharedPrefersUtils,
        private val api: CommonApi,
        private val permissionRequestUtils: PermissionRequestUtils
) : BaseRxPresenter<InspirationMessagesView>() {

    /**
     * Read once from prefs when the presenter is built; sent as patientId when liking.
     */
    private var mUserId: Long = prefs.userId

    /**
     * The list passed to setInspirationMessages; clear, addAll and remove change it in place and
     * never replace it.
     */
    private var mInspirations: MutableList<InspirationMessage> = mutableListOf()

    /**
     * The page last asked for; onLoadMore sets it even when no request follows.
     */
    private var mCurrentPage = 1
    /**
     * Stays at 1 until a response header updates it, so before the first load finishes onLoadMore
     * asks for nothing past page 1.
     */
    private var mMaxPages = 1

    /**
     * Makes the initial load happen on the first attachView only; a view attached later can call
     * initInspirationMessages to show the list already held.
     */
    private var isInitMessages = true

    init {
        // Runs as soon as the presenter is constructed, before any view is attached.
        readAll()
    }

    override fun attachView(view: InspirationMessagesView) {
        super.attachView(view)
        if (isInitMessages) {
            loadInspirations()
            isInitMessages = false
        }
    }

    fun initInspirationMessages() {
        view?.setInspirationMessages(mInspirations)
    }

    /**
     * Loads without the full-screen progress. With mMaxPages 3, page 4 stores 4 in mCurrentPage
     * and sends no request.
     */
    fun onLoadMore(page: Int) {
        mCurrentPage = page
        if (page <= mMaxPages) {
            loadInspirations(page, false)
        }
    }

    fun swipeRefresh() {
        // Puts mCurrentPage back to 1, so the reload below fetches page 1 with clearNews set.
        resetScrollState()
        loadInspirations(mCurrentPage, false, true)
    }

    private fun resetScrollState() {
        mCurrentPage = 1
        mMaxPages = 1
        mInspirations.clear()
        view?.resetScrollState()
    }

    /**
     * Changes the item locally before the request. A liked item with 5 likes becomes unliked with
     * 4 and is redrawn, then the unlike call is sent.
     */
    fun onToFavoriteClicked(inspiration: InspirationMessage?) {
        inspiration ?: return
        if (inspiration.isLiked) {
            inspiration.isLiked = false
            inspiration.likesCount = inspiration.likesCount - 1
            view?.notifyAdapterDataChanges()
            unlikeInspiration(inspiration)
        } else {
            inspiration.likesCount = inspiration.likesCount + 1
            inspiration.isLiked = true
            view?.notifyAdapterDataChanges()
            likeInspiration(inspiration)
        }
    }

    /**
     * Defaults fetch page 1 with progress and append; clearNews empties the list only when the
     * response brings a non-empty body.
     */
    private fun loadInspirations(page: Int = 1, showLoading: Boolean = true, clearNews: Boolean = false) {
        view?.showProgress(showLoading)
        val disposable = api.getInspirations(page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<List<InspirationMessage>>?>() {
                    override fun onNext(response: Response<List<InspirationMessage>>?) {
                        view?.showProgress(false)
                        view?.setSwipeRefreshRefreshing(false)
                        response?.let {
                            val inspirations = it.body()
                            // A null or empty body leaves the list as it is and skips
                            // setInspirationMessages.
                            if (inspirations != null && inspirations.isNotEmpty()) {
                                if (clearNews) {
                                    mInspirations.clear()
                                }
                                mInspirations.addAll(inspirations)
                                view?.setInspirationMessages(mInspirations)
                            }

                            val headers = it.headers()
                            val maxPage = headers["X-Pagination-Page-Count"]
                            // A missing header becomes the string "null", whose toInt throws; the
                            // catch keeps the previous mMaxPages.
                            try {
                                mMaxPages = maxPage.toString().toInt()
                            } catch (e: Exception) {
                                Timber.d("Bad headers parsing %s", headers)
                            }
                            // Decides the footer: page 2 of 5 keeps it showing, and page 5 of 5
                            // hides it.
                            if (mCurrentPage >= mMaxPages) {
                                view?.setAdapterShowLoading(false)
                            } else {
                                view?.setAdapterShowLoading(true)
                            }

                            view?.notifyAdapterDataChanges()
                        }
                    }

                    // Stops all three loading indicators, then shows the error message, or the
                    // connection string when there is none.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.setAdapterShowLoading(false)
                        view?.setSwipeRefreshRefreshing(false)
                        if (e.message.isNullOrEmpty()) {
                            view?.toast(R.string.check_internet_connection)
                        } else {
                            view?.toast(e.message)
                        }
                    }

                })
        mDisposable?.add(disposable)
    }

    private fun likeInspiration(inspiration: InspirationMessage) {
        // With no id, no request is sent.
        val id = inspiration.id ?: return
        val disposable = api.likeInspiration(LikeInspirationRequest(patientId = mUserId, inspirationId = id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    // If the request fails, isLiked goes back to false and the row is redrawn.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.toast(R.string.check_internet_connection)
                        inspiration.isLiked = false
                        view?.notifyAdapterDataChanges()
                    }
                })
        mDisposable?.add(disposable)
    }

    private fun unlikeInspiration(inspiration: InspirationMessage) {
        val id = inspiration.id ?: return
        // Only the inspiration id is sent; no user id goes with the unlike.
        val disposable = api.unlikeInspiration(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.toast(R.string.check_internet_connection)
                        inspiration.isLiked = true
                        view?.notifyAdapterDataChanges()
                    }
                })
        mDisposable?.add(disposable)
    }

    /**
     * The result is ignored; only BaseObserver's default handling applies.
     */
    private fun readAll() {
        val disposable = api.readAllInspirations()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                })
        mDisposable?.add(disposable)
    }

    /**
     * The item leaves the list only when the response reports hidden; the view is refreshed either
     * way.
     */
    fun hideInspiration(inspiration: InspirationMessage) {
        val id = inspiration.id ?: return
        val disposable = api.hideInspiration(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<HideResponse>() {
                    override fun onNext(response: HideResponse) {
                        if (response.hidden) {
                            mInspirations.remove(inspiration)
                        }
                        view?.notifyAdapterDataChanges()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.toast(R.string.check_internet_connection)
                    }
                })
        mDisposable?.add(disposable)
    }

    fun onShareMessageClicked(imageUrl: String) {
        // The view loads the image only after permission is granted and while a view is attached;
        // a denial does nothing.
        permissionRequestUtils.shareImage(object : PermissionRequestUtils.OnPermissionsGranted {
            override fun onGranted() {
                ifViewAttached {
                    it.loadImage(imageUrl)
                }
            }

            override fun onDenied() {

            }

        })
    }
}
