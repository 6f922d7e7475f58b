/*
 * Adapter for the morning list. Each row reports the ordinal of its ViewType as the item view
 * type. onCreateViewHolder maps that number back through a cached entries array to choose the view
 * holder factory. Each row's own id is the item id.
 */
package com.branodex.android.feature.morning

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.morning.view.MorningArticleErrorViewHolder
import com.branodex.android.feature.morning.view.MorningArticleViewHolder
import com.branodex.android.feature.morning.view.MorningBannerViewHolder
import com.branodex.android.feature.morning.view.MorningFooterViewHolder
import com.branodex.android.feature.morning.view.MorningHeaderViewHolder
import com.branodex.android.feature.morning.view.MorningHoroscopeViewHolder
import com.branodex.android.feature.morning.view.MorningProfileRegisterButtonViewHolder
import com.branodex.android.feature.morning.view.MorningSectionFooterViewHolder
import com.branodex.android.feature.morning.view.MorningSectionHeaderViewHolder
import com.branodex.android.feature.morning.view.MorningWeatherDetailViewHolder
import com.branodex.android.feature.morning.view.MorningWeatherPlaceButtonViewHolder
import com.branodex.android.feature.morning.view.MorningWeatherWidgetViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * The callback is optional and goes to the base adapter as given, null included.
 */
class MorningAdapter(
    context: Context,
    callback: MorningContract.Callback? = null
) : ArrayCallbackPayloadsAdapter<
        BaseCallbackViewHolder<MorningContract.Row, in MorningContract.Callback>,
        MorningContract.Callback,
        MorningContract.Row
        >(context, callback) {

    // entries keeps declaration order, so index i of this array is the constant whose ordinal is
    // i, the inverse of getItemViewType.
    private val viewTypes = MorningContract.Row.ViewType.entries.toTypedArray()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback> {
        // A number that did not come from getItemViewType and lies outside the array throws. For
        // example, if Article were declared eighth, its ordinal 7 would read back from
        // viewTypes[7] as Article.
        return when (viewTypes[viewType]) {
            // The when covers every ViewType, so adding a constant stops compilation until it gets
            // a view holder here.
            MorningContract.Row.ViewType.Header -> MorningHeaderViewHolder.getInstance(inflater, parent)
            MorningContract.Row.ViewType.Footer -> MorningFooterViewHolder.getInstance(inflater, parent)
            MorningContract.Row.ViewType.SectionHeader -> MorningSectionHeaderViewHolder.getInstance(inflater, parent)
            MorningContract.Row.ViewType.SectionFooter -> MorningSectionFooterViewHolder.getInstance(inflater, parent)
            MorningContract.Row.ViewType.WeatherWidget -> MorningWeatherWidgetViewHolder.getInstance(inflater, parent)
            MorningContract.Row.ViewType.Horoscope -> MorningHoroscopeViewHolder.getInstance(inflater, parent)
            MorningContract.Row.ViewType.ProfileRegisterButton -> MorningProfileRegisterButtonViewHolder.getInstance(inflater, parent)
            MorningContract.Row.ViewType.Article -> MorningArticleViewHolder.getInstance(inflater, parent)
            MorningContract.Row.ViewType.ArticleError -> MorningArticleErrorViewHolder.getInstance(inflater, parent)
            MorningContract.Row.ViewType.WeatherDetail -> MorningWeatherDetailViewHolder.getInstance(inflater, parent)
            MorningContract.Row.ViewType.WeatherPlaceButton -> MorningWeatherPlaceButtonViewHolder.getInstance(inflater, parent)
            MorningContract.Row.ViewType.Banner -> MorningBannerViewHolder.getInstance(inflater, parent)
        }
    }

    override fun getItemId(position: Int):Long{
        // RecyclerView uses these ids only when stable ids are on, and then they must be unique
        // across the rows shown.
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int{
        // The number follows enum declaration order, so reordering the constants renumbers the
        // view types. This stays consistent within a run because both directions use the same
        // order.
        return getItem(position).viewType.ordinal
    }
}
