/*
 * Binds one ranking entry. For a SummaryRow with a horoscope, it loads the icon, fills in the
 * rank, constellation name, summary and birthday period, colours the rank, and sends a tap on the
 * whole row to the callback with that horoscope. Any other row type, or a null horoscope, leaves
 * the views as the base bind left them, which can include data from a recycled row.
 */
package com.branodex.android.feature.fortune_ranking.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.extension.load
import com.branodex.android.feature.fortune_ranking.FortuneRankingContract
import com.branodex.android.feature.fortune_ranking.R
import com.branodex.android.feature.fortune_ranking.databinding.RowFortuneRankingSummaryBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneRankingSummaryViewHolder(private val binding: RowFortuneRankingSummaryBinding) :
    BaseCallbackViewHolder<FortuneRankingContract.Row, FortuneRankingContract.Callback>(binding.root) {

    override fun bindItem(
        item: FortuneRankingContract.Row,
        position: Int,
        callback: FortuneRankingContract.Callback
    ) {
        super.bindItem(item, position, callback)
        (item as? FortuneRankingContract.Row.SummaryRow)?.horoscope?.let { horoscope ->
            binding.icon.load(horoscope.imageUrl)
            // The rank number is the format argument of the rank string, so rank 2 is passed as 2.
            binding.rank.text = context.getString(R.string.rank, horoscope.rank)
            // The top three ranks get their own colours.
            when (horoscope.rank) {
                // The else branch resets the colour. Without it, a holder recycled from a rank 1
                // row would keep rank_1's colour for rank 7.
                1 -> binding.rank.setTextColor(context.getColor(R.color.rank_1))
                2 -> binding.rank.setTextColor(context.getColor(R.color.rank_2))
                3 -> binding.rank.setTextColor(context.getColor(R.color.rank_3))
                else -> binding.rank.setTextColor(context.getColor(R.color.text_color))
            }
            binding.constellation.text = horoscope.constellation.jpName
            binding.summary.text = horoscope.fortune.summary
            // The listener is replaced on every bind, so it captures this row's horoscope rather
            // than one from a recycled row.
            binding.root.setOnClickListener { v -> onFortuneDetailClick(callback, horoscope, v) }
            // The constellation start and end are the two format arguments of
            // constellation_birthday, in that order.
            binding.period.text = context.getString(
                R.string.constellation_birthday,
                horoscope.constellation.start,
                horoscope.constellation.end
            )
        }
    }

    /**
     * The clicked view is ignored; only the horoscope reaches the callback.
     */
    private fun onFortuneDetailClick(
        callback: FortuneRankingContract.Callback,
        horoscope: HoroscopeData.Horoscope,
        v: View?
    ) {
        callback.onClickFortuneDetail(horoscope)
    }

    override fun willOverrideClickListener() = true

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): FortuneRankingSummaryViewHolder {
            // attachToParent is false because RecyclerView adds the row view to the list itself.
            val binding = RowFortuneRankingSummaryBinding.inflate(
                inflater,
                parent,
                false
            )
            return FortuneRankingSummaryViewHolder(binding)
        }
    }
}
