/*
 * Drives a vertical list whose scrollbar is computed from fixed nominal row heights rather than
 * measured ones, and stops the list scrolling when a child takes focus. The range is the adapter's
 * item count times a fixed row height, and the thumb size is a fixed extent. The offset comes from
 * fractional first and last visible positions, which are read from the fragment's RecyclerView
 * through its binding and adjusted for item margins.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branodex.android.feature.articledetail_cache.view.ArticleCacheAdapter

class ArticleCacheLayoutManager(
    context: Context,
    private val adapter: ArticleCacheAdapter,
    private val fragment: ArticleCacheFragment
) : LinearLayoutManager(context) {

    /**
     * Nominal row height in scrollbar units; real row heights are never used for the range.
     */
    val ROW_HEIGHT = 100

    /**
     * Fixed thumb extent, subtracted from the range so the offset tops out at range minus extent.
     */
    val SCROLL_BAR_HEIGHT = 300

    /**
     * Returning true tells RecyclerView the focus request was handled, so it skips its default
     * scroll to the focused child.
     */
    override fun onRequestChildFocus(
        parent: RecyclerView,
        state: RecyclerView.State,
        child: View,
        focused: View?
    ): Boolean {
        return true
    }

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int {
        // For example, 20 rows give a range of 2000.
        return adapter.itemCount * ROW_HEIGHT
    }

    // Estimates the offset from the fractional positions of the first and last visible rows.
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        val firstItemPosition = findFirstVisibleItemPosition()
        val lastItemPosition = findLastVisibleItemPosition()

        val firstView: View? =
            fragment.binding?.recyclerView?.findViewHolderForAdapterPosition(firstItemPosition)?.itemView
        val lastView: View? =
            fragment.binding?.recyclerView?.findViewHolderForAdapterPosition(lastItemPosition)?.itemView

        // Returns 0 when either row has no bound view holder or the binding is null.
        if (firstView == null || lastView == null) return 0

        val firstViewHeight = firstView.actualHeight()
        // Adds the scrolled-off fraction of the first row: position 3 with a top of -50 and a
        // height of 200 gives 3.25.
        val firstItemPositionFloat: Float = firstItemPosition.plus(
            -firstView.actualTop().toFloat() / firstViewHeight
        )

        val lastViewHeight = lastView.actualHeight()
        // Position of the list's bottom edge: last position 7, list height 1000, top 900 and
        // height 200 give 7.5.
        val lastItemPositionFloat =
            lastItemPosition.toFloat() + ((fragment.binding?.recyclerView?.height?.toFloat()
                ?: 0F) - lastView.actualTop()) / lastViewHeight

        val rowCount = adapter.itemCount
        // With 20 rows, 1700 * 3.25 / (20 - 4.25) is about 350.8, which becomes 350 after toInt.
        // The offset reaches 1700 once the first position reaches the row count minus the visible
        // span.
        val offsetHeight =
            ((ROW_HEIGHT * rowCount - SCROLL_BAR_HEIGHT) * firstItemPositionFloat / (rowCount - (lastItemPositionFloat - firstItemPositionFloat)))

        return (offsetHeight).toInt()
    }

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int {
        return SCROLL_BAR_HEIGHT
    }

    /**
     * Top edge including the top margin; the cast requires MarginLayoutParams.
     */
    fun View.actualTop(): Int {
        return this.top - (this.layoutParams as ViewGroup.MarginLayoutParams).topMargin
    }

    /**
     * Height plus top and bottom margins, so fractions are taken over the full slot.
     */
    fun View.actualHeight(): Int {
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
        return this.height + (params.topMargin + params.bottomMargin)
    }
}
