/*
 * Binds a section header row: an icon chosen per section, the section title, and an optional
 * action button. When the section has a buttonLabel, the button shows that text and forwards taps
 * to onClickChannelEdit through handleChannelEditClick; otherwise the button is hidden. The root
 * is marked clickable on every bind.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract
import com.branodex.android.feature.channelnavigation.R
import com.branodex.android.feature.channelnavigation.databinding.ListrowChannelnavigationSectionHeaderBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class SectionHeaderViewHolder(
    private val binding: ListrowChannelnavigationSectionHeaderBinding
) : BaseCallbackViewHolder<ChannelNavigationContract.Row, ChannelNavigationCallback>(binding.root) {

    override fun bindItem(
        item: ChannelNavigationContract.Row,
        position: Int,
        callback: ChannelNavigationCallback
    ) {
        super.bindItem(item, position, callback)
        // Rows that are not a SectionHeader return before any view changes.
        val section = (item as? ChannelNavigationContract.Row.SectionHeader)?.section ?: return
        binding.icon.setImageResource(getSectionIcon(section))
        binding.title.text = section.title
        binding.actionButton.apply {
            // A null buttonLabel takes the elvis branch and hides the button with gone(), so no
            // listener is set for it in this bind.
            section.buttonLabel?.let { label ->
                text = label
                setOnClickListener { handleChannelEditClick(callback, it) }
                show()
            } ?: gone()
        }
        binding.root.isClickable = true
    }

    private fun handleChannelEditClick(callback: ChannelNavigationCallback, view: View) {
        callback.onClickChannelEdit()
    }

    private fun getSectionIcon(section: ChannelNavigationContract.Section): Int {
        // The when is an expression without an else, so it must cover every Section value. Adding
        // a section without an icon here stops the code from compiling.
        return when (section) {
            ChannelNavigationContract.Section.FollowedChannels -> R.drawable.ic_followed_channel
            ChannelNavigationContract.Section.NewChannels -> R.drawable.ic_new_channel
            ChannelNavigationContract.Section.RecommendedChannels -> R.drawable.ic_recommended_channel
            ChannelNavigationContract.Section.ChannelCategories -> R.drawable.ic_channel_categories
        }
    }

    /**
     * Returns true; this holder sets its own button listener and makes the root clickable itself.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): SectionHeaderViewHolder {
            return SectionHeaderViewHolder(ListrowChannelnavigationSectionHeaderBinding.inflate(inflater, parent, false))
        }
    }
}
