/*
 * Renders one channel category as a sectionable FlexibleAdapter row under a header. Binding loads
 * the icon, shows the name with a channel count label, and forwards taps to the navigation
 * callback with the category and the bound position. Equality and hashing use only the category
 * id, so two items with the same id compare equal even if their other fields differ.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.branodex.android.entity.Category
import com.branodex.android.extension.load
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.R
import com.branodex.android.util.BuildUtil

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader

import kotlinx.android.synthetic.main.listrow_channel_category.view.*

class ChannelCategoryItem(
    header: IHeader<*>,
    val category: Category,
    private val callback: ChannelNavigationCallback
) : AbstractSectionableItem<ChannelCategoryItem.ViewHolder, IHeader<*>>(header) {

    override fun getLayoutRes(): Int {
        return R.layout.listrow_channel_category
    }

    override fun equals(other: Any?): Boolean {
        return category.id  == (other as? ChannelCategoryItem)?.category?.id
    }

    override fun hashCode(): Int {
        return category.id.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.itemView.icon.load(category.iconUrl)
        holder.itemView.name.text = category.name
        // The count is shown as a number followed by the fixed suffix in the string literal, e.g.
        // 12 gives "12チャンネル".
        holder.itemView.channelsCount.text = "${category.channelsCount}チャンネル"
        holder.itemView.setOnClickListener {
            // position is captured when the row is bound, so it is the row's place at that bind,
            // not necessarily at the moment of the tap.
            callback.onClickChannelCategory(category, position)
        }
        // The content description with the category id is set only on staging or QA builds; on
        // other builds it is left unchanged.
        if (BuildUtil.isStagingOrQa()) {
            holder.itemView.contentDescription = "ChannelCategory_${category.id}"
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
