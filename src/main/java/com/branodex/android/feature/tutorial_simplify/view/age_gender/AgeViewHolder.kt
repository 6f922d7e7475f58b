/*
 * Binds one age row to a text label and colour, and sends taps to the screen callback with the
 * row's adapter position.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.branodex.android.feature.tutorial_simplify.R
import com.branodex.android.feature.tutorial_simplify.databinding.ViewholderAgeGenderBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AgeViewHolder(
    private val binding: ViewholderAgeGenderBinding,
) : BaseCallbackViewHolder<AgeGenderContract.AgeRow, AgeGenderContract.Callback>(binding.root) {

    companion object {
        /**
         * Inflates without attaching to the parent, because the RecyclerView attaches the item
         * view itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AgeViewHolder {
            val binding = ViewholderAgeGenderBinding.inflate(inflater, parent, false)
            return AgeViewHolder(binding)
        }
    }

    override fun bindItem(item: AgeGenderContract.AgeRow, position: Int, callback: AgeGenderContract.Callback) {
        super.bindItem(item, position, callback)
        if (item == null) return
        // Sentinel ages choose the wording: -1 shows the select prompt, 17 and 99 use the under
        // and above formats, and any other age, say 30, fills the plain number format with "30".
        binding.ageText.text = when (item.age) {
            -1 -> context.resources.getString(R.string.age_gender_select)
            17 -> context.resources.getString(R.string.age_gender_under, item.age.toString())
            99 -> context.resources.getString(R.string.age_gender_above, item.age.toString())
            else -> context.resources.getString(R.string.age_gender_number, item.age.toString())
        }
        // Selected rows use the dark colour and unselected rows the lighter one, so a new
        // selection needs these rows rebound before the colours change.
        binding.ageText.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.isSelected) {
                    R.color.age_gender_text_dark
                } else {
                    R.color.age_gender_text_un_select
                }
            )
        )
        // The listener is replaced on each bind and captures the position given at bind time, so
        // rows must be rebound after inserts or removals to report the right index.
        binding.root.setOnClickListener { view ->
            notifyAgeClick(callback, position, view)
        }
    }

    private fun notifyAgeClick(callback: AgeGenderContract.Callback, position: Int, view: View) {
        callback.onClickAge(position)
    }

    override fun willOverrideClickListener(): Boolean = true
}
