/*
 * Binds one row of the reward ranking list by writing the rank, a tinted initial icon, the user
 * name and the formatted reward total into the listrow_ranking layout. getInstance inflates the
 * layout and wraps it. bindItem then runs for each position: it first hands the row to the base
 * class and then sets every view in both branches, so nothing from a reused row is left behind.
 * One shared companion NumberFormat formats all amounts.
 */
package com.branodex.android.feature.rewardranking.view.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.presence
import com.branodex.android.extension.show
import com.branodex.android.extension.switch
import com.branodex.android.feature.rewardranking.R
import com.branodex.android.feature.rewardranking.RewardRankingContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.listrow_ranking.view.*
import java.text.NumberFormat
import java.util.Locale

class RewardRankingViewHolder(view: View) :
    BaseCallbackViewHolder<RewardRankingContract.Row, RewardRankingContract.ListCallback>(view) {

    override fun bindItem(
        item: RewardRankingContract.Row,
        position: Int,
        callback: RewardRankingContract.ListCallback
    ) {
        super.bindItem(item, position, callback)
        val row = item as RewardRankingContract.Row.Normal
        val record = row.record

        itemView.run {
            // Alternate row background colours
            setBackgroundColor(
                context.getColorCompat(
                    (position % 2 == 1).switch(
                        R.color.reward_ranking_back,
                        R.color.reward_ranking_odd_back
                    )
                )
            )
            rank.text = record.rank.toString()
            // The icon shows the first character of the name, or "?" when the name is missing.
            icon.text = record.userName.presence()?.take(1) ?: "?"
            // The drawable is tinted with SRC_IN, so its opaque shape takes record.colorCode,
            // which must be a string Color.parseColor accepts, such as "#3366CC".
            icon.background =
                context.getDrawableCompat(R.drawable.ic_user_icon)!!.apply {
                    setColorFilter(Color.parseColor(record.colorCode), PorterDuff.Mode.SRC_IN)
                }
            // This uses the same presence() check as the icon, so a row whose icon shows "?" also
            // shows this fallback label.
            userName.text = record.userName.presence() ?: "名称未設定"

            // Point mode shows the bare number with the point icon. Otherwise the total gets a yen
            // prefix and the icon is hidden, so 1234567 becomes "1,234,567" or "¥1,234,567".
            if (row.isBranodexPointEnabled) {
                amount.text =
                    numberFormat.format(record.rewardsTotal)
                pointIcon.show()
            } else {
                amount.text = "¥${numberFormat.format(record.rewardsTotal)}"
                pointIcon.gone()
            }
        }
    }

    companion object {
        /**
         * Locale.US keeps comma grouping whatever the device locale is, and this one instance is
         * shared by every holder.
         */
        val numberFormat = NumberFormat.getNumberInstance(Locale.US)
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): RewardRankingViewHolder {
            // attachToRoot is false because the list attaches the row itself, while parent still
            // supplies the layout params.
            val v = inflater.inflate(R.layout.listrow_ranking, parent, false)
            return RewardRankingViewHolder(v)
        }
    }
}
