/*
 * Binds one tab row of the channel edit list: logo, name, and an unfollow button that passes the
 * row's TabPreference to the callback. Some tab ids change the row. Id -1 hides the button and
 * applies a color filter to the logo. Id 64 only hides the button. Every other id shows it.
 * Non-tab items are left unchanged.
 */
package com.branodex.android.feature.channeledit.view.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.entity.TabPreference
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.channeledit.ChannelEditCallback
import com.branodex.android.feature.channeledit.databinding.ListrowChanneleditFollowedChannelBinding
import com.branodex.android.feature.channeledit.model.ChannelEdit
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.BuildUtil

class ChannelEditViewHolder(
    private val binding: ListrowChanneleditFollowedChannelBinding
) : BaseCallbackViewHolder<ChannelEdit, ChannelEditCallback>(binding.root) {

    companion object {
        /**
         * Inflates with attachToParent false so the RecyclerView can attach the row itself.
         */
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ChannelEditViewHolder {
            val binding =
                ListrowChanneleditFollowedChannelBinding.inflate(inflater, parent, false)
            return ChannelEditViewHolder(binding)
        }
    }

    override fun bindItem(item: ChannelEdit, position: Int, callback: ChannelEditCallback) {
        // The base class binding runs first; the tab-specific state is set after it.
        super.bindItem(item, position, callback)

        when (item) {
            is ChannelEdit.Tab -> {
                val tabPreference: TabPreference = item.tabPreference

                binding.logo.load(tabPreference.imageUrl)
                // Holders are recycled, so a filter left by an earlier id -1 row is cleared before
                // the id is checked again.
                binding.logo.clearColorFilter()
                // The listener is replaced on each bind, so it always reports the tab bound most
                // recently.
                binding.unfollowButton.setOnClickListener {
                    callback.onClickUnfollowButton(tabPreference)
                }
                binding.name.text = tabPreference.name

                // Each branch sets the button's visibility explicitly, because a recycled row may
                // still carry the visibility from its previous item.
                when {
                    tabPreference.id == -1L -> {
                        binding.unfollowButton.gone()
                        binding.logo.setColorFilter(Color.parseColor("#33FFFFFF"))
                    }
                    tabPreference.id == 64L -> {
                        binding.unfollowButton.gone()
                    }
                    else -> {
                        binding.unfollowButton.show()
                        // The test-only content description embeds the tab id and is set only in
                        // staging or QA builds.
                        if (BuildUtil.isStagingOrQa()) {
                            binding.root.contentDescription = "ChannelEdit_${tabPreference.id}"
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
