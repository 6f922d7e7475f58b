/*
 * Shows one age choice as text, coloured by whether it is selected, and reports taps to the shared
 * callback. The row position is given at bind time, and each tap sends that position on.
 */
package com.branodex.android.feature.tutorial_new.view.age.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.branodex.android.feature.tutorial_new.R
import com.branodex.android.feature.tutorial_new.view.age.AgeContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class AgeViewHolder constructor(itemView: View)
    : BaseCallbackViewHolder<AgeContract.AgeRow, AgeContract.Callback>(itemView) {
    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row view to the parent itself;
         * parent is passed only so the layout params are resolved.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AgeViewHolder {
            return AgeViewHolder(
                    inflater.inflate(
                            R.layout.viewholder_age,
                            parent,
                            false
                    )
            )
        }

        /**
         * Only the position reaches the callback; the tapped view is not passed on.
         */
        private fun dispatchAgeClick(callback: AgeContract.Callback, position: Int, view: View) {
            callback.onClickAge(position)
        }

    }

    override fun bindItem(item: AgeContract.AgeRow, position: Int, callback: AgeContract.Callback) {
        super.bindItem(item, position, callback)
        val nullSafeItem = item ?: return
        // The age value picks the string: -1 gives the age_select text, 17 and 99 fill age_under
        // and age_above with that number, and any other value, for example 25, fills age_number
        // with "25".
        val itemName = when (nullSafeItem.age) {
            -1 -> {
                itemView.resources.getString(R.string.age_select)
            }
            17 -> {
                itemView.resources.getString(R.string.age_under, item.age.toString())
            }
            99 -> {
                itemView.resources.getString(R.string.age_above, item.age.toString())
            }
            else -> {
                itemView.resources.getString(R.string.age_number, item.age.toString())
            }
        }
        itemView.findViewById<AppCompatTextView>(R.id.ageText).text = itemName
        // Selected rows use text_dark and all others use age_text_un_select, so each rebind resets
        // the colour left by a recycled row.
        itemView
                .findViewById<AppCompatTextView>(R.id.ageText)
                .setTextColor(ContextCompat.getColor(itemView.context, if (item.isSelected) {
                    R.color.text_dark
                } else {
                    R.color.age_text_un_select
                }))
        // The listener captures the position from this bind, so it is replaced on each rebind and
        // never reports a stale position.
        itemView.setOnClickListener { dispatchAgeClick(callback, position, it) }
    }

    override fun willOverrideClickListener(): Boolean {
        return true
    }
}
