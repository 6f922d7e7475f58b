/*
 * Shows one content row in the content list: the title, the creator and a thumbnail with slightly
 * rounded corners. Taps and long presses on the whole row go to the list callback. getInstance
 * inflates the row layout with attachToRoot false, so attaching the view is left to the parent.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.loadWithListener
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.ViewUtils
import kotlinx.android.synthetic.main.contentrow_brilatro_content.view.*

class BrilatroContentViewHolder(itemView: View) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            BrilatroContentViewHolder(
                inflater.inflate(
                    R.layout.contentrow_brilatro_content,
                    parent,
                    false
                )
            )
    }

    // Returns true because bindItem installs its own click and long-click listeners on the row
    // view.
    override fun willOverrideClickListener() = true

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        with(itemView) {
            // Rows of any other type stop after the base bind and get no texts, image or listeners
            // here.
            val layouts = (item as? ContentListRow.BrilatroContentRow) ?: return@with
            val content = layouts.content
            title.text = content.title
            subtext.text = content.creator
            // The corner radius is 1 dp converted to pixels, for example 3 px on a screen with
            // density 3.
            image.loadWithListener(
                content.thumbnailUrl,
                R.drawable.no_image,
                radius = ViewUtils.dp2px(image.context, 1f).toInt()
            )
            // adapterPosition is read when the click happens, so the callback gets the holder's
            // current position rather than the position it was bound at.
            setOnClickListener { callback.onClickContent(layouts, adapterPosition) }
            // Returning true consumes the long press, so no ordinary click follows it.
            setOnLongClickListener {
                callback.onLongClickContent(layouts, adapterPosition)
                true
            }
        }
    }
}
