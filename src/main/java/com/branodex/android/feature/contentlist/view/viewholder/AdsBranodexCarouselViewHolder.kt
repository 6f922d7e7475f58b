/*
 * Binds a content-list row carrying a carousel ad into a header with title, sponsor text and an
 * optional CTA button, above a horizontal RecyclerView of carousel items. bindItem pulls the
 * carousel ad out of an AdStubRow or a VideoAdStubRow, sizes the list from its tallest title,
 * submits the items, restores a saved scroll position and attaches a fresh scroll listener. Scroll
 * positions are written on drag-settle and on detach into a companion map that every instance
 * shares, keyed by row id, so they outlive recycling. Clicks and impressions go to
 * ContentListCallback, and onRecycled drops the callback and layout manager so later events stop
 * early.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.databinding.ContentrowAdsBranodexCarouseBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.AdCarouselAdapter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlin.math.ceil
import timber.log.Timber

class AdsBranodexCarouselViewHolder(
    private val binding: ContentrowAdsBranodexCarouseBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    companion object {
        // Scroll positions of the carousels, keyed by row id
        private val scrollStates = mutableMapOf<Long, ScrollState>()

        /**
         * Inflates without attaching to the parent, so the RecyclerView can attach the row view
         * itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdsBranodexCarouselViewHolder =
            AdsBranodexCarouselViewHolder(
                ContentrowAdsBranodexCarouseBinding.inflate(inflater, parent, false)
            )

        /**
         * Reports a generic click on the row at its current adapter position, then a CTA-area
         * carousel click; the index is null because the CTA belongs to no single carousel item.
         */
        private fun onCtaClick(
            callback: ContentListCallback,
            item: ContentListRow,
            holder: AdsBranodexCarouselViewHolder,
            branodexAd: BranodexAdsResponse.CarouselAd,
            it: View
        ) {
            callback.onClickContent(item, holder.adapterPosition)
            callback.onClickCarouselContent(branodexAd, AdsCarouselArea.CtaText, null)
        }
    }

    /**
     * A single adapter per holder is reused across binds; each bind replaces its contents with
     * submitList.
     */
    private val adapter: AdCarouselAdapter = AdCarouselAdapter(itemView.context)
    /**
     * Rebuilt on every bind and set to null in onRecycled, which is why every later read goes
     * through a null check.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var callback: ContentListCallback? = null

    private var scrollListener: RecyclerView.OnScrollListener? = null

    private val snapHelper: CarouselSnapHelper = CarouselSnapHelper()
    private val spacingDecoration = SpacingItemDecoration(itemView.context)

    /**
     * Width available to one title line; calculateCarouselHeight divides measured title widths by
     * it to estimate wrapped line counts.
     */
    private val titleWidth =
        itemView.context.resources.getDimensionPixelSize(AdBranodexCarouselViewHolder.TITLE_WIDTH_ID)
    private val titlePaint = TextPaint().apply {
        textSize = itemView.context.resources
            .getDimension(AdBranodexCarouselViewHolder.TITLE_TEXT_SIZE_ID)
        typeface = AdBranodexCarouselViewHolder.TITLE_TYPE_FACE
    }
    /**
     * Height of a one-line layout of empty text with titlePaint and padding included, so it is the
     * pixel height of a single title line, used as the per-line unit.
     */
    private val titleLineHeight = StaticLayout
        .Builder
        .obtain(
            "",
            0,
            0,
            titlePaint,
            titleWidth
        )
        .setIncludePad(true)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setEllipsize(TextUtils.TruncateAt.END)
        .setMaxLines(1)
        .build()
        .height

    init {
        binding.adRecyclerView.apply {
            addItemDecoration(spacingDecoration)
            adapter = this@AdsBranodexCarouselViewHolder.adapter
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean = false

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
            })
            snapHelper.attachToRecyclerView(this)
        }
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Only rows whose ad is a BranodexCarouselAd continue; any other row returns here and
        // leaves the views as they were last bound.
        val ad =
            (item as? ContentListRow.AdStubRow)?.adStub?.ad?.let { it as? Ad.BranodexCarouselAd }?.ad
                ?: (item as? ContentListRow.VideoAdStubRow)?.adStub?.let { videoAdStubRow ->
                    videoAdStubRow.ad as? Ad.BranodexCarouselAd
                }?.ad
                ?: return

        this.callback = callback

        // Inside the lambda, position is the carousel item index and shadows the bind position,
        // while adapterPosition reports the row's place in the outer list.
        val onClickContentListener: (BranodexAdsResponse.CarouselContent, Int) -> Unit =
            { _, position ->
                callback.onClickContent(item, adapterPosition)
                callback.onClickCarouselContent(ad, AdsCarouselArea.Image, position)
            }
        val onClickContentTextListener: (BranodexAdsResponse.CarouselContent, Int) -> Unit =
            { _, position ->
                callback.onClickContent(item, adapterPosition)
                callback.onClickCarouselContent(ad, AdsCarouselArea.Text, position)
            }
        // canScrollHorizontally asks callback.isResumed(1000L) each time, so horizontal dragging
        // is allowed only while that returns true.
        layoutManager = object : LinearLayoutManager(binding.root.context) {
            override fun canScrollHorizontally(): Boolean =
                callback.isResumed(1000L)
        }.apply {
            orientation = RecyclerView.HORIZONTAL
            binding.adRecyclerView.layoutManager = this
        }
        val adCarouseCallBack = object : AdCarouselAdapter.AdCarouseCallBack {
            override fun onClickImage(carouselItem: BranodexAdsResponse.CarouselContent, position: Int) {
                onClickContentListener(carouselItem, position)
            }

            override fun onClickText(carouselItem: BranodexAdsResponse.CarouselContent, position: Int) {
                onClickContentTextListener(carouselItem, position)
            }
        }
        // While this holder's adapter is still empty, the saved position of this row is dropped.
        if (adapter.itemCount == 0) {
            scrollStates.remove(item.id)
        }
        adapter.setAdCarouseCallBack(adCarouseCallBack)
        // The list height is set before submitting items so the row reserves room for the tallest
        // title up front.
        binding.adRecyclerView.updateLayoutParams {
            this.height =
                calculateCarouselHeight(ad.carousels.map { it.text })
        }
        binding.adRecyclerView.requestLayout()
        adapter.submitList(ad.carousels)
        // Called on every bind; it removes the previous listener first so listeners never stack on
        // the reused RecyclerView.
        attachScrollListener()

        // Without a saved entry this falls back to position 0 with offset 0, the start of the
        // list.
        val scrollState = getScrollState(item.id)
        layoutManager?.scrollToPositionWithOffset(scrollState.position, scrollState.offset)

        binding.title.text = ad.title

        binding.subtext.text = itemView.context.getString(R.string.ad_sponsor_label, ad.prTypeText, ad.prSponsorText)
        // TextUtils.isEmpty treats both null and "" as empty, so the CTA button is hidden in
        // either case.
        if (!TextUtils.isEmpty(ad.ctaText)) {
            binding.cta.text = ad.ctaText
            binding.cta.setOnClickListener {
                onCtaClick(callback, item, this@AdsBranodexCarouselViewHolder, ad, it)
            }
            binding.cta.show()
        } else {
            binding.cta.hide()
        }
    }

    private fun attachScrollListener() {
        scrollListener?.let { binding.adRecyclerView.removeOnScrollListener(it) }
        // The position counters live inside the listener object, so each bind starts them again at
        // 0.
        scrollListener = object : RecyclerView.OnScrollListener() {
            var firstPosition = 0
            var lastPosition = 0
            var prevFirstPosition = 0
            var prevLastPosition = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val callback = callback ?: return
                val item = this@AdsBranodexCarouselViewHolder.item ?: return
                val ad = (item as? ContentListRow.AdStubRow)?.adStub?.ad
                    ?.let { it as? Ad.BranodexCarouselAd }
                    ?: (item as? ContentListRow.VideoAdStubRow)?.adStub?.let { videoAdStubRow ->
                        videoAdStubRow.ad as? Ad.BranodexCarouselAd
                    }
                    ?: return
                layoutManager ?: return
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Records the first completely visible item when a drag begins; -1 means
                        // none was fully visible or the layout manager is gone.
                        firstPosition =
                            layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
                    }

                    // On settle, the items from the drag-start index to the settle index are
                    // reported as viewed. Example: start 2, settle 4 reports 2, 3, 4; start 5,
                    // settle 3 reports 5, 4, 3. The same pair as the last report is skipped, and
                    // an index past the list ends onScrollStateChanged through the non-local
                    // return.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        saveScrollPosition()
                        lastPosition =
                            layoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
                        val invalidPosition: Boolean =
                            firstPosition == -1 || lastPosition == -1
                        val alreadySeenInfo: Boolean =
                            prevFirstPosition == firstPosition && prevLastPosition == lastPosition
                        if (invalidPosition || alreadySeenInfo) return
                        prevFirstPosition = firstPosition
                        prevLastPosition = lastPosition
                        (if (firstPosition <= lastPosition) firstPosition..lastPosition else (lastPosition..firstPosition).reversed())
                            .forEach { position ->
                                if (ad.ad.carousels.size <= position) return
                                callback.onViewCarouselContent(
                                    ad.ad.bidId,
                                    ad.ad.carousels[position]
                                )
                            }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }.also { binding.adRecyclerView.addOnScrollListener(it) }
    }

    /**
     * Each title's unwrapped pixel width is divided by titleWidth and rounded up, capped at the
     * TITLE_MAX_LINE_RES integer, then times titleLineHeight; the tallest title plus image size
     * and both margins gives the height. Example: 500px over 200px is ceil(2.5) = 3 lines, cut to
     * 2 if the cap is 2. An empty list adds no text height.
     */
    private fun calculateCarouselHeight(titles: List<String>): Int {
        val singleLineHeight = titles.maxOfOrNull {
            val rect = Rect()
            titlePaint.getTextBounds(it, 0, it.length, rect)
            val titleLines =
                ceil(rect.width().toFloat() / titleWidth.toFloat()).toInt().takeIf {
                    it <= itemView.context.resources.getInteger(AdBranodexCarouselViewHolder.TITLE_MAX_LINE_RES)
                } ?: itemView.context.resources
                    .getInteger(AdBranodexCarouselViewHolder.TITLE_MAX_LINE_RES)
            titleLines * titleLineHeight
        }

        return (singleLineHeight ?: 0) +
            itemView.context.resources.getDimensionPixelSize(R.dimen.ad_carousel_item_image_size) +
            itemView.context.resources
                .getDimensionPixelSize(R.dimen.ad_carousel_item_title_margin_top) +
            itemView.context.resources
                .getDimensionPixelSize(R.dimen.ad_carousel_item_title_margin_bottom)
    }

    /**
     * Gives the first item edgeSpacing on its left and every other item spacing; the last item's
     * right side gets trailingSpacing, which stays 0.
     */
    private class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

        private val spacing = context.dp2px(5).toInt()
        private val edgeSpacing = context.dp2px(8).toInt()
        private var trailingSpacing = 0

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // During layout changes this can be RecyclerView.NO_POSITION (-1), which matches
            // neither the first-item nor, unless the adapter is empty, the last-item case.
            val itemPosition = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0

            val isFirst = itemPosition == 0
            val isLast = itemCount == itemPosition + 1

            outRect.apply {
                top = 0
                left = if (isFirst) edgeSpacing else spacing
                right = if (isLast) trailingSpacing else spacing
                bottom = 0
            }
        }
    }

    private class CarouselSnapHelper : LinearSnapHelper() {

        /**
         * Layout managers that are not linear keep the default behaviour; returning null means no
         * snap happens.
         */
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            val linearLayoutManager = layoutManager as? LinearLayoutManager
                ?: return super.findSnapView(layoutManager)
            return if (shouldSnap(linearLayoutManager)) super.findSnapView(layoutManager) else null
        }

        // Snaps only while neither end of the list is completely visible
        private fun shouldSnap(layoutManager: LinearLayoutManager): Boolean {
            // Once either end is fully shown the list rests where it stopped instead of being
            // pulled to centre an item.
            return layoutManager.findFirstCompletelyVisibleItemPosition() != 0 &&
                layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1
        }
    }

    private data class ScrollState(val position: Int, val offset: Int)

    /**
     * Stores the first visible item and the pixel left edge of its view under the bound row's id;
     * when that index is not below the adapter's count or no row is bound, it logs and stores
     * nothing.
     */
    private fun saveScrollPosition() {
        val currentPosition = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val currentPositionId = if (currentPosition < adapter.itemCount) {
            item
        } else {
            null
        }?.id
        if (currentPositionId == null) {
            Timber.e(
                "ScrollPosition save error :pos=$currentPosition : itemCount=${adapter.itemCount}  : item.id=${item?.id}"
            )
            return
        }
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val offset =
            layoutManager?.findViewByPosition(firstVisiblePosition)?.left
                ?: 0
        /**
         * bindItem hands this pair to scrollToPositionWithOffset, so item 3 with left -40 comes
         * back partly scrolled, exactly as it was left.
         */
        scrollStates[currentPositionId] = ScrollState(firstVisiblePosition, offset)
    }

    private fun getScrollState(itemId: Long): ScrollState {
        return (if (scrollStates.contains(itemId)) scrollStates[itemId] else null)
            ?: ScrollState(0, 0)
    }

    /**
     * point.y is this row's top inside the outer list, and adding the inner list's y gives the
     * carousel's top. Returns true only when the carousel lies fully inside vertically. Example:
     * point.y 100, y 60, height 300 in an 800px list gives top 160 and bottom 460, so true.
     */
    fun isCarouselContentVisible(recyclerView: RecyclerView): Boolean {
        val rect = Rect()
        val point = Point()
        recyclerView.getChildVisibleRect(binding.root, rect, point)

        return point.y + binding.adRecyclerView.y > 0.0f &&
            recyclerView.height > point.y + binding.adRecyclerView.y + binding.adRecyclerView.height
    }

    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        // Saving on detach keeps the position when the row scrolls off screen before any drag
        // settles.
        saveScrollPosition()
    }

    /**
     * Clears the adapter callback, layout manager and callback; any scroll event that arrives
     * later returns early on the null callback.
     */
    override fun onRecycled() {
        super.onRecycled()
        adapter.setAdCarouseCallBack(null)
        layoutManager = null
        callback = null
    }

    override fun willOverrideClickListener(): Boolean {
        return false
    }

    /**
     * Reports only the last completely visible item; runCatching turns any exception from the
     * layout manager into -1, and -1 or an index past the list reports nothing.
     */
    fun onViewCarouselContents() {
        val ad = (item as? ContentListRow.AdStubRow)?.adStub?.ad
            ?.let { it as? Ad.BranodexCarouselAd }
            ?.ad
            ?: (item as? ContentListRow.VideoAdStubRow)?.adStub?.let { videoAdStubRow ->
                videoAdStubRow.ad as? Ad.BranodexCarouselAd
            }?.ad
            ?: return
        val currentPosition = runCatching {
            layoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
        }.getOrNull() ?: -1
        if (currentPosition != -1 && ad.carousels.size > currentPosition) {
            callback?.onViewCarouselContent(
                ad.bidId,
                ad.carousels[currentPosition]
            )
        }
    }
}
