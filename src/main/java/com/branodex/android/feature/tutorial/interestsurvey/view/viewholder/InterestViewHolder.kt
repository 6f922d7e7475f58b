/*
 * Shows one interest's name and selected state, and reports taps to the list callback. bindItem
 * fills in the name, applies the selection through applySelected, then installs a ClickListener
 * that asks the callback for the opposite state. The holder never changes its own look on a tap,
 * so the new state appears only once the row is bound again.
 */
package com.branodex.android.feature.tutorial.interestsurvey.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.branodex.android.extension.getColorCompat
import com.branodex.android.feature.tutorial.R
import com.branodex.android.feature.tutorial.interestsurvey.InterestListCallback
import com.branodex.android.feature.tutorial.interestsurvey.model.Row
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class InterestViewHolder(
    itemView: View
) : BaseCallbackViewHolder<Row, InterestListCallback>(itemView) {

    override fun willOverrideClickListener(): Boolean {
        return true
    }

    override fun bindItem(item: Row, position: Int, callback: InterestListCallback) {
        super.bindItem(item, position, callback)
        // Rows of any other type leave the holder untouched.
        val interestRow = item as? Row.InterestRow ?: return
        itemView.findViewById<TextView>(R.id.name).let {
            it.text = interestRow.interest.name
            applySelected(interestRow.isSelected)
        }
        itemView.setOnClickListener(ClickListener(callback, position, interestRow))
    }

    private fun colorFor(isSelected: Boolean): Int {
        return if (isSelected) R.color.white else R.color.black
    }

    private fun applySelected(isSelected: Boolean) {
        // Sets itemView's selected state along with the text color: white when selected, black
        // otherwise.
        itemView.isSelected = isSelected
        itemView.findViewById<TextView>(R.id.name).setTextColor(
            context.getColorCompat(colorFor(isSelected))
        )
    }

    private class ClickListener(
        private val callback: InterestListCallback,
        private val position: Int,
        private val row: Row.InterestRow
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // Sends the inverse of the state seen at bind time, so tapping a selected row reports
            // false.
            callback.onClickInterestRow(position, !row.isSelected)
        }
    }

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): InterestViewHolder {
            return InterestViewHolder(inflater.inflate(R.layout.listrow_interest, parent, false))
        }
    }
}
