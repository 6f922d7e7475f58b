/*
 * Binds the footer row, whose only behaviour is a back link that calls onClickBack on the
 * callback.
 */
package com.branodex.android.feature.morning.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.databinding.RowMorningFooterBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MorningFooterViewHolder(private val binding: RowMorningFooterBinding) :
    BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(binding.root) {

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: MorningContract.Row,
        position: Int,
        callback: MorningContract.Callback
    ) {
        // The row is never cast or read, so any Row passed here binds the same way. Only backText
        // is clickable, not the whole row.
        super.bindItem(item, position, callback)
        binding.apply {
            backText.setOnClickListener { onBackClick(callback, it) }
        }
    }

    /**
     * The clicked view is not used; only the callback is notified.
     */
    private fun onBackClick(callback: MorningContract.Callback, view: View) {
        callback.onClickBack()
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MorningFooterViewHolder {
            val binding = RowMorningFooterBinding.inflate(inflater, parent, false)
            return MorningFooterViewHolder(binding)
        }
    }
}
