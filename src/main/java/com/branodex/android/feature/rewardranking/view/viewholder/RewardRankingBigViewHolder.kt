/*
 * Binds a top-placed ranking row. It sets an alternating background, paints the rank number with a
 * gradient, picks a crown drawable by rank, and shows the user name and the rewards total as
 * either points or a yen amount. The adapter routes only Big rows here, and every bind rewrites
 * each styled property because holders are reused for other positions.
 */
package com.branodex.android.feature.rewardranking.view.viewholder

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.gone
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.presence
import com.branodex.android.extension.show
import com.branodex.android.extension.switch
import com.branodex.android.feature.rewardranking.R
import com.branodex.android.feature.rewardranking.RewardRankingContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.listrow_ranking_big.view.*
import java.text.NumberFormat
import java.util.Locale

class RewardRankingBigViewHolder(view: View)
    : BaseCallbackViewHolder<RewardRankingContract.Row, RewardRankingContract.ListCallback>(view) {

    companion object {

        fun getInstance(inflater: LayoutInflater,
                        parent: ViewGroup): RewardRankingBigViewHolder {
            val view = inflater.inflate(R.layout.listrow_ranking_big, parent, false)
            return RewardRankingBigViewHolder(view)
        }

        /**
         * This one instance is shared by every holder. Locale.US groups thousands with commas, so
         * 1234567 formats as 1,234,567.
         */
        val numberFormat = NumberFormat.getNumberInstance(Locale.US)

    }

    override fun bindItem(item: RewardRankingContract.Row,
                          position: Int,
                          callback: RewardRankingContract.ListCallback) {
        super.bindItem(item, position, callback)
        // A row that is not Big throws ClassCastException here, and the adapter prevents that by
        // mapping only Big rows to view type 1.
        val big = item as RewardRankingContract.Row.Big
        val record = big.record
        with(itemView) {
            // The background color is chosen by whether the position is odd, so neighbouring rows
            // alternate between the two colors.
            setBackgroundColor(
                    context.getColorCompat((position % 2 == 1).switch(
                            R.color.reward_ranking_back,
                            R.color.reward_ranking_odd_back
                    ))
            )
            rank.text = record.rank.toString()
            // The gradient runs from the text origin to half a line height across and one line
            // height down, e.g. (20, 40) for a 40px line, and repeats beyond that. Ranks 1 and 2
            // have their own color pairs, and any other rank, including 3 and above, uses the
            // third pair.
            rank.paint.shader = when (record.rank) {
                1 -> LinearGradient(
                        0f, 0f, rank.lineHeight.toFloat() / 2, rank.lineHeight.toFloat(),
                        context.getColorCompat(R.color.reward_ranking_start_color_1),
                        context.getColorCompat(R.color.reward_ranking_end_color_1),
                        Shader.TileMode.REPEAT
                )
                2 -> LinearGradient(
                        0f, 0f, rank.lineHeight.toFloat() / 2, rank.lineHeight.toFloat(),
                        context.getColorCompat(R.color.reward_ranking_start_color_2),
                        context.getColorCompat(R.color.reward_ranking_end_color_2),
                        Shader.TileMode.REPEAT
                )
                else -> LinearGradient(
                        0f, 0f, rank.lineHeight.toFloat() / 2, rank.lineHeight.toFloat(),
                        context.getColorCompat(R.color.reward_ranking_start_color_3),
                        context.getColorCompat(R.color.reward_ranking_end_color_3),
                        Shader.TileMode.REPEAT
                )
            }
            // This uses the same split by rank as the shader, so every rank other than 1 and 2
            // gets the third crown.
            icon.background = context.getDrawableCompat(when (record.rank) {
                1 -> R.drawable.ic_ranking_list_crown1
                2 -> R.drawable.ic_ranking_list_crown2
                else -> R.drawable.ic_ranking_list_crown3
            }
            )
            // When presence() yields null for the stored name, a fixed placeholder label is shown
            // instead.
            userName.text = record.userName.presence() ?: "名称未設定"
            // In points mode the bare formatted total is shown with the point icon. Otherwise a
            // yen sign is put in front, e.g. ¥12,300, and the icon is hidden with gone().
            if (big.isBranodexPointEnabled) {
                amount.text = numberFormat.format(record.rewardsTotal)
                pointIcon.show()
            } else {
                amount.text = "¥${numberFormat.format(record.rewardsTotal)}"
                pointIcon.gone()
            }
        }
    }

}
