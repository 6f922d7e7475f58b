/*
 * Adapts a list of ArticleAd items for a horizontal slide row. Every position reports the one type
 * held in viewType, and onCreateViewHolder turns that type into a holder; only the large-slide
 * type produces one.
 */
package com.branodex.android.feature.articledetail_cache.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.feature.articledetail_cache.SlideAdCallback
import com.branodex.android.feature.articledetail_cache.view.slide_viewholder.AdSlideLargeViewHolder
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class SlideAdAdapter constructor(context: Context) :
    ArrayCallbackAdapter<BaseCallbackViewHolder<ArticleAd, in SlideAdCallback>, SlideAdCallback, ArticleAd>(context, null, { true }) {

    // Shared by all positions, so it must be set to a type onCreateViewHolder accepts before any
    // holder is created, or creation throws.
    var viewType: Int = -1

    init {
        // Ids come from getItemId below, so each ad's id should be unique within the list for
        // stable ids to hold.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseCallbackViewHolder<ArticleAd, SlideAdCallback> {
        return when ( viewType ) {
            CacheContentRow.VIEW_TYPE_AD_SLIDE_LARGE -> AdSlideLargeViewHolder.getInstance(inflater, parent)
            // The ad-generation slide type is not built by this adapter and fails the same way an
            // unknown type does.
            CacheContentRow.VIEW_TYPE_AD_SLIDE_AD_GENERATION -> throw IllegalStateException()
            else -> throw IllegalStateException()
        }
    }
}
