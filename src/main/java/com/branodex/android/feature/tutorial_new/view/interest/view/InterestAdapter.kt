/*
 * Supplies the interest list, where each row shows one or two selectable interests; the context
 * and callback go straight to the base adapter, and this class only decides how holders are
 * created.
 */
package com.branodex.android.feature.tutorial_new.view.interest.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.tutorial_new.view.interest.InterestContract
import com.branodex.android.feature.tutorial_new.view.interest.view.viewholder.InterestViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class InterestAdapter(
    context: Context,
    callback: InterestContract.Callback,
) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<InterestContract.InterestRow, in InterestContract.Callback>, InterestContract.Callback, InterestContract.InterestRow>(context, callback) {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): BaseCallbackViewHolder<InterestContract.InterestRow, InterestContract.Callback> {
        // viewType is ignored, so every row uses the same holder and layout.
        return InterestViewHolder.getInstance(inflater, parent)
    }
}
