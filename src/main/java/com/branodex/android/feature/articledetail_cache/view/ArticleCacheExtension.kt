/*
 * Configures a SafeRecyclerView to show ArticleCacheAdapter rows. createLayoutManager supplies a
 * LinearLayoutManager whose scrollbar comes from a fixed notional row height rather than from
 * measured content. It needs the adapter for the item count and a lambda that returns the
 * RecyclerView; the lambda is read on each scroll computation, so the manager can be built before
 * the view exists. setup then installs that manager with fixed size and no item animator. On
 * staging or QA builds it also tags each attached row view with its view type name in
 * contentDescription.
 */
package com.branodex.android.feature.articledetail_cache.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branodex.android.presentation.model.CacheContentRow as Row
import com.branodex.android.presentation.view.custom.SafeRecyclerView
import com.branodex.android.util.BuildUtil

fun createLayoutManager(
    context: Context,
    articleCacheAdapter: ArticleCacheAdapter,
    recyclerView: () -> SafeRecyclerView?
): LinearLayoutManager =
    object : LinearLayoutManager(context) {

        // This height is notional and used only for scrollbar maths. With 50 items, the scroll
        // range is 50 * 100 = 5000.
        val ROW_HEIGHT = 100

        // The scrollbar extent is fixed, so the thumb size depends only on item count; for
        // example, 300 against a range of 5000.
        val SCROLL_BAR_HEIGHT = 300

        // The cast holds because RecyclerView children carry RecyclerView.LayoutParams, a
        // MarginLayoutParams subclass. Margins are added so that a row's fraction includes its
        // spacing.
        fun View.actualHeight(): Int =
            height + run {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin + lp.bottomMargin
            }

        fun View.actualTop(): Int = top - (layoutParams as ViewGroup.MarginLayoutParams).topMargin

        // Returning true tells RecyclerView the focus request is handled, so a child that takes
        // focus does not scroll the list to itself.
        override fun onRequestChildFocus(
            parent: RecyclerView,
            state: RecyclerView.State,
            child: View,
            focused: View?
        ): Boolean = true

        override fun computeVerticalScrollExtent(state: RecyclerView.State): Int = SCROLL_BAR_HEIGHT

        override fun computeVerticalScrollRange(state: RecyclerView.State): Int =
            articleCacheAdapter.itemCount * ROW_HEIGHT

        // Estimates the offset from fractional first/last visible positions, assuming a fixed row height
        override fun computeVerticalScrollOffset(state: RecyclerView.State) = run {
            // Example with 50 items: the first visible item is 10, with actualTop -40 and height
            // 200, giving 10.2. The last visible item is 12, with actualTop 900 and height 200 in
            // a 1000 px view, giving 12.5. The offset is then (5000 - 300) * 10.2 / (50 - 2.3) ≈
            // 1005.
            val firstItemPosition = findFirstVisibleItemPosition()
            val lastItemPosition = findLastVisibleItemPosition()
            // The offset is 0 when the lambda yields no view or when either visible position has
            // no laid-out holder.
            val first = recyclerView()?.findViewHolderForAdapterPosition(firstItemPosition)?.itemView ?: return@run 0
            val last = recyclerView()?.findViewHolderForAdapterPosition(lastItemPosition)?.itemView ?: return@run 0
            val firstPosition = firstItemPosition + (-first.actualTop() / first.actualHeight().toFloat())
            val lastPosition =
                lastItemPosition + ((recyclerView()?.height?.toFloat() ?: 0f) - last.actualTop()) / last.actualHeight().toFloat()
            (((articleCacheAdapter.itemCount * ROW_HEIGHT) - SCROLL_BAR_HEIGHT) * firstPosition / (articleCacheAdapter.itemCount - (lastPosition - firstPosition))).toInt()
        }

    }

fun SafeRecyclerView.setup(
    layoutManger: LinearLayoutManager,
    articleCacheAdapter: ArticleCacheAdapter
) {
    layoutManger.isSmoothScrollbarEnabled = false
    // Child views go back to the recycled pool when the RecyclerView is detached from the window.
    layoutManger.recycleChildrenOnDetach = true
    layoutManager = layoutManger
    // This tells RecyclerView that adapter changes never resize the RecyclerView itself, so it can
    // skip relaying out itself on those changes.
    setHasFixedSize(true)
    // With no item animator, inserts, removals and changes are applied without animation.
    itemAnimator = null
    isDrawingCacheEnabled = true
    drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

    // Labels attached rows with their view type name on staging and QA builds
    if (BuildUtil.isStagingOrQa()) {
        addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                // no-op
            }

            override fun onChildViewAttachedToWindow(view: View) {
                val position = getChildAdapterPosition(view)
                // Views being removed can report NO_POSITION and are skipped.
                if (position == RecyclerView.NO_POSITION) return

                val row = articleCacheAdapter.getItem(position) as Row

                // Types not listed here map to null and leave contentDescription untouched. Among
                // them are AI comment, ad content, and the native, rectangle and per-network
                // related ads.
                when (row.viewType) {
                    Row.VIEW_TYPE_HEADER_IMAGE -> "HeaderImage"
                    Row.VIEW_TYPE_NEW_TITLE -> "NewTitle"
                    Row.VIEW_TYPE_PARAGRAPH_PART -> "ParagraphPart"
                    Row.VIEW_TYPE_IMAGE_PART -> "ImagePart"
                    Row.VIEW_TYPE_TITLE_PART -> "TitlePart"
                    Row.VIEW_TYPE_LINK_PART -> "LinkPart"
                    Row.VIEW_TYPE_ORIGINAL_ARTICLE -> "OriginalArticle"
                    Row.VIEW_TYPE_RELATED_ARTICLE -> run {
                        // If the related article or its section type is null, the label becomes
                        // "RelatedArticle_".
                        val sectionType = row.relatedArticle?.sectionType ?: ""
                        "RelatedArticle_$sectionType"
                    }
                    Row.VIEW_TYPE_RELATED_ARTICLE_NO_IMAGE -> "RelatedArticleNoImage"
                    Row.VIEW_TYPE_RELATED_ARTICLE_SECTION -> "RelatedArticleSection"
                    Row.VIEW_TYPE_ARTICLE_FOOTER -> "ArticleFooter"
                    Row.VIEW_TYPE_AD_MEDIATE_NORMAL -> "AdNormal"
                    Row.VIEW_TYPE_AD_MEDIATE_CAROUSEL -> "AdSlideLarge"
                    Row.VIEW_TYPE_AD_MEDIATE_VIDEO -> "AdVideo"
                    Row.VIEW_TYPE_AD_MEDIATE_BANNER -> "AdBanner"
                    Row.VIEW_TYPE_AD_MEDIATE_RELATED -> "AdRelatedArticle"
                    Row.VIEW_TYPE_SHARE_BUTTON -> "ShareButton"
                    else -> null
                }?.let {
                    view.contentDescription = it
                }
            }
        })
    }
}
