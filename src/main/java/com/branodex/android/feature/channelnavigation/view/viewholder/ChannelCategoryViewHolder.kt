/*
 * Binds a ChannelCategory row to its icon, name and channel count, and reports a click anywhere on
 * the row to the callback with the category and the row's position.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.entity.Category
import com.branodex.android.extension.load
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract
import com.branodex.android.feature.channelnavigation.databinding.ListrowChannelCategoryBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ChannelCategoryViewHolder(private val binding: ListrowChannelCategoryBinding) : BaseCallbackViewHolder<ChannelNavigationContract.Row, ChannelNavigationCallback>(binding.root) {
    
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ChannelCategoryViewHolder =
                ChannelCategoryViewHolder(ListrowChannelCategoryBinding.inflate(inflater, parent, false))
    }
    
    override fun bindItem(item: ChannelNavigationContract.Row, position: Int, callback: ChannelNavigationCallback) {
        super.bindItem(item, position, callback)
        
        // A row of another type, or one without a category, returns early and leaves the views and
        // any listener from an earlier bind in place.
        val row = item as? ChannelNavigationContract.Row.ChannelCategory ?: return
        val category = row.category ?: return
        
        binding.icon.load(category.iconUrl)
        binding.name.text = category.name
        // The count is printed before a fixed text suffix, so a category with 12 channels shows 12
        // followed by that suffix.
        binding.channelsCount.text = "${category.channelsCount}チャンネル"
        
        // position is captured at bind time, so a holder bound at 3 reports 3 on click until it is
        // bound again.
        binding.root.setOnClickListener {
            notifyCategoryClicked(callback, category, position, it)
        }

        if (isStagingOrQa()) {
            binding.root.contentDescription = "ChannelCategory_" + category.id
        }
    }

    override fun willOverrideClickListener() = true

    private fun notifyCategoryClicked(callback: ChannelNavigationCallback, category: Category, position: Int, view: View) {
        callback.onClickChannelCategory(category, position)
    }
}
