/*
 * Builds a sticky header row for one channel navigation section in a FlexibleAdapter list.
 * bindViewHolder puts the section onto four views that ViewHolder looks up once. It shows the
 * action button and search bar only when the section allows them, and sends their clicks to the
 * optional callback. Equality and hash depend on the section alone.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract
import com.branodex.android.feature.channelnavigation.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class SectionHeaderItem(
    private val section: ChannelNavigationContract.Section,
    private val callback: ChannelNavigationCallback? = null,
    private val isSearchToTopInChannelHomeEnabled: Boolean = false
) : AbstractHeaderItem<SectionHeaderItem.ViewHolder>() {

    /**
     * Headers are visible and selectable from creation, and neither flag depends on the
     * constructor arguments.
     */
    init {
        isHidden = false
        isSelectable = true
    }

    @DrawableRes
    private fun iconForSection(section: ChannelNavigationContract.Section) = when (section) {
        ChannelNavigationContract.Section.FollowedChannels -> R.drawable.ic_followed_channel
        ChannelNavigationContract.Section.NewChannels -> R.drawable.ic_new_channel
        ChannelNavigationContract.Section.RecommendedChannels -> R.drawable.ic_recommended_channel
        ChannelNavigationContract.Section.ChannelCategories -> R.drawable.ic_channel_categories
    }

    /**
     * Two headers for the same section are equal whatever their callback or flag. hashCode below
     * hashes the same field, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean =
        section == (other as? SectionHeaderItem)?.section

    override fun getLayoutRes(): Int = R.layout.listrow_channelnavigation_section_header

    override fun hashCode(): Int = section.hashCode()

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.icon.setImageResource(iconForSection(section))
        holder.title.text = section.title
        with(holder.actionButton) {
            val label = section.buttonLabel
            // Both branches set visibility because holders are recycled, so a null label must hide
            // a button that an earlier bind showed. With a null callback the button still shows,
            // but clicks do nothing.
            when (label) {
                null -> gone()
                else -> {
                    text = label
                    setOnClickListener {
                        callback?.onClickChannelEdit()
                    }
                    show()
                }
            }
        }
        with(holder.searchBar) {
            // Only ChannelCategories can show the search bar, and only while
            // isSearchToTopInChannelHomeEnabled is false. ChannelCategories with the flag set to
            // true hides it, and so does any other section.
            when (section) {
                ChannelNavigationContract.Section.ChannelCategories ->
                    if (isSearchToTopInChannelHomeEnabled) gone()
                    else {
                        setOnClickListener { callback?.onClickContentSearch() }
                        show()
                    }
                else -> gone()
            }
        }
        holder.itemView.isClickable = true
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder =
        ViewHolder(
            view,
            adapter,
            true
        )

    class ViewHolder(
        itemView: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        stickyHeader: Boolean = true
    ) : FlexibleViewHolder(itemView, adapter, stickyHeader) {
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val title: TextView = itemView.findViewById(R.id.title)
        val actionButton: TextView = itemView.findViewById(R.id.actionButton)
        val searchBar: TextView = itemView.findViewById(R.id.searchBar)
    }
}
