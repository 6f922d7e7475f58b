/*
 * A divider row that separates sections in the channel navigation list. It shows only its layout
 * and binds no data, so it needs no state beyond its header.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.channelnavigation.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader

class SectionDividerItem(
    header: IHeader<*>
) : AbstractSectionableItem<SectionDividerItem.ViewHolder, IHeader<*>>(header) {

    override fun getLayoutRes(): Int = R.layout.listrow_channelnavigation_section_divider

    override fun hashCode(): Int {
        // Identity-based, matching equals
        return System.identityHashCode(this)
    }

    /**
     * Only the same instance is equal, so two dividers under one header are never treated as the
     * same item.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view)
    }

    /**
     * The layout is static, so there is nothing to bind or reset on recycle.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        /* no-op */
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
