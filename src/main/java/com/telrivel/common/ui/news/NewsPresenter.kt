/*
 * Drives a paged news feed for a NewsView. Pages are fetched from CommonApi on an IO thread,
 * appended to a list the presenter owns, and pushed to the view on the main thread together with
 * the progress, refresh and footer states. The first attach loads page one; scrolling,
 * pull-to-refresh and a change of sort order call loadNews with different paging and clearing
 * flags. Likes and unlikes change the item before their request and undo the change on failure;
 * read and hide requests change it according to the result.
 */
package com.telrivel.common.ui.news

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.News
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.HideNewsResponse
import com.telrivel.common.network.entity.LikeNewsRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.SharedPrefersUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

class NewsPresenter @Inject constructor(
        private val dao: UserDao,
        private val prefs: SharedPrefersUtils,
        private val api: CommonApi
) : BaseRxPresenter<NewsView>() {

    /**
     * Page last requested; after each load it is compared with mMaxPages to decide whether the
     * footer loading row stays.
     */
    private var mCurrentPage = 1
    /**
     * Page count from the X-Pagination-Page-Count header; it keeps its previous value when that
     * header is missing or not a number.
     */
    private var mMaxPages = 1
    /**
     * Sort order sent with every page request; it starts from the saved preference, and
     * changeSorting saves it again.
     */
    private var mCurrentNewsSorting= prefs.getCurrentNewsSorting()
    private var isInitNews = true
    private var mUser : UserProfile? = dao.getCurrentUser()
    /**
     * Every loaded item in display order; pages are appended here and this list is handed to the
     * view.
     */
    private val mNews: MutableList<News> = mutableListOf()

    override fun attachView(view: NewsView) {
        super.attachView(view)

        if (isInitNews) {
            loadNews()
            isInitNews = false
        }
    }

    /**
     * Gives the view the list already held without a request, since attachView loads only on the
     * first attach.
     */
    fun initNews() {

        getView()?.setNews(mNews)
    }

    /**
     * mCurrentPage is set even past mMaxPages, but only pages up to mMaxPages are fetched; they
     * are appended without the full-screen progress.
     */
    fun onLoadMore(page: Int) {
        mCurrentPage = page
        if (page <= mMaxPages) {
            loadNews(page, showLoading = false, clearNews = false)
            return
        }
    }


    /**
     * Reloads page one; with clearNews set, the list is dropped again only if the response brings
     * items.
     */
    fun swipeRefresh() {
        resetScrollState()
        loadNews(mCurrentPage, showLoading = false, clearNews = true)
    }

    /**
     * Restarts at page one under the new order with the progress shown, then stores the order for
     * later presenters.
     */
    fun changeSorting(sorting: String) {
        resetScrollState()
        mCurrentNewsSorting = sorting
        loadNews(mCurrentPage, showLoading = true, clearNews = false)
        prefs.setCurrentNewsSorting(mCurrentNewsSorting)
    }

    /**
     * Empties the list and puts paging back to page one of one before a reload, so pages from an
     * older order or an older load are not mixed in.
     */
    private fun resetScrollState() {
        mCurrentPage = 1
        mMaxPages = 1
        mNews.clear()

        getView()?.resetScrollState()
    }

    fun onToFavoriteClicked(news: News?) {
        if(news == null) {
            getView()?.toast(R.string.something_wrong)
            return
        }

        // A null isLiked counts as not liked. For example, a liked item with 5 likes becomes not
        // liked with 4 and is redrawn at once; a failed unlike brings back 5 and liked.
        if ((news.isLiked != null) && (news.isLiked == "1")) {
            news.isLiked = "0"
            news.likesCount = news.likesCount - 1
            getView()?.notifyAdapterDataChanges()
            unlikeNews(news)
        } else {
            news.likesCount = news.likesCount + 1
            news.isLiked = "1"
            getView()?.notifyAdapterDataChanges()
            likeNews(news)
        }
    }

    fun onMoreClicked(news: News?) {
        if(news != null) {

            val webpage = news.url
            if (webpage  != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(webpage)
                getView()?.startActivityIntent(intent)
            }

            // Marks read only when isRead is set and is not "1"; a null isRead sends nothing.
            if ((news.isRead != null) && (news.isRead != "1")) {
                readNews(news)
            }
        }
    }

    fun onShareClicked(news: News?) {
        if(news != null) {
            // TextUtils.isEmpty is true for null as well as "", so an item without a link shares
            // nothing.
            if (!TextUtils.isEmpty(news.url)) {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, news.url)
                getView()?.shareNews(sendIntent)
            }
        }
    }

    fun loadNews(page: Int = 1, showLoading: Boolean = true, clearNews: Boolean = false) {
        getView()?.showProgress(showLoading)

        val newsSingle = api.getNews("isLiked, isRead", page, mCurrentNewsSorting)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<List<News>>?>() {
                    override fun onNext(response: Response<List<News>>?) {
                        getView()?.showProgress(false)
                        getView()?.setSwipeRefreshRefreshing(false)
                        if (response != null) {
                            val news = response.body()
                            // An empty or missing body leaves the list as it is, even with
                            // clearNews set.
                            if (!news.isNullOrEmpty()) {
                                if (clearNews) mNews.clear()
                                mNews.addAll(news)
                                getView()?.setNews(mNews)
                            }
                            val headers = response.headers()
                            val str = headers["X-Pagination-Page-Count"]

                            try {
                                // A missing header gives the string "null", whose toInt throws;
                                // the catch logs the headers and keeps the old mMaxPages.
                                mMaxPages = str.toString().toInt()
                            } catch (exc: Exception) {
                                Timber.d("Bad headers parsing %s", headers)
                            }

                            // Example: on page 2 of 3 the footer keeps its loading row so that
                            // scrolling asks for page 3; on page 3 of 3 the row is hidden.
                            if (mCurrentPage >= mMaxPages) {
                                getView()?.setAdapterShowLoading(false)

                            } else{
                                getView()?.setAdapterShowLoading(true)
                            }

                            getView()?.notifyAdapterDataChanges()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Turns off every loading indicator so a failed page does not leave a
                        // spinner or the refresh running.
                        ifViewAttached { view ->
                            view.setAdapterShowLoading(false)
                            view.setSwipeRefreshRefreshing(false)
                            view.showProgress(false)
                            view.toast(R.string.check_internet_connection)
                        }
                    }
                })

        mDisposable?.add(newsSingle)
    }

    private fun likeNews(news: News) {
        // patientId comes from the user read once at construction; without it only a toast is
        // shown.
        if(mUser?.id == null) {
            getView()?.toast(R.string.not_found_current_user)
            return
        }

        val likeNewsRequest = LikeNewsRequest()
        likeNewsRequest.newsId = news.id
        likeNewsRequest.patientId = mUser?.id!!

        val likeSingle = api.likeNews(likeNewsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        getView()?.toast(R.string.check_internet_connection)
                        // Undoes the optimistic like: not liked, with one like fewer.
                        news.isLiked = "0"
                        news.likesCount = news.likesCount - 1
                        getView()?.notifyAdapterDataChanges()
                    }
                })

        mDisposable?.add(likeSingle)
    }

    private fun unlikeNews(news: News) {
        val unlikeNewsRequest = api.unlikeNews(news.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        getView()?.toast(R.string.check_internet_connection)
                        // Undoes the optimistic unlike: liked again, with the count restored.
                        news.isLiked = "1"
                        news.likesCount = news.likesCount + 1
                        getView()?.notifyAdapterDataChanges()
                    }
                })

        mDisposable?.add(unlikeNewsRequest)
    }

    private fun readNews(news: News) {
        val readNewsRequest = api.readNews(news.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    // isRead becomes "1" only after the server accepts the request; a failure sets
                    // it to "0".
                    override fun onNext(response: Response<Void>) {
                        news.isRead= "1"
                        getView()?.notifyAdapterDataChanges()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        getView()?.toast(R.string.check_internet_connection)
                        news.isRead= "0"
                        getView()?.notifyAdapterDataChanges()
                    }
                })

        mDisposable?.add(readNewsRequest)
    }

    fun hideNews(news: News) {

        val readNewsRequest = api.hideNews(news.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<HideNewsResponse>() {
                override fun onNext(response: HideNewsResponse) {

                    // The item is removed by equality only on success; on failure the list stays
                    // the same.
                    mNews.remove(news)
                    getView()?.notifyAdapterDataChanges()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView()?.toast(R.string.check_internet_connection)
                }
            })

        mDisposable?.add(readNewsRequest)
    }

}
