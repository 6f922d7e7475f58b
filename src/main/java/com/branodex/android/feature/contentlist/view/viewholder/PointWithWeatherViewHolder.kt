/*
 * Binds the points-and-weather row. Until weather data arrives, it shows only a loading indicator.
 * After that it shows one day's forecast: date, weekday, place, high and low temperature, a rain
 * figure and three weather icons, plus the point balance when one is present. The day is picked by
 * weekday from the week's forecast. A row tap goes either to the content callback or to place
 * setting, depending on isPlaceSetting. Weather icons are resolved by resource name through
 * loadDrawable.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.entity.DailyWeatherNews
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.contentrow_point_with_weather.view.*
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PointWithWeatherViewHolder(itemView: View) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            PointWithWeatherViewHolder(
                inflater.inflate(
                    R.layout.contentrow_point_with_weather,
                    parent,
                    false
                )
            )

        /**
         * One formatter shared by every holder; with US grouping, 1234567 is shown as "1,234,567".
         */
        private val amountFormat = NumberFormat.getNumberInstance(Locale.US)
    }

    override fun willOverrideClickListener() = true

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        with(itemView) {
            // Inside also, layouts is the list of four section layouts, shadowing the row. With no
            // weather yet, the row loses its click listener, shows only the loading indicator, and
            // binding ends. Otherwise the sections are shown again, which a recycled view left in
            // the loading state needs.
            val layouts = (item as? ContentListRow.PointWithWeatherRow)?.also {
                val layouts = listOf<ConstraintLayout>(
                    dateLayout,
                    imageLayout,
                    temperatureLayout,
                    rainLayout
                )
                if (it.weatherNews == null) {
                    setOnClickListener(null)
                    loadingIndicator.show()
                    layouts.forEach { it.hide() }
                    return@with
                }
                loadingIndicator.hide()
                layouts.forEach { it.show() }
            } ?: return@with

            // Null was already handled inside also; this only narrows the type.
            val weatherNews = layouts.weatherNews ?: return@with

            // After 20:59 the forecast for tomorrow is shown instead of today's
            val now = Date()
            // The match uses Date.day, the weekday from 0 to 6. At 22:00 on a Tuesday (2), this
            // looks for the first Wednesday (3) entry and labels it 明日. At 20:30 it looks for
            // Tuesday and labels it 今日.
            val pair: Pair<String, DailyWeatherNews?> =
                if (now.hours > 20) {
                    val tomorrow = Date(now.time + (1000 * 60 * 60 * 24)).day
                    "明日" to weatherNews.thisWeekWeather.find { it.date.day ==  tomorrow}
                } else {
                    val today = now.day
                    "今日" to weatherNews.thisWeekWeather.find { it.date.day ==  today}
                }

            val time = pair.first
            // If no entry in thisWeekWeather has that weekday, nothing below is bound.
            val news = pair.second ?: return@with

            // The semicolons after show() and hide() keep the next lambda from being parsed as a
            // trailing-lambda argument to that call, so the lambda becomes the value of the if.
            // With a place set, a tap opens the content; otherwise it opens place setting for
            // placeName.
            val weatherTimingSetting = if (layouts.isPlaceSetting) {
                unknownLayout.hide()
                placeText.show();
                { callback.onClickContent(layouts, adapterPosition) }
            } else {
                unknownLayout.show()
                placeText.hide();
                { callback.onClickWeatherPlaceSetting(weatherNews.placeName) }
            }

            setOnClickListener { weatherTimingSetting() }

            timeText.text = time
            dateText.text = SimpleDateFormat("M/d", Locale.JAPANESE).format(news.date)
            dayText.text = SimpleDateFormat("(E)", Locale.JAPANESE).format(news.date)
            placeText.text = weatherNews.placeName
            // toInt truncates toward zero, so 12.7 shows "12" and -0.4 shows "0"; the two lines
            // below do the same.
            highestTemperatureText.text = news.highTemperature.toInt().toString()
            lowestTemperatureText.text = news.lowTemperature.toInt().toString()
            rainNumberText.text = news.changeOfPrecipitation.toInt().toString()
            news.setIconCode(context)
            val weatherAmImage: AppCompatImageView = weatherAmImage
            weatherAmImage.setImageDrawable(loadDrawable(news.leftWeatherNewImage()))
            val weatherMiddleImage: AppCompatImageView = weatherMiddleImage
            weatherMiddleImage.setImageDrawable(loadDrawable(news.middleWeatherNewImage()))
            val weatherPmImage: AppCompatImageView = weatherPmImage
            weatherPmImage.setImageDrawable(loadDrawable(news.rightWeatherNewImage()))

            unknownLayout.setOnClickListener {
                callback.onClickWeatherPlaceSetting(weatherNews.placeName)
            }
            // With no balance, progress and pointText keep their current visibility, and the point
            // layout keeps any listener it already had.
            layouts.balance?.run {
                progress.hide()
                pointText.show()
                pointText.text = amountFormat.format(amount)
                pointLayout.setOnClickListener { callback.onClickBranodexPoint(amount) }
            }
        }
    }

    /**
     * Looks up a drawable by its resource name in the app package. getIdentifier returns 0 when no
     * drawable has that name, and ic_weather_0 is used instead.
     */
    private fun loadDrawable(path: String): Drawable? =
        context.run {
            val id = resources.getIdentifier(path, "drawable", applicationContext.packageName)
            if (id != 0) getDrawableCompat(id) else getDrawableCompat(R.drawable.ic_weather_0)
        }
}
