package com.telrivel.common.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled close to its end. Pages count on from
 * startingPage, which is the page already loaded, so the first request is for startingPage + 1.
 * No new request is made until the item count grows.
 */
abstract class EndlessRecyclerViewScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val startingPage: Int
) : RecyclerView.OnScrollListener() {

    // Items left below the last visible one when the next page is asked for
    private val visibleThreshold = 5
    private var currentPage = startingPage
    private var previousTotalItemCount = 0
    /**
     * True at first, so nothing is requested until the items of the first page arrive.
     */
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount < previousTotalItemCount) {
            // The list was emptied or shortened: start over
            currentPage = startingPage
            previousTotalItemCount = totalItemCount
            // An emptied list waits for its first items; a shortened one may ask for more at once.
            loading = totalItemCount == 0
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // With 20 items a load starts once position 16 is visible: 16 + 5 = 21 > 20.
        if (!loading && layoutManager.findLastVisibleItemPosition() + visibleThreshold > totalItemCount) {
            // With startingPage 1 the first request is for page 2.
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
    }

    /** Call when the list is reloaded from the first page. */
    fun resetState() {
        currentPage = startingPage
        previousTotalItemCount = 0
        loading = true
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
