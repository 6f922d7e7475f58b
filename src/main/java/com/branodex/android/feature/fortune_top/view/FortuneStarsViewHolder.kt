/*
 * Shows four five-star ratings (total, love, work, money) for the horoscope in a stars row. For
 * each type, the first matching fortune detail gives a point value, and starDrawableId picks a
 * full, half or empty star for each of the five positions.
 */
package com.branodex.android.feature.fortune_top.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.feature.fortune_top.FortuneTopContract
import com.branodex.android.feature.fortune_top.R
import com.branodex.android.feature.fortune_top.databinding.FortunePointWithStarsBinding
import com.branodex.android.feature.fortune_top.databinding.RowFortuneStarsBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneStarsViewHolder(
    private val binding: RowFortuneStarsBinding
) :
    BaseCallbackViewHolder<FortuneTopContract.Row, FortuneTopContract.Callback>(binding.root) {

    override fun bindItem(
        item: FortuneTopContract.Row,
        position: Int,
        callback: FortuneTopContract.Callback
    ) {
        super.bindItem(item, position, callback)

        // Other row types, or a row without a horoscope, leave the star images as they were from
        // the previous bind.
        val row = item as? FortuneTopContract.Row.StarsRow ?: return
        val horoscope = row.horoscope ?: return
        bindPointStars(binding.totalStars, horoscope, HoroscopeData.Horoscope.Fortune.Detail.Type.Total)
        bindPointStars(binding.loveStars, horoscope, HoroscopeData.Horoscope.Fortune.Detail.Type.Love)
        bindPointStars(binding.workStars, horoscope, HoroscopeData.Horoscope.Fortune.Detail.Type.Work)
        bindPointStars(binding.moneyStars, horoscope, HoroscopeData.Horoscope.Fortune.Detail.Type.Money)
    }

    /**
     * Returns the icon for star position num (1.0 to 5.0) given the score. Example with point 3.5:
     * positions 1 to 3 are full; position 4 gives a half star, because 3.5 equals 4 minus 0.5;
     * position 5 is empty.
     */
    private fun starDrawableId(num: Double, point: Double): Int {
        return when {
            num <= point && point <= 5 -> R.drawable.icon_star
            // The half star needs an exact double match. With 2.7, positions 1 and 2 are full and
            // position 3 is empty, since 2.7 is not 2.5. A point above 5, such as 6, fails both
            // checks, so all five positions are empty.
            point == num - 0.5 -> R.drawable.icon_half_star
            else -> R.drawable.icon_zero_star
        }
    }

    private fun bindPointStars(
        pointBinding: FortunePointWithStarsBinding,
        horoscope: HoroscopeData.Horoscope,
        type: HoroscopeData.Horoscope.Fortune.Detail.Type
    ) {
        // If no detail has this type, the point falls back to 0.0, and every position then shows
        // an empty star.
        val point =
            horoscope.fortune.details.find { (it.type == type) }?.point?.toDouble() ?: 0.0
        // Each of the five image views is set on every bind, so reused rows never keep stars from
        // an earlier horoscope.
        pointBinding.onePoint.setImageDrawable(
            AppCompatResources.getDrawable(context, starDrawableId(1.0, point))
        )
        pointBinding.twoPoints.setImageDrawable(
            AppCompatResources.getDrawable(context, starDrawableId(2.0, point))
        )
        pointBinding.threePoints.setImageDrawable(
            AppCompatResources.getDrawable(context, starDrawableId(3.0, point))
        )
        pointBinding.fourPoints.setImageDrawable(
            AppCompatResources.getDrawable(context, starDrawableId(4.0, point))
        )
        pointBinding.fivePoints.setImageDrawable(
            AppCompatResources.getDrawable(context, starDrawableId(5.0, point))
        )
    }

    override fun willOverrideClickListener() = true

    companion object {
        /**
         * Inflates the stars row layout without attaching it to the parent.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): FortuneStarsViewHolder =
            FortuneStarsViewHolder(RowFortuneStarsBinding.inflate(inflater, parent, false))
    }
}
