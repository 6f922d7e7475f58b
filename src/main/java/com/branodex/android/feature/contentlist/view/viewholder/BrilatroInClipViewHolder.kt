/*
 * Renders an in-clip content row in a recycled list. The companion inflates the row layout and
 * wraps it in a holder. bindItem writes the article title and domain and sets the icon image, then
 * routes tap and long-press to the list callback. When the icon URL is null or blank, no load
 * starts and the placeholder drawable is set directly.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.ViewUtils

/**
 * Binds only ContentListRow.BrilatroInClipRow. Any other row gets just the base binding, and its
 * views keep the previous row's content.
 */
class BrilatroInClipViewHolder(itemView: View) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    companion object {
        /**
         * Inflating with attachToRoot false returns the row view unattached, leaving the list to
         * add it to parent.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): BrilatroInClipViewHolder {
            val view =
                inflater.inflate(R.layout.contentrow_brilatro_in_clip, parent, false)
            return BrilatroInClipViewHolder(view)
        }
    }

    override fun bindItem(
        item: ContentListRow,
        position: Int,
        callback: ContentListCallback
    ) {
        super.bindItem(item, position, callback)
        if (item is ContentListRow.BrilatroInClipRow) {
            itemView.run {
                findViewById<TextView>(R.id.title).text = item.article.title
                findViewById<TextView>(R.id.subtext).text = item.article.domain
                if (!item.article.iconImage.isNullOrBlank()) {
                    findViewById<ImageView>(R.id.image).show()
                    // The image is made visible before loading, with no_image as the placeholder.
                    // The corner radius is ViewUtils.dp2px of 1f cut to Int by toInt, so a Float
                    // such as 2.75 becomes 2.
                    findViewById<ImageView>(R.id.image).loadWithListener(
                        item.article.iconImage,
                        R.drawable.no_image,
                        radius = ViewUtils.dp2px(findViewById<ImageView>(R.id.image).context, 1f).toInt()
                    )
                } else {
                    findViewById<ImageView>(R.id.image).setImageResource(R.drawable.no_image)
                }
                // adapterPosition is read when the tap happens, not at bind, so the callback gets
                // the row's current position rather than the position argument.
                setOnClickListener {
                    callback.onClickContent(item, adapterPosition)
                }
                // Returning true consumes the long press, so no ordinary click fires after it.
                itemView.setOnLongClickListener {
                    callback.onLongClickContent(item, adapterPosition)
                    true
                }
            }
        }
    }

    /**
     * Reports true because bindItem installs its own click and long-click listeners on itemView.
     */
    override fun willOverrideClickListener() = true
}
