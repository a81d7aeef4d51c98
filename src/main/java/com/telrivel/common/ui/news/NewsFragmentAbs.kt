/*
 * Shows a paged, swipe-refreshable news list in a RecyclerView and hands every user action to an
 * injected NewsPresenter, which drives the screen back through the NewsView callbacks. Setup in
 * onViewCreated runs in a set order: the swipe colours and refresh listener, then the recycler
 * with its adapter and endless-scroll listener, and only then initNews, so the adapter already
 * exists when the presenter pushes data. The adapter-related callbacks go through nullable fields,
 * so a call made before the view is built does nothing. Subclasses supply the favourites fragment
 * class that a toolbar action opens.
 */
package com.telrivel.common.ui.news

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.News
import com.telrivel.common.ui.favoritenews.FavoriteNewsFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.view.EndlessRecyclerViewScrollListener
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_news.*
import timber.log.Timber

abstract class NewsFragmentAbs :BaseMvpFragment<NewsView, NewsPresenter>(),NewsView {

    @Inject
    lateinit var mPresenter: NewsPresenter

    @Inject
    lateinit var prefs: SharedPrefersUtils

    private var mAdapter: NewsAdapter? = null

    private var scrollListener: EndlessRecyclerViewScrollListener? = null

    abstract fun getFavoriteNewsFragmentClass(): Class<FavoriteNewsFragmentAbs>

    /**
     * Returns the injected instance, so injection must be done before the base class asks for the
     * presenter; reading the lateinit field earlier would throw.
     */
    override fun createPresenter(): NewsPresenter {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A retained instance keeps its presenter and fields across configuration changes, but the
        // view is still rebuilt, so onViewCreated runs again and creates a fresh adapter and
        // scroll listener.
        setRetainInstance(true)
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.news_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_news, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipe()
        initRecycler()
        mPresenter.initNews()
    }

    private fun initRecycler() {
        rv_news.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity)
        rv_news.layoutManager = layoutManager

        rv_news.addItemDecoration(DividerItemDecoration(rv_news.context,
                DividerItemDecoration.VERTICAL))

        mAdapter = NewsAdapter(false)
        mAdapter?.setOnItemClickListener(object : NewsAdapter.OnItemClickListener {
            override fun onToFavoriteClick(news: News) {
                mPresenter.onToFavoriteClicked(news)
            }

            override fun onMoreClick(news: News) {
                mPresenter.onMoreClicked(news)
            }

            override fun onShareClick(news: News) {
                mPresenter.onShareClicked(news)
            }

            // A null news is ignored; otherwise a yes/cancel dialog asks first, and hideNews runs
            // only on the positive button.
            override fun onDelete(news: News?) {
                news?.let {
                    BaseUtils.showMessageAlertYesNo(activity, R.string.delete_news_question, R.string.yes, R.string.cancel, true, DialogInterface.OnClickListener { _, _ ->
                        mPresenter.hideNews(news)
                    }, null)
                }

            }
        })
        rv_news.adapter = mAdapter

        // The listener works out the next page number itself and passes it unchanged to the
        // presenter.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager, 1) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Triggered only when new data needs to be appended to the list
                mPresenter.onLoadMore(page)
            }
        }

        // The cast is needed because scrollListener is a mutable nullable property, which Kotlin
        // cannot smart-cast.
        rv_news.addOnScrollListener(scrollListener as EndlessRecyclerViewScrollListener)
    }

    private fun initSwipe() {
        // Context.getColor exists only from API 23, and when the fragment is detached the call
        // falls back to resources; older devices use the deprecated Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            swiperefresh.setColorSchemeColors(activity?.getColor(R.color.colorAccent) ?: resources.getColor(R.color.colorAccent))
        } else {
            @Suppress("DEPRECATION")
            swiperefresh.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        }
        swiperefresh.setOnRefreshListener { mPresenter.swipeRefresh() }
    }

    private fun showNewsSortingDialog() {
        // The dialog opens with the sorting stored in preferences. OK hands the chosen value to
        // the presenter, and Cancel dismisses the dialog.
        val sortingDialog = SortingNewsDialog.newInstance(prefs.getCurrentNewsSorting())
        sortingDialog?.setListener(object : SortingNewsDialog.NewsSortingSelectedListener {
            override fun onCancel() {
                sortingDialog.dismiss()
            }

            override fun onOk(sorting: String) {
                mPresenter.changeSorting(sorting)
            }
        })
        // The dialog is shown only while an activity with a fragment manager is attached.
        activity?.let {
            it.supportFragmentManager?.let { manager ->
                sortingDialog?.show(manager, "sort_news_dialog")
            }
        }
    }

    override fun notifyAdapterDataChanges() {
        mAdapter?.notifyDataSetChanged()
    }

    override fun setNews(news: List<News>) {
        mAdapter?.setData(news)
    }

    override fun resetScrollState() {
        // This clears the endless listener's paging state so that loading starts again from the
        // first page, then redraws the list.
        scrollListener?.resetState()
        mAdapter?.notifyDataSetChanged()
    }

    override fun setAdapterShowLoading(show: Boolean) {
        mAdapter?.setShowLoading(show)
    }

    override fun startActivityIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun setSwipeRefreshRefreshing(isRefreshing: Boolean) {
        swiperefresh.isRefreshing = isRefreshing
    }

    override fun shareNews(intent: Intent) {
        // The presenter builds the share intent, and it is wrapped in a chooser titled with the
        // share_via string.
        startActivityIntent(Intent.createChooser(intent, resources.getString(R.string.share_via)))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_news, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_close -> {
            // This pushes the favourites fragment built from the subclass's class. If mBackstack
            // is null nothing is pushed, but the item is still reported as handled.
            mAppActivity.mBackstack?.push(FavoriteNewsFragmentAbs.newInstance(getFavoriteNewsFragmentClass()))
            true
        }
        R.id.action_sort -> {
            showNewsSortingDialog()
            true
        }
        else     -> {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Creates the fragment by reflection through its public no-argument constructor. Any
         * failure, such as a missing constructor, is logged and null is returned, so callers must
         * handle null.
         */
        fun <T : NewsFragmentAbs> newInstance(clazz: Class<T>): T? {
            var newFragment: T? = null
            try {
                val constructor = clazz.getConstructor()
                newFragment = constructor?.newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return newFragment
        }
    }
}
