/*
 * Shows the favorite news list as a fragment that draws what FavoriteNewsPresenter pushes through
 * the FavoriteNewsView methods and sends user actions back to it. onViewCreated builds the
 * recycler, the adapter and the endless scroll listener before it hands the search field to the
 * presenter and asks it to init and load news. Item clicks, delete confirmations, sort choices and
 * scroll-driven page requests all go to the presenter. The presenter answers with news lists,
 * loading flags and scroll resets. The options menu closes the screen or opens the sorting dialog.
 */
package com.telrivel.common.ui.favoritenews

import android.content.DialogInterface
import android.content.Intent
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
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.News
import com.telrivel.common.ui.news.NewsAdapter
import com.telrivel.common.ui.news.SortingNewsDialog
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.view.EndlessRecyclerViewScrollListener
import com.rensazo.utils.hideSoftKeyboard
import kotlinx.android.synthetic.main.fragment_news_favorite.view.*
import timber.log.Timber
import javax.inject.Inject

 abstract class FavoriteNewsFragmentAbs : BaseMvpFragment<FavoriteNewsView, FavoriteNewsPresenter>(), FavoriteNewsView {

 @Inject lateinit var mPresenter: FavoriteNewsPresenter
 @Inject lateinit var prefs: SharedPrefersUtils

 private var scrollListener: EndlessRecyclerViewScrollListener? = null
 private var mAdapter: NewsAdapter? = null

 override fun createPresenter() = mPresenter

 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  setHasOptionsMenu(true)
  // The fragment instance and its injected fields survive configuration changes, but the view is
  // rebuilt each time, so onViewCreated creates the adapter and listeners again.
  retainInstance = true
 }

 override fun onResume() {
  super.onResume()
  mAppActivity.setTitle(R.string.favorite_news_title)
 }

 override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
  return inflater.inflate(R.layout.fragment_news_favorite, container, false)
 }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  // Runs before the presenter calls below because setNews and the other adapter-backed view
  // methods do nothing while mAdapter is still null.
  initRecycler()

  initClickListeners()

  mPresenter.initSearchObservable(requireView().edit_search)

  mPresenter.initNews()
  mPresenter.loadNews()
 }

 // - Click Listeners

 private fun initClickListeners() {
  // Only clears the text; any reaction to the empty query has to come from the presenter's
  // observer on edit_search.
  requireView().iv_edit_clear.setOnClickListener { requireView().edit_search.setText("") }
 }

 // - End Click Listeners


 // - Recycler

 private fun initRecycler() {
  requireView().rv_news.setHasFixedSize(true)
  val llm = LinearLayoutManager(activity)
  requireView().rv_news.layoutManager = llm
  val itemDecoration = DividerItemDecoration(requireView().rv_news.context, DividerItemDecoration.VERTICAL)
  requireView().rv_news.addItemDecoration(itemDecoration)

  mAdapter = NewsAdapter(false)
  mAdapter?.setOnItemClickListener(object : NewsAdapter.OnItemClickListener {
   override fun onToFavoriteClick(news: News) = mPresenter.onToFavoriteClicked(news)
   override fun onMoreClick(news: News) = mPresenter.onMoreClicked(news)
   override fun onShareClick(news: News) = mPresenter.onShareClicked(news)
   // A null item is ignored, and hideNews runs only from the yes button of the confirmation alert.
   override fun onDelete(news: News?) {
    news?.let {
     BaseUtils.showMessageAlertYesNo(activity, R.string.delete_news_question,
      R.string.yes, R.string.cancel, true, DialogInterface.OnClickListener { dialog, i -> mPresenter.hideNews(it) }, null)
    }
   }
  })

  requireView().rv_news.adapter = mAdapter

  scrollListener = object : EndlessRecyclerViewScrollListener(llm, 1) {
   // Forwards the page number the listener counts; resetScrollState clears this listener's paging
   // state when the presenter restarts the list.
   override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) = mPresenter.onLoadMore(page)
  }
  requireView().rv_news.addOnScrollListener(scrollListener!!)
 }

 // - End Recycler


 // - News Sorting Dialog

 private fun showNewsSortingDialog() {
  // The dialog opens on the sorting saved in prefs; newInstance may return null, so the calls
  // after it are null-safe.
  val sortingDialog = SortingNewsDialog.newInstance(prefs.getCurrentNewsSorting())
  sortingDialog?.setListener(object : SortingNewsDialog.NewsSortingSelectedListener {
   override fun onCancel() {
    sortingDialog.dismiss()
   }

   // The dialog is not dismissed here; only onCancel dismisses it explicitly.
   override fun onOk(sorting: String) {
    mPresenter.changeSorting(sorting)
   }
  })

  val fm = activity?.supportFragmentManager
  // With no attached activity there is no fragment manager, and the dialog is simply not shown.
  if (fm != null) sortingDialog?.show(fm, "sort_news_dialog")
 }

 // - End News Sorting Dialog

    //  - FavoriteNewsView implementation

    override fun notifyAdapterDataChanges() {
        mAdapter?.notifyDataSetChanged()
    }

    override fun setNews(news: List<News>) {
        mAdapter?.setData(news)
    }

    override fun resetScrollState() {
        scrollListener?.resetState()
        // Also refreshes the adapter so the list is redrawn after the paging state is reset.
        mAdapter?.notifyDataSetChanged()
    }

    override fun setAdapterShowLoading(show: Boolean) {
        mAdapter?.setShowLoading(show)
    }

    override fun startActivityIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun shareNews(intent: Intent) {
        // Wraps the intent in a chooser titled with share_via, so the user picks the target app.
        val shareIntent = Intent.createChooser(intent, resources.getString(R.string.share_via))
        startActivityIntent(shareIntent)
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    override fun btnClearEditVisibility(visibility: Int) {
        requireView().iv_edit_clear.visibility = visibility
    }

    //  - End FavoriteNewsView implementation


    // - Menu

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_favorite_news, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Stays true for the two handled items; unknown items return false so other handlers can
        // take them.
        var res = true
        when (item.itemId) {
            R.id.action_close -> {
                view?.let { hideSoftKeyboard(it) }
                // The backstack pop runs only when the fragment has no activity, because
                // onBackPressed returns Unit otherwise.
                activity?.onBackPressed() ?: mAppActivity.mBackstack?.pop()
            }
            R.id.action_sort -> showNewsSortingDialog()
            else -> res = false
        }
        return res
    }

    // - End Menu

    companion object {
  /**
   * Builds a subclass through its public no-argument constructor by reflection; any failure, such
   * as a missing constructor, is logged and gives null.
   */
  fun <T : FavoriteNewsFragmentAbs> newInstance(clazz: Class<T>): T? {
   return try {
    clazz.getConstructor()?.newInstance()
   } catch (e: Exception) {
    Timber.e("newInstance not implemented $e")
    null
   }
  }
 }
}
