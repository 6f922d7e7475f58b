/*
 * Binds a section header row of the point top list. It picks the section's icon, shows the
 * section's title and button label, and sends a button tap to the point-history or reward-list
 * callback depending on the section. Only SectionRow items fill the views; any other Row gets only
 * the base bind. getInstance inflates listrow_section for each holder.
 */
package com.branodex.android.feature.pointtop.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.branodex.android.feature.pointtop.PointTopContract
import com.branodex.android.feature.pointtop.R
import com.branodex.android.feature.pointtop.view.PointTopListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.BuildUtil

class SectionViewHolder (itemView: View) :
    BaseCallbackViewHolder<PointTopContract.Row, PointTopListCallback>(itemView) {

    /**
     * This when has no else, so adding a Section value won't compile until that value is given an
     * icon here.
     */
    private fun iconResIdOf(section: PointTopContract.Section): Int =
        when (section) {
            PointTopContract.Section.Earn -> R.drawable.ic_point_earn
            PointTopContract.Section.Exchange -> R.drawable.ic_point_exchange
        }

    override fun bindItem(
        item: PointTopContract.Row,
        position: Int,
        callback: PointTopListCallback,
    ) {
        super.bindItem(item, position, callback)

        (item as? PointTopContract.Row.SectionRow)
            ?.let { sectionRow ->
                itemView.run {
                    findViewById<ImageView>(R.id.icon).setImageResource(iconResIdOf(sectionRow.section))
                    findViewById<TextView>(R.id.title).text = sectionRow.section.title
                    findViewById<TextView>(R.id.buttonLabel).text = sectionRow.section.buttonLabel
                    findViewById<TextView>(R.id.buttonLabel).setOnClickListener {
                        when (sectionRow.section) {
                            PointTopContract.Section.Earn -> callback.onClickPointHistory()
                            PointTopContract.Section.Exchange -> callback.onClickRewardList()
                        }
                    }
                    // The contentDescription is set only in staging or QA builds, to the section's
                    // toString(). Other builds leave the value from the layout or from an earlier
                    // bind.
                    if (BuildUtil.isStagingOrQa()) {
                        findViewById<TextView>(R.id.buttonLabel).contentDescription = sectionRow.section.toString()
                    }
                }
            }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): SectionViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself. The parent is
            // passed only so the layout params resolve.
            val itemView = inflater.inflate(R.layout.listrow_section,
                parent, false)
            return SectionViewHolder(itemView)
        }
    }
}
