package com.branodex.android.feature.channeledit.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.channeledit.ChannelEditCallback
import com.branodex.android.feature.channeledit.databinding.ListrowChanneleditHeaderBinding
import com.branodex.android.feature.channeledit.model.ChannelEdit
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * The header above the followed tabs; its description text comes from the layout and it can be
 * neither dragged nor swiped.
 */
class ChannelEditHeaderViewHolder(
    private val binding: ListrowChanneleditHeaderBinding
) : BaseCallbackViewHolder<ChannelEdit, ChannelEditCallback>(binding.root) {

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ChannelEditHeaderViewHolder {
            val binding =
                ListrowChanneleditHeaderBinding.inflate(inflater, parent, false)
            return ChannelEditHeaderViewHolder(binding)
        }
    }
}
