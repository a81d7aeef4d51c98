/*
 * Presenter for the paged favourite-news list. Pages from the API gather in mAllNews, and
 * filterNews copies the items matching the debounced search text into mNews, the one list the view
 * gets. Page count comes from the X-Pagination-Page-Count header, and changing the sort order
 * resets paging and saves the choice in prefs. Likes are flipped locally first and undone on
 * failure. Read and hide states change only after the server answers.
 */
package com.telrivel.common.ui.favoritenews

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.News
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.HideNewsResponse
import com.telrivel.common.network.entity.LikeNewsRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.SharedPrefersUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

/**
 * Presenter for the paged list of the user's favourite news. All loaded items are kept in
 * mAllNews; mNews, the list handed to the view, holds those matching the search text.
 */
class FavoriteNewsPresenter @Inject constructor(
    private val prefs: SharedPrefersUtils,
    private val api: CommonApi
) : BaseRxPresenter<FavoriteNewsView>() {

    /**
     * The last page asked for; loadNews compares it with mMaxPages to decide whether the adapter
     * keeps its loading row.
     */
    private var mCurrentPage = 1
    /**
     * Starts at 1, so onLoadMore fetches nothing past page 1 until a response header raises it; a
     * missing or non-numeric header leaves the old value.
     */
    private var mMaxPages = 1
    private var mCurrentNewsSorting = prefs.getCurrentNewsSorting()
    private var mQuery = ""
    private val mAllNews: MutableList<News> = mutableListOf()
    /**
     * initNews gives the view this list object once; it is only cleared and refilled in place, so
     * the view's reference stays valid.
     */
    private val mNews: MutableList<News> = mutableListOf()

    fun initSearchObservable(editSearch: EditText) {
        // The clear button reacts to every keystroke, while filtering waits for 300 ms of quiet;
        // debounce emits off the main thread, so observeOn brings the result back before the lists
        // and view are touched.
        val disposable = RxTextView.textChanges(editSearch)
            .map { it.toString().trim() }
            .doOnNext { view?.btnClearEditVisibility(if (it.isEmpty()) View.GONE else View.VISIBLE) }
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<String>() {
                override fun onNext(query: String) {
                    mQuery = query
                    filterNews()
                }
            })
        mDisposable?.add(disposable)
    }

    fun initNews() {
        view?.setNews(mNews)
    }

    /**
     * mCurrentPage is recorded even when nothing loads; example: with mMaxPages 3, onLoadMore(4)
     * stores 4 and sends no request, and later responses then hide the loading row.
     */
    fun onLoadMore(page: Int) {
        mCurrentPage = page
        if (page <= mMaxPages) {
            loadNews(page, showLoading = false)
        }
    }

    /**
     * resetScrollState puts mCurrentPage back to 1 before loading, so this request fetches page 1,
     * which replaces mAllNews when it arrives.
     */
    fun changeSorting(sorting: String) {
        resetScrollState()
        mCurrentNewsSorting = sorting
        loadNews(mCurrentPage, showLoading = true)
        prefs.setCurrentNewsSorting(mCurrentNewsSorting)
    }

    private fun resetScrollState() {
        mCurrentPage = 1
        mMaxPages = 1
        mAllNews.clear()
        mNews.clear()
        view?.resetScrollState()
    }

    /**
     * Shows the loaded news whose title or text contains the search text, ignoring case.
     */
    private fun filterNews() {
        // Rebuilt from mAllNews on each call; a null title or text counts as no match, and an
        // empty query keeps every item. Example: query "flu" keeps an item titled "Flu season".
        mNews.clear()
        mNews.addAll(mAllNews.filter {
            mQuery.isEmpty() ||
                it.title?.contains(mQuery, ignoreCase = true) == true ||
                it.text?.contains(mQuery, ignoreCase = true) == true
        })
        view?.notifyAdapterDataChanges()
    }

    fun onToFavoriteClicked(news: News?) {
        if (news == null) {
            view?.toast(R.string.something_wrong)
            return
        }
        // Applied at once and undone when the request fails, as on the news feed.
        if (news.isLiked == "1") {
            news.isLiked = "0"
            news.likesCount = news.likesCount - 1
            view?.notifyAdapterDataChanges()
            unlikeNews(news)
        } else {
            news.isLiked = "1"
            news.likesCount = news.likesCount + 1
            view?.notifyAdapterDataChanges()
            likeNews(news)
        }
    }

    fun onMoreClicked(news: News?) {
        if (news == null) return
        news.url?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(it)
            view?.startActivityIntent(intent)
        }
        // Both null and "1" skip readNews; the read flag is set locally only after the server
        // accepts it, in readNews.
        if (news.isRead != null && news.isRead != "1") {
            readNews(news)
        }
    }

    fun onShareClicked(news: News?) {
        if (news != null && !TextUtils.isEmpty(news.url)) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, news.url)
            view?.shareNews(sendIntent)
        }
    }

    /**
     * Page 1 replaces the loaded news; later pages are appended.
     */
    fun loadNews(page: Int = 1, showLoading: Boolean = true) {
        view?.showProgress(showLoading)
        val disposable = api.getFavoriteNews("isLiked, isRead", page, mCurrentNewsSorting)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<Response<List<News>>>() {
                override fun onNext(response: Response<List<News>>) {
                    view?.showProgress(false)
                    // Clearing waits for the reply, so a direct page-1 reload keeps showing the
                    // old items until the new ones arrive.
                    if (page == 1) mAllNews.clear()
                    response.body()?.let { mAllNews.addAll(it) }
                    val headers = response.headers()
                    try {
                        // An absent header gives null, which toString turns into "null"; toInt
                        // then throws, the catch logs it, and mMaxPages stays as it was. A header
                        // of "5" sets it to 5.
                        mMaxPages = headers["X-Pagination-Page-Count"].toString().toInt()
                    } catch (exc: Exception) {
                        Timber.d("Bad headers parsing %s", headers)
                    }
                    // Uses mCurrentPage, not the page argument. Example: page 2 of 5 keeps the
                    // loading row and page 5 of 5 hides it.
                    view?.setAdapterShowLoading(mCurrentPage < mMaxPages)
                    // New items go through filterNews, so the current search text also applies to
                    // freshly loaded pages.
                    filterNews()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ifViewAttached {
                        it.setAdapterShowLoading(false)
                        it.showProgress(false)
                        it.toast(R.string.check_internet_connection)
                    }
                }
            })
        mDisposable?.add(disposable)
    }

    private fun likeNews(news: News) {
        val request = LikeNewsRequest()
        request.newsId = news.id
        request.patientId = prefs.userId
        val disposable = api.likeNews(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<Response<Void>>() {
                // Only onError undoes the optimistic like, mirroring the change made in
                // onToFavoriteClicked; a normal reply keeps it.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.toast(R.string.check_internet_connection)
                    news.isLiked = "0"
                    news.likesCount = news.likesCount - 1
                    view?.notifyAdapterDataChanges()
                }
            })
        mDisposable?.add(disposable)
    }

    private fun unlikeNews(news: News) {
        val disposable = api.unlikeNews(news.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<Response<Void>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.toast(R.string.check_internet_connection)
                    news.isLiked = "1"
                    news.likesCount = news.likesCount + 1
                    view?.notifyAdapterDataChanges()
                }
            })
        mDisposable?.add(disposable)
    }

    private fun readNews(news: News) {
        val disposable = api.readNews(news.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<Response<Void>>() {
                override fun onNext(result: Response<Void>) {
                    news.isRead = "1"
                    view?.notifyAdapterDataChanges()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.toast(R.string.check_internet_connection)
                }
            })
        mDisposable?.add(disposable)
    }

    fun hideNews(news: News) {
        val disposable = api.hideNews(news.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<HideNewsResponse>() {
                override fun onNext(result: HideNewsResponse) {
                    // Removed from mAllNews too, or the next filterNews would copy the hidden item
                    // back into mNews.
                    mAllNews.remove(news)
                    mNews.remove(news)
                    view?.notifyAdapterDataChanges()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.toast(R.string.check_internet_connection)
                }
            })
        mDisposable?.add(disposable)
    }
}
