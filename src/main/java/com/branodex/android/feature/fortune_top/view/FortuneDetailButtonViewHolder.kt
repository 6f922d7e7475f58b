/*
 * Binds the row that holds the fortune detail button. When the row is a detail-button row carrying
 * a horoscope, a tap on the button passes that horoscope to the screen callback.
 */
package com.branodex.android.feature.fortune_top.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.feature.fortune_top.FortuneTopContract
import com.branodex.android.feature.fortune_top.databinding.RowFortuneDetailButtonBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneDetailButtonViewHolder(
    private val binding: RowFortuneDetailButtonBinding
) : BaseCallbackViewHolder<FortuneTopContract.Row, FortuneTopContract.Callback>(binding.root) {

    override fun bindItem(item: FortuneTopContract.Row, position: Int, callback: FortuneTopContract.Callback) {
        super.bindItem(item, position, callback)
        // Any other row type, or a row without a horoscope, returns here before a listener is set.
        val row = item as? FortuneTopContract.Row.DetailButtonRow ?: return
        val horoscope = row.horoscope ?: return
        // The horoscope is captured in the lambda at bind time, so a tap reports the horoscope of
        // the row this holder was last bound with.
        binding.detailButton.setOnClickListener { onClickDetailButton(callback, horoscope, it) }
    }

    override fun willOverrideClickListener(): Boolean {
        return true
    }

    private fun onClickDetailButton(
        callback: FortuneTopContract.Callback,
        horoscope: HoroscopeData.Horoscope,
        view: View,
    ) {
        callback.onClickFortuneDetailButton(horoscope)
    }

    companion object {
        /**
         * Inflates with attachToParent false, so the view gets the parent's layout params but is
         * not added to the parent here.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): FortuneDetailButtonViewHolder {
            return FortuneDetailButtonViewHolder(RowFortuneDetailButtonBinding.inflate(inflater, parent, false))
        }
    }
}
