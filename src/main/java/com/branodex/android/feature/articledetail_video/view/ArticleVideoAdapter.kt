/*
 * List adapter for the video article screen. Each VideoContentRow's viewType picks one of eight
 * view holders, and the row's id becomes its stable item id. The adapter also acts as the divider
 * selector for SelectableDividerItemDecoration, which calls drawAbove to decide whether a row gets
 * a divider line above it. The optional callback and TrueSupplier are passed straight to the base
 * ArrayCallbackAdapter.
 */
package com.branodex.android.feature.articledetail_video.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.articledetail_video.ArticleVideoListCallback
import com.branodex.android.feature.articledetail_video.view.viewholder.AdAdgenerationViewHolder
import com.branodex.android.feature.articledetail_video.view.viewholder.AdBranodexViewHolder
import com.branodex.android.feature.articledetail_video.view.viewholder.PlatformLinkViewHolder
import com.branodex.android.feature.articledetail_video.view.viewholder.RelatedVideoHeaderViewHolder
import com.branodex.android.feature.articledetail_video.view.viewholder.RelatedVideoViewHolder
import com.branodex.android.feature.articledetail_video.view.viewholder.VideoDescriptionViewHolder
import com.branodex.android.feature.articledetail_video.view.viewholder.VideoProgressViewHolder
import com.branodex.android.feature.articledetail_video.view.viewholder.VideoTitleViewHolder
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.adapter.SelectableDividerItemDecoration
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ArticleVideoAdapter(
        context: Context,
        callback: ArticleVideoListCallback? = null
) : ArrayCallbackAdapter<BaseCallbackViewHolder<VideoContentRow, in ArticleVideoListCallback>, ArticleVideoListCallback, VideoContentRow>(context, callback, TrueSupplier),
        SelectableDividerItemDecoration.DividerSelector {

    init {
        // With stable ids enabled, getItemId must return a unique id for each row that does not
        // change across updates, so every VideoContentRow.id has to be distinct within the list.
        setHasStableIds(true)
    }

    /**
     * The viewType comes from getItemViewType, so a row whose viewType is not one of the eight
     * constants below falls to the else branch and throws IllegalStateException.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseCallbackViewHolder<VideoContentRow, ArticleVideoListCallback> =
            when (viewType) {
                VideoContentRow.VIEW_TYPE_TITLE -> VideoTitleViewHolder.getInstance(inflater, parent)

                VideoContentRow.VIEW_TYPE_DESCRIPTION -> VideoDescriptionViewHolder.getInstance(inflater, parent)

                VideoContentRow.VIEW_TYPE_PLATFORM_LINK -> PlatformLinkViewHolder.getInstance(inflater, parent)

                VideoContentRow.VIEW_TYPE_RELATED_VIDEO_HEADER -> RelatedVideoHeaderViewHolder.getInstance(inflater, parent)

                VideoContentRow.VIEW_TYPE_RELATED_VIDEO -> RelatedVideoViewHolder.getInstance(inflater, parent)

                VideoContentRow.VIEW_TYPE_PROGREESS -> VideoProgressViewHolder.getInstance(inflater, parent)

                VideoContentRow.VIEW_TYPE_AD -> AdBranodexViewHolder.getInstance(inflater, parent)

                VideoContentRow.VIEW_TYPE_AD_AD_GENERATION -> AdAdgenerationViewHolder.getInstance(inflater, parent)

                else -> throw IllegalStateException()
            }

    /**
     * Draws a divider only when the previous row is a related video or either kind of ad. For
     * example, a progress row at position 5 that follows a related video at 4 returns true, while
     * a row that follows the title returns false.
     */
    override fun drawAbove(position: Int): Boolean {
        // Position 0 has no row above it, so the lookup is skipped and no divider is drawn.
        if (position > 0) {
            when (getItem(position - 1).viewType) {
                VideoContentRow.VIEW_TYPE_RELATED_VIDEO,
                VideoContentRow.VIEW_TYPE_AD,
                VideoContentRow.VIEW_TYPE_AD_AD_GENERATION -> return true
            }
        }
        return false
    }

    override fun getItemId(position: Int): Long = getItem(position).id

    /**
     * The row's own viewType drives onCreateViewHolder's dispatch, which keeps each row paired
     * with its matching holder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType
}
