/*
 * Shows the footer label of a morning-feed section and reports taps on it. bindItem picks one of
 * four string resources from the row's footer type and sets it on the title text. It also attaches
 * a listener that passes that type to the callback's onClickSectionFooter through
 * handleSectionFooterClick. getInstance inflates the row layout without attaching it to the
 * parent.
 */
package com.branodex.android.feature.morning.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.MorningContract.Row.SectionFooterRow.Type.Coupon
import com.branodex.android.feature.morning.MorningContract.Row.SectionFooterRow.Type.Horoscope
import com.branodex.android.feature.morning.MorningContract.Row.SectionFooterRow.Type.News
import com.branodex.android.feature.morning.MorningContract.Row.SectionFooterRow.Type.Weather
import com.branodex.android.feature.morning.R
import com.branodex.android.feature.morning.databinding.RowMorningSectionFooterBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MorningSectionFooterViewHolder(
    private val binding: RowMorningSectionFooterBinding
) : BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(binding.root) {

    override fun bindItem(item: MorningContract.Row, position: Int, callback: MorningContract.Callback) {
        super.bindItem(item, position, callback)

        // Rows of any other type return here after the base bind, so the title text and listener
        // from any earlier bind stay unchanged.
        val sectionFooterRow = item as? MorningContract.Row.SectionFooterRow ?: return

        binding.titleText.apply {
            text = context.getString(
                when (sectionFooterRow.type) {
                    Horoscope -> R.string.morning_section_footer_horoscope
                    News -> R.string.morning_section_footer_news
                    Weather -> R.string.morning_section_footer_weather
                    Coupon -> R.string.morning_section_footer_coupon
                }
            )

            // The listener captures this bind's row, so a rebind replaces it and a click reports
            // the most recently bound type.
            setOnClickListener {
                handleSectionFooterClick(callback, sectionFooterRow, it)
            }
        }
    }

    private fun handleSectionFooterClick(callback: MorningContract.Callback,sectionFooterRow: MorningContract.Row.SectionFooterRow, view: View) {
        callback.onClickSectionFooter(sectionFooterRow.type)
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MorningSectionFooterViewHolder {
            return MorningSectionFooterViewHolder(
                RowMorningSectionFooterBinding.inflate(inflater, parent, false)
            )
        }
    }

}
