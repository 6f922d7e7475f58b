/*
 * Adapter for the list of age rows; the generic base adapter receives the context and the Callback
 * that holders report taps to, and this subclass only chooses the holder.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.AgeRow
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AgeAdapter(
    context: Context,
    callback: DemographicEditContract.Callback
) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<AgeRow, in DemographicEditContract.Callback>, DemographicEditContract.Callback, AgeRow>(
    context,
    callback
) {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<AgeRow, DemographicEditContract.Callback> {
        // viewType is ignored, so every row is built with the same AgeViewHolder layout whatever
        // type the base adapter asks for.
        return AgeViewHolder.getInstance(inflater, parent)
    }
}
