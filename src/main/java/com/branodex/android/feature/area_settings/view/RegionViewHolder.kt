/*
 * Shows one region's name in the layout it shares with prefecture rows, and passes a tap anywhere
 * on the row to the callback along with that region.
 */
package com.branodex.android.feature.area_settings.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.entity.Region
import com.branodex.android.feature.area_settings.AreaSettingsContract
import com.branodex.android.feature.area_settings.databinding.ItemRegionPrefectureBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class RegionViewHolder(private val binding: ItemRegionPrefectureBinding) :
    BaseCallbackViewHolder<Region, AreaSettingsContract.RegionCallback>(binding.root) {

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: Region,
        position: Int,
        callback: AreaSettingsContract.RegionCallback
    ) {
        super.bindItem(item, position, callback)
        binding.placeText.text = item.name
        // This runs after super.bindItem, so it replaces any listener already left on the root
        // view. It captures the item bound now, so a recycled row reports its new region.
        binding.root.setOnClickListener { callback.onClick(item) }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): RegionViewHolder =
            ItemRegionPrefectureBinding.inflate(inflater, parent, false).let {
                RegionViewHolder(
                    it
                )
            }
    }
}
