/*
 * Shows a sign-up row whose button reports taps to the list callback. The item is passed on as
 * given, with no check of its row type, so any ContentListRow bound here can be reported.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.contentlist.databinding.ContentrowSignupBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class SignUpViewHolder(
    private val binding: ContentrowSignupBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {
    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // The listener sits on the button, not on the whole row, so taps elsewhere on the row do
        // nothing here. Each bind replaces the previous listener, so a recycled holder reports its
        // newest item.
        binding.signUpBtn.setOnClickListener {
            callback.onClickContent(item, adapterPosition)
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): SignUpViewHolder {
            val binding = ContentrowSignupBinding.inflate(inflater, parent, false)
            return SignUpViewHolder(binding)
        }
    }

    /**
     * Answers true, while the listener in bindItem is attached to the button.
     */
    override fun willOverrideClickListener(): Boolean = true
}
