package com.branodex.android.presentation.view.custom

import android.widget.AbsListView

/**
 * ListView scroll listener that asks for the next page when the end of the list comes near.
 * Pages start at 1; the first page is the one already shown.
 */
abstract class EndlessScrollListener(
    private val visibleThreshold: Int = 5
) : AbsListView.OnScrollListener {

    private var currentPage = 1
    private var previousTotalItemCount = 0
    private var loading = true

    abstract fun onLoadMore(page: Int)

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (totalItemCount < previousTotalItemCount) {
            // The list was reset.
            currentPage = 1
            previousTotalItemCount = totalItemCount
            loading = totalItemCount == 0
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount && totalItemCount > 0) {
            currentPage++
            onLoadMore(currentPage)
            loading = true
        }
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
}
