/*
 * Binds one AgeRow into the age list: it picks the label string from the row's age, colours it by
 * selection state, and sends taps on the whole row to Callback.onClickAge with the bound position.
 * The adapter creates these holders through getInstance.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.branodex.android.feature.demographic_settings.R
import com.branodex.android.feature.demographic_settings.databinding.ViewholderAgeBinding
import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.AgeRow
import com.branodex.android.feature.demographic_settings.view.edit.DemographicEditContract.Callback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AgeViewHolder(private val binding: ViewholderAgeBinding) :
    BaseCallbackViewHolder<AgeRow, Callback>(binding.root) {

    override fun bindItem(item: AgeRow, position: Int, callback: Callback) {
        super.bindItem(item, position, callback)
        item ?: return

        // -1 shows the placeholder prompt, 17 and 99 use the under and above range labels, and any
        // other age is formatted as a plain number; for example, age 30 fills age_number with
        // "30".
        binding.ageText.text = when (item.age) {
            -1 -> {
                context.resources.getString(R.string.age_select)
            }
            17 -> {
                context.resources.getString(R.string.age_under, item.age.toString())
            }
            99 -> {
                context.resources.getString(R.string.age_above, item.age.toString())
            }
            else -> {
                context.resources.getString(R.string.age_number, item.age.toString())
            }
        }
        binding.ageText.setTextColor(
            ContextCompat.getColor(
                context,
                when (item.isSelected) {
                    true -> R.color.text_dark
                    false -> R.color.age_text_un_select
                }
            )
        )
        // Replaced on every bind so the lambda captures the current callback and position; a tap
        // reports the position from the last bind, not one looked up at tap time.
        binding.root.setOnClickListener { view ->
            onAgeClicked(
                callback,
                position,
                view
            )
        }
    }

    private fun onAgeClicked(
        callback: Callback,
        position: Int,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        callback.onClickAge(position)
    }

    /**
     * True because bindItem installs its own listener on the root view.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AgeViewHolder {
            // attachToRoot is false since RecyclerView attaches the item view itself.
            return ViewholderAgeBinding.inflate(inflater, parent, false).let {
                AgeViewHolder(it)
            }
        }
    }
}
