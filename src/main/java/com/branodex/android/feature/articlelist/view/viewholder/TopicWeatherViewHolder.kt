/*
 * Fills a weather card from the row's weekly forecast, showing today's forecast or, late in the
 * evening, tomorrow's. The forecast entry is found by weekday. Depending on the presenter, either
 * a place-setting button or the date and place are shown. Temperatures, rain chance and three
 * icons are filled in, with the icons looked up in drawable resources by name. If there is no
 * weather data or no matching day, the card is left as previously bound.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TopicWeatherViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {
    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        item.weatherNews?.let { w ->
            val now = Date()
            // From 21:00 on, tomorrow's forecast is shown instead of today's
            val (dateLabel, data) = if (now.hours > 20) {
                // `Date.day` is the weekday, from 0 (Sunday) to 6. Adding 86,400,000 ms moves one
                // day ahead, so Saturday at 22:00 gives 0. Only the weekday is compared, and the
                // first entry with that weekday wins.
                val day = Date(now.time + 86400000).day
                "明日" to w.thisWeekWeather.find { it.date.day == day }
            } else {
                val day = now.day
                "今日" to w.thisWeekWeather.find { it.date.day == day }
            }
            // This return leaves `bindItem` entirely, so the visibility, texts and click listener
            // all keep the previous binding's values.
            if (data == null) {
                return
            }

            // Exactly one of the setting button and the date/place container is visible after
            // this.
            if (item.articleListPresenter.hasWeatherPlaceSetting()) {
                itemView.findViewById<Button>(R.id.weatherPlaceSettingButton).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.dateAndWeatherPlaceContainer).visibility = View.VISIBLE
            } else {
                itemView.findViewById<Button>(R.id.weatherPlaceSettingButton).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.dateAndWeatherPlaceContainer).visibility = View.GONE
            }

            // For example, a March 14 date formats as "3/14" followed by the short Japanese
            // weekday name in parentheses.
            val sf = SimpleDateFormat("M/d(E)", Locale.JAPANESE)

            itemView.findViewById<TextView>(R.id.date).text = "$dateLabel ${sf.format(data.date)}"
            itemView.findViewById<TextView>(R.id.weatherPlace).text = w.placeName
            // `toInt` truncates toward zero: 12.8 becomes 12 and -0.5 becomes 0.
            itemView.findViewById<TextView>(R.id.highestTemp).text = itemView.context.getString(
                R.string.degrees_celsius,
                data.highTemperature.toInt()
            )
            itemView.findViewById<TextView>(R.id.lowestTemp).text = itemView.context.getString(
                R.string.degrees_celsius,
                data.lowTemperature.toInt()
            )
            itemView.findViewById<TextView>(R.id.rainyPercent).text = itemView.context.getString(R.string.percent, data.changeOfPrecipitation)
            data.setIconCode(itemView.context)
            // The left, middle and right icon names go to the Am, Middle and Pm image views
            // respectively.
            itemView.findViewById<ImageView>(R.id.weatherAmImage).setImageDrawable(resolveDrawable(data.leftWeatherNewImage()))
            itemView.findViewById<ImageView>(R.id.weatherMiddleImage).setImageDrawable(resolveDrawable(data.middleWeatherNewImage()))
            itemView.findViewById<ImageView>(R.id.weatherPmImage).setImageDrawable(resolveDrawable(data.rightWeatherNewImage()))

            // The listener is replaced on each bind and captures the current place name.
            itemView.findViewById<Button>(R.id.weatherPlaceSettingButton).setOnClickListener {
                item.articleListPresenter.onClickWeatherPlaceSetting(w.placeName)
            }
        }
    }

    /**
     * `getIdentifier` returns 0 when the app package has no drawable with that name. An unknown
     * name therefore shows the default weather icon instead of leaving the view empty.
     */
    private fun resolveDrawable(name: String): Drawable {
        val resId = context.resources.getIdentifier(name, "drawable", context.applicationContext.packageName)
        return if (resId != 0) {
            context.resources.getDrawable(resId)
        } else {
            context.resources.getDrawable(R.drawable.weather_icon_v4_0)
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): TopicWeatherViewHolder =
            inflater.inflate(R.layout.listrow_topic_weather, parent, false).run {
                TopicWeatherViewHolder(this)
            }
    }
}
