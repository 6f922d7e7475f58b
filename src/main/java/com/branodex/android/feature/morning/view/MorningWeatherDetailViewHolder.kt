/*
 * Fills the morning-feed weather card from a weather detail row: the place, today's high and low
 * in Celsius, three icons, the precipitation percentage, a condition name and an hourly strip.
 * Icons and condition names are looked up by resource name at run time. A missing icon falls back
 * to a default, and a missing name leaves the text untouched. Nothing is bound when the row or its
 * weather data is null.
 */
package com.branodex.android.feature.morning.view

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.R
import com.branodex.android.feature.morning.databinding.RowMorningWeatherDetailBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MorningWeatherDetailViewHolder(
    private val binding: RowMorningWeatherDetailBinding
) : BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(binding.root) {

    /**
     * Bind item.
     */
    override fun bindItem(item: MorningContract.Row, position: Int, callback: MorningContract.Callback) {
        super.bindItem(item, position, callback)
        val weatherDetailRow = item as? MorningContract.Row.WeatherDetailRow ?: return
        val weatherNews = weatherDetailRow.weatherNews ?: return

        binding.apply {
            placeText.text = if (weatherDetailRow.weatherPlaceSet) {
                weatherNews.placeName
            } else {
                context.resources.getString(R.string.morning_weather_unset)
            }

            // Everything below is skipped when there is no entry for today, so those views keep
            // their earlier values. toInt truncates, so 23.8 shows as 23 and -0.5 as 0.
            weatherNews.getTodaysDailyWeather()?.also { todaysDailyWeather ->
                highestTemperatureText.text = context.getString(
                    com.branodex.android.R.string.degrees_celsius, todaysDailyWeather.highTemperature.toInt()
                )

                lowestTemperatureText.text = context.getString(
                    com.branodex.android.R.string.degrees_celsius, todaysDailyWeather.lowTemperature.toInt()
                )
                todaysDailyWeather.setIconCode(context)
                nameText.setTextColor(
                    ContextCompat.getColor(context, todaysDailyWeather.getColorForWeatherCode())
                )

                leftImage.setImageDrawable(loadWeatherIcon(todaysDailyWeather.leftWeatherNewImage()))
                middleImage.setImageDrawable(loadWeatherIcon(todaysDailyWeather.middleWeatherNewImage()))
                rightImage.setImageDrawable(loadWeatherIcon(todaysDailyWeather.rightWeatherNewImage()))

                percentageText.text = context.getString(
                    com.branodex.android.R.string.percent, todaysDailyWeather.changeOfPrecipitation
                )

                // Builds a name such as weather3 for code 3 and resolves it in the app package.
                // getIdentifier returns 0 when no such string exists.
                val weatherCodeTextId = context.resources.getIdentifier(
                    "weather" + todaysDailyWeather.weatherCode, "string", context.applicationContext.packageName
                )

                if (weatherCodeTextId != 0) {
                    nameText.text = context.resources.getString(weatherCodeTextId)
                }

                // The earlier hourly view is removed by its id before a new one is added, so
                // rebinding never stacks strips. The new view gets that id so the next bind can
                // find it.
                scrollLayout.apply {
                    removeView(findViewById(R.id.hourlyWeatherView))
                    addView(HourlyWeatherView(context, weatherNews.todayWeather).apply {
                        id = R.id.hourlyWeatherView
                    })
                }
            }
        }
    }

    /**
     * Resolves a drawable by name in the app package, or falls back to ic_weather_0 when no
     * drawable of that name exists.
     */
    private fun loadWeatherIcon(name: String): Drawable? {
        val resId = context.resources
            .getIdentifier(name, "drawable", context.applicationContext.packageName)

        return if (resId == 0) {
            context.getDrawableCompat(com.branodex.android.R.drawable.ic_weather_0)
        } else {
            context.getDrawableCompat(resId)
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            MorningWeatherDetailViewHolder(RowMorningWeatherDetailBinding.inflate(inflater, parent, false))
    }
}
