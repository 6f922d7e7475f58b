package com.branodex.android.feature.tutorial.demographicsurvey.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branodex.android.feature.tutorial.R
import com.branodex.android.feature.tutorial.demographicsurvey.AgeSelectionCallback
import com.branodex.android.feature.tutorial.demographicsurvey.model.AgeSelectionRow
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * Ages of the demographic survey, one row each, with the message row among them.
 */
internal class AgeSelectionAdapter(
    context: Context,
    callback: AgeSelectionCallback
) : ArrayCallbackAdapter<BaseCallbackViewHolder<AgeSelectionRow, AgeSelectionCallback>, AgeSelectionCallback, AgeSelectionRow>(
    context, callback
) {

    override fun getItemId(position: Int): Long = getItem(position).id

    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<AgeSelectionRow, AgeSelectionCallback> =
        when (AgeSelectionRow.Type.values()[viewType]) {
            AgeSelectionRow.Type.Age ->
                AgeViewHolder(inflater.inflate(R.layout.listrow_age_selection, parent, false))
            AgeSelectionRow.Type.Message ->
                MessageViewHolder(inflater.inflate(R.layout.listrow_age_selection_message, parent, false))
        }

    private class AgeViewHolder(itemView: View) :
        BaseCallbackViewHolder<AgeSelectionRow, AgeSelectionCallback>(itemView) {

        override fun willOverrideClickListener(): Boolean = true

        override fun bindItem(item: AgeSelectionRow, position: Int, callback: AgeSelectionCallback) {
            super.bindItem(item, position, callback)
            val row = item as? AgeSelectionRow.AgeRow ?: return
            itemView.findViewById<TextView>(R.id.ageText).text = row.age.toString()
            // A tap scrolls the list to the tapped age.
            itemView.setOnClickListener { callback.onClick(row) }
        }
    }

    private class MessageViewHolder(itemView: View) :
        BaseCallbackViewHolder<AgeSelectionRow, AgeSelectionCallback>(itemView) {

        override fun willOverrideClickListener(): Boolean = true

        override fun bindItem(item: AgeSelectionRow, position: Int, callback: AgeSelectionCallback) {
            super.bindItem(item, position, callback)
            itemView.setOnClickListener { callback.onClick(item) }
        }
    }
}
