/*
 * Fills one weekly-fortune row from a Row.WeekRow by writing the period range and then one daily
 * slot for each of the seven days from the period start. Each slot gets its date, an English
 * weekday label colored for weekends, and a face icon chosen from that day's value in the total
 * point series. The default weekday colors are read once when the holder is built, so later binds
 * can restore them after a weekend color was set.
 */
package com.branodex.android.feature.fortune_top.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.feature.fortune_top.FortuneTopContract
import com.branodex.android.feature.fortune_top.FortuneTopContract.Row
import com.branodex.android.feature.fortune_top.R
import com.branodex.android.feature.fortune_top.databinding.DailyPointBinding
import com.branodex.android.feature.fortune_top.databinding.RowFortuneWeekBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class FortuneWeekViewHolder(
    private val binding: RowFortuneWeekBinding
) : BaseCallbackViewHolder<Row, FortuneTopContract.Callback>(binding.root) {
    /**
     * Formats dates as month/day without zero padding, so a period from March 4 to March 10 reads
     * 3/4 and 3/10.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("M/d")

    /**
     * Text colors of a day-of-week label as inflated, before any weekend color is applied.
     */
    private val defaultDayOfWeekColors = binding.first.dayOfWeek.textColors

    override fun bindItem(
        item: Row,
        position: Int,
        callback: FortuneTopContract.Callback
    ) {
        super.bindItem(item, position, callback)

        val weekRow = (item as? Row.WeekRow) ?: return
        val weeklyPoints = weekRow.weeklyPoints ?: return

        // Only the point whose type is Total drives the faces; without one the bind stops before
        // any view is updated.
        val totalPoint =
            weeklyPoints.points.firstOrNull { it.type == HoroscopeData.Horoscope.Fortune.Detail.Type.Total }
                ?: return

        val startDate = weeklyPoints.period.start

        binding.period.text = context.getString(
            R.string.fortune_top_weekly_period,
            dateFormatter.format(weeklyPoints.period.start),
            dateFormatter.format(weeklyPoints.period.end),
        )

        // Offsets 0 through 6 map the seven slots onto consecutive days, and each offset also
        // indexes into the point's values, so values needs at least seven entries.
        bindDailyPoint(binding.first, startDate, 0, totalPoint)
        bindDailyPoint(binding.second, startDate, 1, totalPoint)
        bindDailyPoint(binding.third, startDate, 2, totalPoint)
        bindDailyPoint(binding.fourth, startDate, 3, totalPoint)
        bindDailyPoint(binding.fifth, startDate, 4, totalPoint)
        bindDailyPoint(binding.sixth, startDate, 5, totalPoint)
        bindDailyPoint(binding.seventh, startDate, 6, totalPoint)
    }

    /**
     * Each band is one unit wide with an open upper end, so 2.5 picks the neutral face and 3.0 the
     * smiling one; 4.0 and above, and any negative value, fall through to the grinning face.
     */
    @DrawableRes
    private fun getFaceDrawableRes(point: Double): Int =
        when (point) {
            in 0.0..<1.0 -> R.drawable.icon_park_outline_weary_face
            in 1.0..<2.0 -> R.drawable.icon_park_outline_expressionless_face
            in 2.0..<3.0 -> R.drawable.icon_park_outline_neutral_face
            in 3.0..<4.0 -> R.drawable.icon_park_outline_smiling_face
            else -> R.drawable.icon_park_outline_grinning_face_with_tightly_closed_eyes_open_mouth
        }

    private fun bindDailyPoint(
        dailyPointBinding: DailyPointBinding,
        startDate: ZonedDateTime,
        plusDays: Long,
        point: HoroscopeData.WeeklyPoints.Point
    ) {
        // Adding days keeps the start's time zone, so the weekday shown is the one in the zone
        // that the period start carries.
        val day = startDate.plusDays(plusDays)

        dailyPointBinding.day.text = day.format(DateTimeFormatter.ofPattern("M/d"))
        dailyPointBinding.dayOfWeek.run {
            // Locale.US fixes the label to English abbreviations such as SUN or MON whatever the
            // device language is.
            text = day.dayOfWeek
                .getDisplayName(TextStyle.SHORT, Locale.US)
                .uppercase()
            // Sunday and Saturday get their own text color; other days get the default colors.
            when (day.dayOfWeek) {
                DayOfWeek.SUNDAY -> setTextColor(context.getColor(R.color.sunday))
                DayOfWeek.SATURDAY -> setTextColor(context.getColor(R.color.saturday))
                else -> setTextColor(defaultDayOfWeekColors)
            }
        }
        dailyPointBinding.face.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                getFaceDrawableRes(point.values[plusDays.toInt()].toDouble())
            )
        )
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): FortuneWeekViewHolder {
            val binding = RowFortuneWeekBinding.inflate(inflater, parent, false)
            return FortuneWeekViewHolder(binding)
        }
    }

    override fun willOverrideClickListener(): Boolean = true
}
