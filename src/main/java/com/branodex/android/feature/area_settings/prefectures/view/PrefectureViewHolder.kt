/*
 * Shows one prefecture's name in the layout it shares with region rows. getInstance inflates the
 * binding and wraps it in a holder, and bindItem fills the text and sends a tap on the row to the
 * callback.
 */
package com.branodex.android.feature.area_settings.prefectures.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.entity.Prefecture
import com.branodex.android.feature.area_settings.databinding.ItemRegionPrefectureBinding
import com.branodex.android.feature.area_settings.prefectures.PrefecturesContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class PrefectureViewHolder(private val binding: ItemRegionPrefectureBinding) :
    BaseCallbackViewHolder<Prefecture, PrefecturesContract.PrefectureCallback>(binding.root) {

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: Prefecture,
        position: Int,
        callback: PrefecturesContract.PrefectureCallback
    ) {
        super.bindItem(item, position, callback)
        binding.placeText.text = item.name
        // This runs after super.bindItem, so it replaces any listener already set on the root
        // view. The lambda captures the item bound now, so a recycled row reports its new
        // prefecture.
        binding.root.setOnClickListener { callback.onClick(item) }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): PrefectureViewHolder =
            ItemRegionPrefectureBinding.inflate(inflater, parent, false).let {
                PrefectureViewHolder(
                    it
                )
            }
    }
}
