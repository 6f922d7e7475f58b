/*
 * Binds the morning screen's weather row. While the forecast is null or row.setting is true, it
 * shows a loading indicator and hides the date, image and rain sections. Otherwise it picks one
 * day from the week's forecast list and fills in the date, place, temperatures, precipitation and
 * three weather icons. Icon names are resolved to drawables by a resource lookup that falls back
 * to a default icon. Taps on the three sections run one callback chosen by row.placeSet, and the
 * rain-cloud radar button calls the radar callback in both the loading and loaded states.
 */
package com.branodex.android.feature.morning.view

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.R
import com.branodex.android.feature.morning.databinding.RowMorningWeatherWidgetBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MorningWeatherWidgetViewHolder(
    private val binding: RowMorningWeatherWidgetBinding
) : BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(binding.root) {
    companion object {
        /**
         * Passes false for attaching because the list adds the row view to the parent itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MorningWeatherWidgetViewHolder {
            return MorningWeatherWidgetViewHolder(
                RowMorningWeatherWidgetBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun bindItem(item: MorningContract.Row, position: Int, callback: MorningContract.Callback) {
        super.bindItem(item, position, callback)

        // Rows of any other type get only the base class binding.
        val row = (item as? MorningContract.Row.WeatherWidgetRow) ?: return
        val weatherNews = row.weatherNews
        val itemViews = arrayOf(binding.dateLayout, binding.imageLayout, binding.rainLayout)
        // A null forecast or a true setting flag counts as still loading, and in that state only
        // the radar button gets a click listener.
        if (weatherNews == null || row.setting) {
            binding.loadingIndicator.show()
            itemViews.forEach { it.hide() }
            binding.rainCloudRadarButton.setOnClickListener { onRainCloudRadarClick(callback, it) }
            return
        }
        binding.loadingIndicator.hide()
        itemViews.forEach { it.show() }

        val currentDate = Date()
        // Uses the device's local time, so hours 21 to 23 pick tomorrow; at 20:59 the hour is 20
        // and today is still shown.
        val currentHour = currentDate.hours
        // Late in the evening, show tomorrow's forecast instead of today's
        val (headerText, dailyWeatherNews) = if (currentHour > 20) {
            val tomorrowDate = Date(currentDate.time + DateUtils.DAY_IN_MILLIS)
            // Entries are matched on Date.day, the weekday number 0 to 6, so the first entry on
            // tomorrow's weekday is taken; with no match the bind returns early without setting
            // any text or listeners.
            context.getString(R.string.morning_weather_next_day) to (weatherNews.thisWeekWeather
                .find { it.date.day == tomorrowDate.day } ?: return)
        } else {
            context.getString(R.string.morning_weather_today) to (weatherNews.thisWeekWeather
                .find { it.date.day == currentDate.day } ?: return)
        }

        binding.timeText.text = headerText
        // With the Japanese locale, 5 March formats as "3/5", and the next line gives the short
        // weekday name in parentheses.
        binding.dateText.text = SimpleDateFormat("M/d", Locale.JAPANESE).format(dailyWeatherNews.date)
        binding.dayText.text = SimpleDateFormat("(E)", Locale.JAPANESE).format(dailyWeatherNews.date)
        binding.placeText.text = weatherNews.placeName

        // toInt truncates toward zero, so 23.7 shows as 23 and -0.4 shows as 0.
        binding.highestTemperatureText.text = dailyWeatherNews.highTemperature.toInt().toString()
        binding.lowestTemperatureText.text = dailyWeatherNews.lowTemperature.toInt().toString()
        binding.rainNumberText.text = dailyWeatherNews.changeOfPrecipitation.toString()

        // setIconCode runs first, then the left, middle and right image names are turned into
        // drawables for the Am, middle and Pm views.
        dailyWeatherNews.setIconCode(context)
        binding.weatherAmImage.setImageDrawable(loadWeatherDrawable(dailyWeatherNews.leftWeatherNewImage()))
        binding.weatherMiddleImage.setImageDrawable(
            loadWeatherDrawable(
                dailyWeatherNews.middleWeatherNewImage()
            )
        )
        binding.weatherPmImage.setImageDrawable(
            loadWeatherDrawable(
                dailyWeatherNews.rightWeatherNewImage()
            )
        )

        // When a place is set, the place name shows and a tap passes weatherNews to
        // onClickWeather; otherwise the unknown image replaces the name and a tap passes the row's
        // viewType to onClickSetWeather.
        val clickFunction = if (row.placeSet) {
            binding.unknownImageContainer.hide()
            binding.placeText.show()
            ({ callback.onClickWeather(weatherNews) })
        } else {
            binding.unknownImageContainer.show()
            binding.placeText.hide()
            ({ callback.onClickSetWeather(row.viewType) })
        }

        // All three sections share one click lambda, so a tap on any of them triggers the same
        // action.
        itemViews.forEach { view ->
            view.setOnClickListener { runClickFunction(clickFunction, it) }
        }
        binding.rainCloudRadarButton.setOnClickListener { onRainCloudRadarClickFallback(callback, it) }
    }

    private fun loadWeatherDrawable(name: String): Drawable? {
        // getIdentifier searches this app package's drawables by name and returns 0 when none
        // exists, which selects ic_weather_0 instead.
        val id = context.resources.getIdentifier(
            name,
            "drawable",
            context.applicationContext.packageName
        )

        return if (id == 0) {
            context.getDrawableCompat(com.branodex.android.R.drawable.ic_weather_0)
        } else {
            context.getDrawableCompat(id)
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    private fun runClickFunction(clickFunction: () -> Unit, view: View) {
        clickFunction()
    }

    private fun onRainCloudRadarClickFallback(callback: MorningContract.Callback, view: View) {
        callback.onClickRainCloudRadar()
    }

    private fun onRainCloudRadarClick(callback: MorningContract.Callback, view: View) {
        callback.onClickRainCloudRadar()
    }

}
