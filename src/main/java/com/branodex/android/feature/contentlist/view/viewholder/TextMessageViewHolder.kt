/*
 * Shows the message string of a TextMessageRow in a single text view. Other row types are ignored
 * after the base binding. willOverrideClickListener answers true even though the holder sets no
 * listener. getInstance inflates the layout with the parent, for its layout params, but leaves
 * attaching it to RecyclerView.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.contentlist.databinding.ContentrowTextMessageBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class TextMessageViewHolder(
    private val binding: ContentrowTextMessageBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        val textMessageRow = (item as? ContentListRow.TextMessageRow) ?: return
        // The text is set on every bind, so a recycled holder never shows the message of the row
        // it held before.
        binding.message.text = textMessageRow.message
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): TextMessageViewHolder {
            val binding = ContentrowTextMessageBinding.inflate(inflater, parent, false)
            return TextMessageViewHolder(binding)
        }
    }

    override fun willOverrideClickListener(): Boolean = true
}
