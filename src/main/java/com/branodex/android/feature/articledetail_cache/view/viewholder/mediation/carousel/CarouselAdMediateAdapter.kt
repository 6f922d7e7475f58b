/*
 * Supplies carousel rows for mediated article ads with stable ids. For each row, the item's ad
 * type picks the view type, the view type picks which holder is inflated, and the item's own id
 * becomes the row id so RecyclerView can follow rows across updates.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class CarouselAdMediateAdapter(context: Context) : ArrayCallbackAdapter<BaseCallbackViewHolder<MediateArticleAd,
        in ArticleCacheListCallback>, ArticleCacheListCallback, MediateArticleAd>(context, null) {
    init {
        // This is set in init because RecyclerView does not allow stable ids to be changed once
        // observers are registered. getItemId below provides the ids.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
    ): BaseCallbackViewHolder<MediateArticleAd, ArticleCacheListCallback> {
        return when (viewType) {
            // Type 0 is the only type inflated here, and each call creates a new holder from the
            // card layout.
            VIEW_TYPE_AD_MEDIATE_CAROUSEL_NORMAL -> CarouselAdMediateNormalViewHolder.getInstance(inflater, parent)
            else -> throw IllegalStateException()
        }
    }

    override fun getItemId(position: Int): Long {
        // With stable ids on, two items sharing an id would be treated as one row, so ids must be
        // unique within the list.
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int {
        // Only BranodexArticleAd maps to a view type. Any other ad yields -1, which
        // onCreateViewHolder rejects with IllegalStateException, so the list must hold only that
        // ad type.
        return when (getItem(position).adStub.ad) {
            is Ad.BranodexArticleAd -> VIEW_TYPE_AD_MEDIATE_CAROUSEL_NORMAL
            else -> -1
        }
    }

    companion object {
        /**
         * Zero is the only view type produced for valid items.
         */
        const val VIEW_TYPE_AD_MEDIATE_CAROUSEL_NORMAL = 0
    }
}
