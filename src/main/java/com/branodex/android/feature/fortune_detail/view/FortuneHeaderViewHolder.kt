/*
 * View holder for the header row; it only inflates its layout and binds nothing beyond what the
 * base class does.
 */
package com.branodex.android.feature.fortune_detail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.fortune_detail.FortuneDetailContract
import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Row
import com.branodex.android.feature.fortune_detail.databinding.RowFortuneDetailHeaderBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class FortuneHeaderViewHolder(
    private val binding: RowFortuneDetailHeaderBinding,
) : BaseCallbackViewHolder<Row, FortuneDetailContract.Callback>(binding.root) {

    companion object {
        /**
         * Inflates with attachToParent false because the RecyclerView attaches holder views
         * itself.
         */
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): FortuneHeaderViewHolder =
            RowFortuneDetailHeaderBinding.inflate(inflater, parent, false).run {
                FortuneHeaderViewHolder(this)
            }
    }

    override fun willOverrideClickListener() = true
}
