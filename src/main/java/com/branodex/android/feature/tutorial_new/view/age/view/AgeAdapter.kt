/*
 * Supplies the rows of the age list: each AgeContract.AgeRow is shown by an AgeViewHolder, and the
 * single AgeContract.Callback given here is handed by ArrayCallbackPayloadsAdapter to every holder
 * it binds.
 */
package com.branodex.android.feature.tutorial_new.view.age.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.tutorial_new.view.age.AgeContract
import com.branodex.android.feature.tutorial_new.view.age.view.viewholder.AgeViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class AgeAdapter(
        context: Context,
        callback: AgeContract.Callback
) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<AgeContract.AgeRow, AgeContract.Callback>, AgeContract.Callback, AgeContract.AgeRow>(context, callback) {

    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseCallbackViewHolder<AgeContract.AgeRow, AgeContract.Callback> {
        return AgeViewHolder.getInstance(inflater, parent)
    }

}
