/*
 * Shows the morning list's header date, formatted through a string resource from the row's
 * LocalDate.
 */
package com.branodex.android.feature.morning.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.R
import com.branodex.android.feature.morning.databinding.RowMorningHeaderBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MorningHeaderViewHolder(private val binding: RowMorningHeaderBinding) :
    BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(binding.root) {

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: MorningContract.Row,
        position: Int,
        callback: MorningContract.Callback
    ) {
        // After the base bind, only a HeaderRow with a non-null localDate sets dateText. The
        // resource receives year, monthValue and dayOfMonth as its three arguments, and monthValue
        // is 1-based, so March passes 3.
        super.bindItem(item, position, callback)
        (item as? MorningContract.Row.HeaderRow)?.let { vm ->
            vm.localDate?.let { localDate ->
                binding.dateText.text = context.getString(
                    R.string.morning_header_date,
                    localDate.year,
                    localDate.monthValue,
                    localDate.dayOfMonth
                )
            }
        }
    }

    /**
     * Inflates without attaching to the parent; the list attaches the view when it uses the
     * holder.
     */
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MorningHeaderViewHolder {
            val binding = RowMorningHeaderBinding.inflate(inflater, parent, false)
            return MorningHeaderViewHolder(binding)
        }
    }
}
