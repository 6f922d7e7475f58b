/*
 * Adapts an array of AgeRow items to a list, passing the context and callback to the base adapter
 * and giving every row a view holder made by AgeViewHolder.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AgeAdapter(context: Context, callback: AgeGenderContract.Callback) :
    ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<AgeGenderContract.AgeRow, in AgeGenderContract.Callback>, AgeGenderContract.Callback, AgeGenderContract.AgeRow>(context, callback) {

    /**
     * viewType is ignored, so all positions share one row layout and holder type.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<AgeGenderContract.AgeRow, AgeGenderContract.Callback> {
        return AgeViewHolder.getInstance(inflater, parent)
    }
}
