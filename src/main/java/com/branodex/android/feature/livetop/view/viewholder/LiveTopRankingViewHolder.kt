/*
 * Binds the ranking row of the live-top list. Any tap on the row opens the ranking through the
 * callback, and up to three leaderboard slots are filled with a crown, a user name and an amount.
 * The header text and the amount format both switch on isBranodexPointEnabled. Rows that are not
 * Ranking, or that carry no ranking record, get only the click listener.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.entity.Quadruple
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.gone
import com.branodex.android.extension.presence
import com.branodex.android.extension.show
import com.branodex.android.feature.livetop.LiveTopContract
import com.branodex.android.feature.livetop.R
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.listrow_live_top_ranking.view.*
import java.text.NumberFormat
import java.util.Locale

class LiveTopRankingViewHolder(itemView: View) :
    BaseCallbackViewHolder<LiveTopContract.LiveTopRow, LiveTopContract.LiveTopListCallback>(itemView) {

    companion object {

        /**
         * Shared by every holder; Locale.US fixes the grouping separator to a comma, e.g. 1234567
         * formats as 1,234,567.
         */
        private val numberFormat = NumberFormat.getNumberInstance(Locale.US)

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): LiveTopRankingViewHolder {
            return LiveTopRankingViewHolder(
                inflater.inflate(
                    R.layout.listrow_live_top_ranking,
                    parent,
                    false
                )
            )
        }
    }

    override fun bindItem(
        item: LiveTopContract.LiveTopRow,
        position: Int,
        callback: LiveTopContract.LiveTopListCallback
    ) {
        super.bindItem(item, position, callback)

        // Set before the type check, so the tap works even when no ranking data is bound.
        itemView.setOnClickListener(LiveTopRankingClickListener(callback))

        (item as? LiveTopContract.LiveTopRow.Ranking)?.let { ranking ->

            val rankingRecord = ranking.ranking ?: return

            itemView.header.text =
                if (ranking.isBranodexPointEnabled) "獲得ポイントランキング" else "週間獲得賞金ランキング"

            // Each tuple holds one slot's crown image, name text, amount text and point icon in
            // slot order, so index 0 pairs with the first record.
            val items = listOf(
                Quadruple(
                    itemView.crown1,
                    itemView.userName1,
                    itemView.amount1,
                    itemView.pointIcon1
                ),
                Quadruple(
                    itemView.crown2,
                    itemView.userName2,
                    itemView.amount2,
                    itemView.pointIcon2
                ),
                Quadruple(
                    itemView.crown3,
                    itemView.userName3,
                    itemView.amount3,
                    itemView.pointIcon3
                )
            )

            // Slots past the number of records are skipped, e.g. with two records the third slot
            // is not touched.
            items.forEachIndexed { index, (imageView, textView, amount, point) ->

                val record = rankingRecord.records.getOrNull(index) ?: return@forEachIndexed

                // fade in only on the first fill
                if (textView.text.isBlank()) {
                    imageView.fadeIn()
                    textView.fadeIn()
                }

                // The crown follows the record's own rank, not its slot; any rank other than 1 or
                // 2 gets the third crown.
                val crownResource = when (record.rank) {
                    1 -> R.drawable.ic_live_ranking_crown_1
                    2 -> R.drawable.ic_live_ranking_crown_2
                    else -> R.drawable.ic_live_ranking_crown_3
                }

                imageView.setImageResource(crownResource)

                // 1000単位でカンマを入れる
                val rewardTxt = numberFormat.format(record.rewardsTotal)

                // In point mode 1500 shows as 1,500 next to the point icon; otherwise it shows as
                // ¥1,500 and the icon is not shown.
                if (ranking.isBranodexPointEnabled) {
                    amount.text = rewardTxt
                    point.show()

                } else {
                    amount.text = "¥${rewardTxt}"
                    point.gone()
                }

                // The name is written after the blank check above, so a recycled slot that already
                // holds a name does not fade in again; a null from presence() shows the unset-name
                // placeholder.
                textView.text = record.userName.presence() ?: "名称未設定"
            }
        }
    }


    override fun willOverrideClickListener(): Boolean {
        return true
    }
}
