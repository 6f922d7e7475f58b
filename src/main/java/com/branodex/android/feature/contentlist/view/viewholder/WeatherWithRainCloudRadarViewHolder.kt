/*
 * Binds the weather card row. While the row has no weather data, only the loading indicator is
 * visible. Once data is present, bindItem picks one day from the week's forecast and fills the
 * date, place, temperatures, precipitation and three icons, then wires the taps. isPlaceSetting
 * decides whether taps on the date, image and rain layouts are reported as a content click or as a
 * place-setting click, and the radar button always reports onClickRainCloudRadar. loadWeatherIcon
 * looks up the icon drawables by name at runtime.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowWeatherWithRainCloudRadarBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeatherWithRainCloudRadarViewHolder(private val binding: ContentrowWeatherWithRainCloudRadarBinding) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): WeatherWithRainCloudRadarViewHolder {
            val binding =
                ContentrowWeatherWithRainCloudRadarBinding.inflate(inflater, parent, false)
            return WeatherWithRainCloudRadarViewHolder(binding)
        }

        private fun onPlaceSettingClick(
            weather: ContentListRow.WeatherWithRainCloudRadarRow,
            callback: ContentListCallback,
            view: View
        ) {
            callback.onClickWeatherPlaceSetting(weather.weatherNews!!.placeName)
        }

        private fun onRainCloudRadarClick(
            callback: ContentListCallback,
            view: View
        ) {
            callback.onClickRainCloudRadar()
        }

        private fun invokeClickFunction(clickFunction: () -> Unit, view: View) {
            return clickFunction()
        }
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        val weatherWithRainCloudRadarRow = item as? ContentListRow.WeatherWithRainCloudRadarRow ?: return
        val views = listOf(binding.dateLayout, binding.imageLayout, binding.rainLayout)

        // In the loading state the three layouts are hidden and binding returns before any text or
        // listener is set.
        if (weatherWithRainCloudRadarRow.weatherNews == null) {
            binding.loadingIndicator.show()
            views.forEach { it.hide() }
            return
        } else {
            binding.loadingIndicator.hide()
            views.forEach { it.show() }
        }
        val weatherNews = weatherWithRainCloudRadarRow.weatherNews ?: return

        // After 20 o'clock show tomorrow's forecast instead of today's
        val now = Date()
        // Date.hours is the local hour from 0 to 23, so this branch is taken for hours 21, 22 and
        // 23.
        val (label, weather) = if (now.hours > 20) {
            // Adding 86,400,000 ms moves the time forward one day. Date.day is the weekday from 0
            // (Sunday) to 6, so on a Saturday at 22:00 the match is the first forecast entry whose
            // date falls on a Sunday (0).
            val day = Date(now.time + 86400000).day
            "明日" to weatherNews.thisWeekWeather.find { it.date.day == day }
        } else {
            val day = now.day
            "今日" to weatherNews.thisWeekWeather.find { it.date.day == day }
        }
        // If no entry has that weekday, binding stops before any text, icon or listener below is
        // set.
        val data = weather ?: return

        val clickFunction: () -> Unit
        // With a place setting, the place name is shown and a layout tap counts as a content
        // click. Without one, the unknown-place container is shown and a layout tap goes to place
        // setting.
        if (weatherWithRainCloudRadarRow.isPlaceSetting) {
            binding.unknownImageContainer.hide()
            binding.placeText.show()
            // adapterPosition is evaluated when the lambda runs, so it gives the holder's position
            // at tap time.
            clickFunction = { callback.onClickContent(weatherWithRainCloudRadarRow, adapterPosition) }
        } else {
            binding.unknownImageContainer.show()
            binding.placeText.hide()
            clickFunction = { callback.onClickWeatherPlaceSetting(weatherNews.placeName) }
        }

        // All three layouts share the single lambda chosen above.
        views.forEach { layout -> layout.setOnClickListener { invokeClickFunction(clickFunction, it) } }
        binding.timeText.text = label
        // "M/d" has no zero padding, so March 7 renders as "3/7".
        binding.dateText.text = SimpleDateFormat("M/d", Locale.JAPANESE).format(data.date)
        binding.dayText.text = SimpleDateFormat("(E)", Locale.JAPANESE).format(data.date)
        binding.placeText.text = weatherNews.placeName
        // toInt truncates toward zero: 12.9 shows as 12 and -0.5 shows as 0.
        binding.highestTemperatureText.text = data.highTemperature.toInt().toString()
        binding.lowestTemperatureText.text = data.lowTemperature.toInt().toString()
        binding.rainNumberText.text = data.changeOfPrecipitation.toString()
        data.setIconCode(context)
        binding.weatherAmImage.setImageDrawable(loadWeatherIcon(data.leftWeatherNewImage()))
        binding.weatherMiddleImage.setImageDrawable(loadWeatherIcon(data.middleWeatherNewImage()))
        binding.weatherPmImage.setImageDrawable(loadWeatherIcon(data.rightWeatherNewImage()))
        // This container always reports a place-setting click with the place name, whatever the
        // isPlaceSetting flag. It is only visible when that flag is false.
        binding.unknownImageContainer.setOnClickListener { onPlaceSettingClick(weatherWithRainCloudRadarRow, callback, it) }
        binding.rainCloudRadarButton.setOnClickListener { onRainCloudRadarClick(callback, it) }
    }

    private fun loadWeatherIcon(name: String): Drawable? {
        // getIdentifier resolves a drawable by its resource name in the app's package and returns
        // 0 when no such drawable exists.
        val id = context.resources.getIdentifier(
            name,
            "drawable",
            context.applicationContext.packageName
        )
        // An unknown icon name falls back to ic_weather_0 rather than leaving the image empty.
        return if (id == 0) {
            context.getDrawableCompat(R.drawable.ic_weather_0)
        } else {
            context.getDrawableCompat(id)
        }
    }
}
