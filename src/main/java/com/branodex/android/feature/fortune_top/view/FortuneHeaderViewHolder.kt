/*
 * Holds the header row. It overrides no binding, so bindItem comes from the base class and no data
 * from the row item is put into the header layout.
 */
package com.branodex.android.feature.fortune_top.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.fortune_top.FortuneTopContract
import com.branodex.android.feature.fortune_top.databinding.RowFortuneTopHeaderBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneHeaderViewHolder(
    private val binding: RowFortuneTopHeaderBinding
) :
    BaseCallbackViewHolder<FortuneTopContract.Row, FortuneTopContract.Callback>(binding.root) {
    override fun willOverrideClickListener() = true

    companion object {
        /**
         * Inflates the header layout without attaching it to the parent.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): FortuneHeaderViewHolder =
            FortuneHeaderViewHolder(RowFortuneTopHeaderBinding.inflate(inflater, parent, false))
    }
}
