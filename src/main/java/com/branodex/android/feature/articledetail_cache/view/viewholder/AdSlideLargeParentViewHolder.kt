/*
 * Shows a row's ads as a horizontal carousel that snaps one page at a time, inside one row of the
 * outer list. init sets up the inner RecyclerView once per holder: a layout manager, a snap
 * helper, spacing, a view pool shared by every instance, and SlideAdAdapter. bindItem diffs the
 * new ads against the adapter's current items by id, wires the click and impression callbacks, and
 * scrolls back to the first ad. It also swaps the scroll listener, removing the old one before
 * adding the new one. onRecycled removes the listener, drops the callback and clears the shared
 * pool.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.addScrollListener
import com.branodex.android.extension.post
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.view.SlideAdAdapter
import com.branodex.android.feature.articledetail_cache.view.toPx
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.custom.SlideAdRecyclerView
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.BuildUtil
import timber.log.Timber

class AdSlideLargeParentViewHolder(itemView: View) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    companion object {

        /**
         * There is one pool for all instances, so inner ad views can move from one carousel to
         * another while the class stays loaded.
         */
        private val sharedViewPool = RecyclerView.RecycledViewPool()

        val recycledViewPool: RecyclerView.RecycledViewPool
            get() = sharedViewPool

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdSlideLargeParentViewHolder {
            return AdSlideLargeParentViewHolder(
                inflater.inflate(R.layout.content_ad_slide_large_parent, parent, false)
            )
        }
    }

    val adapter: SlideAdAdapter = SlideAdAdapter(context)
    private val recyclerViewLazy = lazy { itemView.findViewById<SlideAdRecyclerView>(R.id.adRecyclerView) }
    val recyclerView: RecyclerView get() = recyclerViewLazy.value

    /**
     * Keeps the listener from the last bind so the next bind or onRecycled can remove it.
     * Otherwise each bind would add one more listener to the same RecyclerView.
     */
    var currentOnScrollListener: RecyclerView.OnScrollListener? = null

    init {
        with(recyclerView) {
            layoutManager = LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            ).apply {
                // When the outer list prefetches this nested list, two inner items are laid out
                // ahead of time.
                initialPrefetchItemCount = 2
                // When the layout manager is detached, its children go back to the pool, which is
                // the shared pool.
                recycleChildrenOnDetach = true
            }
            PagerSnapHelper().attachToRecyclerView(this)
            setHasFixedSize(true)
            // Nested scrolling is turned off, so scrolls inside the carousel are not passed on to
            // the outer list as nested scrolls.
            isNestedScrollingEnabled = false
            addItemDecoration(HorizontalSpacingItemDecoration(16f.toPx(context)))
            setRecycledViewPool(sharedViewPool)
            // Passing false here keeps any existing views instead of removing and recycling them.
            swapAdapter(adapter, false)
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // The label is set only in staging or QA builds, only for rows of the large
                    // slide type, and only on children that have an adapter position.
                    if (recyclerView.getChildAdapterPosition(view) != RecyclerView.NO_POSITION &&
                        BuildUtil.isStagingOrQa() &&
                        getItemViewType() == CacheContentRow.VIEW_TYPE_AD_SLIDE_LARGE
                    ) {
                        view.contentDescription = "AdSlideLarge"
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {}
            })
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        // The pool is shared, so clearing it here empties cached views for every carousel, not
        // just this one.
        sharedViewPool.clear()
        currentOnScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        adapter.callback = null
    }

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // A row without an adRow returns here, leaving the adapter with the previous row's ads and
        // callbacks.
        val adRow = item.adRow ?: return
        val ads = adRow.ads

        adapter.viewType = item.viewType
        adapter.callback = callback
        adapter.onClickListener = {
            callback.onClick(it.item, adRow)
        }

        val oldList = adapter.items
        val newList = ads
        // Ads are matched by id only, and areContentsTheSame reuses that test, so an ad with the
        // same id but changed fields counts as unchanged. Moves are not detected. For example, old
        // [A, B] and new [B, C] give A removed, B kept and C inserted.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = newList[newItemPosition].id == oldList[oldItemPosition].id
            override fun getOldListSize(): Int = oldList.size
            override fun getNewListSize(): Int = newList.size
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = areItemsTheSame(oldItemPosition, newItemPosition)
        }, false)
        adapter.setItems(ads, diff)

        // The old listener must be removed before a new one is added, so that exactly one listener
        // from this holder stays registered.
        currentOnScrollListener?.let { recyclerView.removeOnScrollListener(it) }

        // A reused holder always starts again at the first ad.
        recyclerView.scrollToPosition(0)
        currentOnScrollListener = recyclerView.addScrollListener(adapter, true) {
            // adRow was already checked for null at the start of bindItem, so it is non-null here.
            callback.onImp(it, item.adRow!!)
        }
        // Posting waits until after layout, then calls onScrolled with zero distances, so the
        // listener runs once for the first layout without any user scroll. An
        // IndexOutOfBoundsException from that call is logged, not thrown.
        post {
            try {
                currentOnScrollListener?.onScrolled(recyclerView, 0, 0)
            } catch (e: IndexOutOfBoundsException) {
                Timber.e(e, e.message)
            }
        }
    }

    override fun willOverrideClickListener(): Boolean {
        return true
    }

    /**
     * Each item gets half of the spacing on each inner side, and none on the outer edges. With
     * spacing 40, space is 20: the first item gets left 0 and right 20, a middle item gets 20 and
     * 20, and the last gets 20 and 0. Adjacent items end up 40 apart. Position 0 is checked first,
     * so a single item gets left 0 and right 20.
     */
    inner class HorizontalSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val space = spacing / 2
            val p = parent.getChildAdapterPosition(view)
            when (p) {
                RecyclerView.NO_POSITION -> return
                0 -> outRect.set(0, outRect.top, space, outRect.bottom)
                state.itemCount - 1 -> outRect.set(space, outRect.top, 0, outRect.bottom)
                else -> outRect.set(space, outRect.top, space, outRect.bottom)
            }
        }
    }
}
