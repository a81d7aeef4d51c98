/*
 * Shows a pull-to-refresh, endlessly paged list of inspiration messages and routes each row action
 * to the presenter or to navigation. `onViewCreated` sets up the swipe layout and the RecyclerView
 * with its adapter and scroll listener before it asks the presenter to load. The order matters
 * because the presenter's callbacks (`setInspirationMessages`, `setAdapterShowLoading`,
 * `resetScrollState`) go through `mAdapter` and `scrollListener`, and those calls do nothing while
 * the fields are still null. Opening a message pushes the detail fragment class supplied by the
 * subclass. Sharing downloads the bitmap with Glide, writes it into MediaStore and starts a share
 * chooser.
 */
package com.telrivel.common.ui.inspiration

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.InspirationMessage
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.view.EndlessRecyclerViewScrollListener
import timber.log.Timber
import javax.inject.Inject

abstract class InspirationMessagesFragmentAbs : BaseMvpFragment<InspirationMessagesView, InspirationMessagesPresenter>(), InspirationMessagesView {

    @Inject lateinit var mPresenter: InspirationMessagesPresenter
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    private var mAdapter: InspirationMessagesAdapter? = null

    @Inject
    lateinit var prefs: SharedPrefersUtils

    companion object {
        /**
         * Reflectively calls the public no-arg constructor and returns null after logging any
         * failure.
         */
        fun <T: InspirationMessagesFragmentAbs> newInstance(clazz: Class<T>) : T? {
            val f: T?
            try {
                f = clazz.getConstructor().newInstance()
                return f
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return null
        }
    }

    override fun createPresenter(): InspirationMessagesPresenter {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Keeps the fragment, and with it `mAdapter` and `scrollListener`, across configuration
        // changes. Those fields are still rebuilt in `initRecycler` each time a view is created.
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.inspiration_messages_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_inspiration_messages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipe()
        initRecycler()
        // Loading starts only after the adapter and listeners exist, so the first presenter
        // callbacks have somewhere to land.
        mPresenter.initInspirationMessages()
    }

    private fun initRecycler() {
        view?.findViewById<RecyclerView>(R.id.rv_messages)?.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(R.id.rv_messages)?.layoutManager = layoutManager

        view?.findViewById<RecyclerView>(R.id.rv_messages)?.run {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        mAdapter = InspirationMessagesAdapter()
        mAdapter?.setOnItemClickListener(object: InspirationMessagesAdapter.OnItemClickListener {
            // Message clicked - navigate to Inspirational Message View Fragment
            override fun onMessageClicked(message: InspirationMessage?) {
                // A message opens only when both image URL parts are non-empty; otherwise the
                // click is ignored.
                if (message != null && !message.imageBaseUrl.isNullOrEmpty() && !message.imagePath.isNullOrEmpty()) {
                    mAppActivity.mBackstack
                        ?.push(InspirationFragmentAbs.newInstance(getInspirationFragmentClass(), message))
                }
            }
            // Like (favorite) clicked
            override fun onLikeClicked(message: InspirationMessage?) {
                // Favoriting needs an id, so rows without one do nothing.
                if (message?.id != null) {
                    mPresenter.onToFavoriteClicked(message)
                }
            }
            // Share clicked
            override fun onShareClicked(message: InspirationMessage?) {
                // The share URL is joined with a slash, so base "base" and path "img.png" give
                // "base/img.png", which `loadImage` later receives from the presenter.
                if (!message?.imageBaseUrl.isNullOrEmpty() && !message?.imagePath.isNullOrEmpty()) {
                    mPresenter.onShareMessageClicked("${message?.imageBaseUrl}/${message?.imagePath}")
                }
            }
            // Delete clicked
            override fun onDeleteClicked(message: InspirationMessage?) {
                if (message?.id != null) {
                    // Only the Yes button hides the message; the cancel listener is null, so
                    // Cancel just dismisses the dialog.
                    BaseUtils.showMessageAlertYesNo(activity,
                        R.string.delete_news_question,
                        R.string.yes,
                        R.string.cancel,
                        true,
                        DialogInterface.OnClickListener { di, i ->
                            mPresenter.hideInspiration(message)
                        }, null)
                }
            }
        })
        view?.findViewById<RecyclerView>(R.id.rv_messages)?.adapter = mAdapter
        // Each page request from the scroll listener is forwarded unchanged as `page` to the
        // presenter.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager, 1) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                mPresenter.onLoadMore(page)
            }
        }
        view?.findViewById<RecyclerView>(R.id.rv_messages)?.addOnScrollListener(scrollListener!!)
    }

    /**
     * The returned class must have a public no-arg constructor, because
     * `InspirationFragmentAbs.newInstance` builds it by reflection.
     */
    abstract fun getInspirationFragmentClass(): Class<InspirationFragmentAbs>

    private fun initSwipe() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the color is read through the activity's theme-aware `getColor`,
            // and falls back to `resources` while detached. Older versions use `resources`
            // directly.
            view?.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.setColorSchemeColors(activity?.getColor(R.color.colorAccent) ?: resources.getColor(R.color.colorAccent))
        } else {
            view?.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        }
        view?.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.setOnRefreshListener{
            mPresenter.swipeRefresh()
        }
    }

    override fun notifyAdapterDataChanges() {
        mAdapter?.notifyDataSetChanged()
    }

    override fun setInspirationMessages(inspirations: List<InspirationMessage>) {
        mAdapter?.setData(inspirations)
    }

    override fun resetScrollState() {
        // Clears the endless listener's paging state and redraws the rows together, for use when
        // the list is replaced rather than extended.
        scrollListener?.resetState()
        mAdapter?.notifyDataSetChanged()
    }

    override fun setAdapterShowLoading(show: Boolean) {
        mAdapter?.setShowLoading(show)
    }

    override fun setSwipeRefreshRefreshing(isRefreshing: Boolean) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = isRefreshing
    }

    /**
     * `submit()` loads the bitmap without attaching it to a view, so the result arrives only in
     * the listener. If there is no activity, no request is made.
     */
    override fun loadImage(imageUrl: String) {
        showProgress(true)
        activity?.let {
            Glide.with(it)
                .asBitmap()
                .load(imageUrl)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        // submit() calls back on Glide's thread; views are touched on the main one.
                        it.runOnUiThread { showProgress(false) }
                        return false
                    }
                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        it.runOnUiThread {
                            showProgress(false)
                            shareBitmap(resource)
                        }
                        // Returning false leaves Glide's normal result handling in place; the
                        // bitmap is shared from inside the UI-thread block.
                        return false
                    }
                })
                .submit()
        }
    }

    private fun shareBitmap(bitmap: Bitmap?) {
        // Nothing is shared when the bitmap is missing or the fragment is detached.
        if (bitmap == null || activity == null) {
            return
        }

        val path = MediaStore.Images.Media.insertImage(activity?.contentResolver, bitmap, "Inspirational Message", null)
        // insertImage returns null when the insert fails, and the share is then skipped.
        if (path == null) {
            return
        }
        // `insertImage` returns a content URI string for the new MediaStore row, and that URI is
        // what the receiving app reads through `EXTRA_STREAM`.
        val uri = Uri.parse(path)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, resources.getString(R.string.share_via)))
    }
}
