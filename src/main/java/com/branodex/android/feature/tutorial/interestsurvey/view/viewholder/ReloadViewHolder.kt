/*
 * Shows the reload row of the interest list and forwards taps on its reload button to the
 * callback. bindItem installs a fresh ClickListener on each bind. The listener carries only the
 * callback, since a reload request needs no position or row data.
 */
package com.branodex.android.feature.tutorial.interestsurvey.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.branodex.android.feature.tutorial.R
import com.branodex.android.feature.tutorial.interestsurvey.InterestListCallback
import com.branodex.android.feature.tutorial.interestsurvey.model.Row
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class ReloadViewHolder(
    itemView: View
) : BaseCallbackViewHolder<Row, InterestListCallback>(itemView) {

    override fun willOverrideClickListener(): Boolean {
        return true
    }

    override fun bindItem(item: Row, position: Int, callback: InterestListCallback) {
        super.bindItem(item, position, callback)
        // The listener goes on the reload child view rather than on itemView, so only that button
        // triggers onClickReload.
        itemView.findViewById<TextView>(R.id.reload).setOnClickListener(
            ClickListener(callback)
        )
    }

    private class ClickListener(
        private val callback: InterestListCallback
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            callback.onClickReload()
        }
    }

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ReloadViewHolder {
            return ReloadViewHolder(
                inflater.inflate(R.layout.listrow_reload, parent, false)
            )
        }
    }
}
