/*
 * Renders a multi-column micro-content row in a recycled list. The companion inflates the layout,
 * and bindItem writes the article title and domain into the two text views and loads the article
 * image. Tap and long-press go to the list callback with the holder's position as read at the
 * moment of the gesture.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.branodex.android.extension.load
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class BrilatroMultiColumnViewHolder(itemView: View) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): BrilatroMultiColumnViewHolder {
            val view =
                inflater.inflate(R.layout.contentrow_brilatro_multi_column, parent, false)
            return BrilatroMultiColumnViewHolder(view)
        }
    }

    override fun bindItem(
        item: ContentListRow,
        position: Int,
        callback: ContentListCallback
    ) {
        super.bindItem(item, position, callback)
        // Only BrilatroMicroContentMultiColumnRow fills the views. Other rows keep whatever the
        // recycled view showed.
        if (item is ContentListRow.BrilatroMicroContentMultiColumnRow) {
            itemView.run {
                findViewById<TextView>(R.id.title).text = item.article.title
                findViewById<TextView>(R.id.author).text = item.article.domain
                // Unlike the in-clip row, this passes the image URL straight to load, with no
                // blank check and no explicit placeholder.
                findViewById<ImageView>(R.id.image).load(item.article.image)
                // Each matching bind replaces the listeners, so they capture the newly bound item
                // rather than an earlier one.
                setOnClickListener {
                    callback.onClickContent(item, adapterPosition)
                }
                // Returning true consumes the long press, so no click follows it.
                itemView.setOnLongClickListener {
                    callback.onLongClickContent(item, adapterPosition)
                    true
                }
            }
        }
    }

    override fun willOverrideClickListener() = true
}
