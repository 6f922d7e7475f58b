/*
 * Shows a section header in a list: getInstance inflates listrow_section_header without attaching
 * it, and each bindItem call writes the header string into the text view.
 */
package com.branodex.android.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branodex.android.R

class SectionHeaderViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
    override fun bindItem(item: String, position: Int) {
        super.bindItem(item, position)
        itemView.run {
            // The text is replaced on every bind, so a recycled holder never shows a stale header.
            findViewById<TextView>(R.id.text).text = item
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, viewGroup: ViewGroup): SectionHeaderViewHolder {
            val view = inflater.inflate(R.layout.listrow_section_header, viewGroup, false)
            return SectionHeaderViewHolder(view)
        }
    }
}
