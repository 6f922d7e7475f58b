/*
 * Feeds a list of Region entities into RegionViewHolder rows and hands them an optional
 * RegionCallback for taps. There is one view type, 0, so onCreateViewHolder ignores viewType and
 * builds the same holder for every row.
 */
package com.branodex.android.feature.area_settings.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.entity.Region
import com.branodex.android.feature.area_settings.AreaSettingsContract
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class RegionAdapter(
    context: Context,
    callback: AreaSettingsContract.RegionCallback? = null
) : ArrayCallbackAdapter<BaseCallbackViewHolder<Region, in AreaSettingsContract.RegionCallback>, AreaSettingsContract.RegionCallback, Region>(
    context, callback
) {
    /**
     * The row id is the region's own id rather than its position in the list.
     */
    override fun getItemId(position: Int): Long = getItem(position).id
    override fun getItemViewType(position: Int): Int = 0
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RegionViewHolder {
        return RegionViewHolder.getInstance(inflater, parent)
    }
}
