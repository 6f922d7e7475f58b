/*
 * Binds one weather row of the content list. Until the row has weather news it shows only a
 * loading indicator; after that it picks one day's forecast from the week list and fills in the
 * date, place, temperatures, rain value and three weather icons. It also sets the click handlers.
 * getInstance inflates the row layout, bindItem does all the binding after the base-class bind,
 * and loadWeatherIcon turns an icon name into a drawable, with a fallback icon.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

import kotlinx.android.synthetic.main.contentrow_weather.view.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeatherViewHolder(itemView: View) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    companion object {

        /**
         * The view is inflated with attachToRoot set to false, because the RecyclerView attaches
         * item views itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): WeatherViewHolder {
            val view = inflater.inflate(R.layout.contentrow_weather, parent, false)
            return WeatherViewHolder(view)
        }

        /**
         * Runs the click function that bindItem chose for the current row.
         */
        private fun runClick(clickFunction: () -> Unit, view: View) {
            clickFunction()
        }

        /**
         * Passes the place name to the callback only when it is non-null; weatherNews must already
         * be set, or the !! throws.
         */
        private fun notifyPlaceSetting(weather: ContentListRow.WeatherRow, callback: ContentListCallback, view: View) {
            val placeName = weather.weatherNews!!.placeName
            if (placeName != null) {
                callback.onClickWeatherPlaceSetting(placeName)
            }
        }
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Rows of any other type make bindItem return at once and leave the views untouched.
        with(item as? ContentListRow.WeatherRow ?: return) {
            val layouts = listOf(itemView.dateLayout, itemView.imageLayout, itemView.temperatureLayout, itemView.rainLayout)
            // With no weather news, the four layouts are hidden and no click listeners are set in
            // this pass.
            if (weatherNews == null) {
                itemView.loadingIndicator.show()
                layouts.forEach { it.hide() }
                return
            }
            itemView.loadingIndicator.hide()
            layouts.forEach { it.show() }
            // Copies the property into a local so the click lambdas below capture a non-null
            // value.
            val weatherNews = weatherNews ?: return
            val now = Date()
            // Adds 86,400,000 ms, exactly 24 hours, to the current time.
            val tomorrow = Date(now.time + (24 * 60 * 60 * 1000))
            // From 21:00 on, tomorrow's forecast is shown instead of today's
            val (dateMessage, newsTodayWeek) = if (now.hours > 20) {
                // Only the weekday (0 to 6) is compared, so find returns the first week entry with
                // that weekday.
                val otherDay = tomorrow.day
                "明日" to weatherNews.thisWeekWeather.find { it.date.day == otherDay }
            } else {
                val otherDay = now.day
                "今日" to weatherNews.thisWeekWeather.find { it.date.day == otherDay }
            }
            // If no entry has that weekday, binding stops after the layouts are shown, and the
            // texts keep their previous values.
            val forecast = newsTodayWeek ?: return
            val clickFunction: () -> Unit
            if (isPlaceSetting) {
                itemView.unknownLayout.hide()
                itemView.placeText.show()
                clickFunction = {
                    callback.onClickContent(this@with, adapterPosition)
                }
            } else {
                itemView.unknownLayout.show()
                itemView.placeText.hide()
                clickFunction = {
                    callback.onClickWeatherPlaceSetting(weatherNews.placeName)
                }
            }
            // All four layouts get the same listener, and it is set again on each bind, so a
            // recycled holder does not fire the previous row's action.
            layouts.forEach { layout ->
                layout.setOnClickListener {
                    runClick(clickFunction, it)
                }
            }
            itemView.timeText.text = dateMessage
            // For example, a forecast dated May 3 gives "5/3".
            itemView.dateText.text = SimpleDateFormat("M/d", Locale.JAPANESE).format(forecast.date)
            itemView.dayText.text = SimpleDateFormat("(E)", Locale.JAPANESE).format(forecast.date)
            itemView.placeText.text = weatherNews.placeName
            // If the temperatures are fractional, toInt truncates toward zero, so 12.7 shows as
            // "12".
            itemView.highestTemperatureText.text = "${forecast.highTemperature.toInt()}"
            itemView.lowestTemperatureText.text = "${forecast.lowTemperature.toInt()}"
            itemView.rainNumberText.text = "${forecast.changeOfPrecipitation}"
            // This is called before the three icon names below are read.
            forecast.setIconCode(itemView.context)
            itemView.weatherAmImage.setImageDrawable(loadWeatherIcon(forecast.leftWeatherNewImage()))
            itemView.weatherMiddleImage.setImageDrawable(loadWeatherIcon(forecast.middleWeatherNewImage()))
            itemView.weatherPmImage.setImageDrawable(loadWeatherIcon(forecast.rightWeatherNewImage()))
            itemView.unknownLayout.setOnClickListener {
                notifyPlaceSetting(this@with, callback, it)
            }
        }
    }

    private fun loadWeatherIcon(name: String): Drawable? {
        // getIdentifier returns 0 when the app package has no drawable with that name.
        val id = context.resources.getIdentifier(name, "drawable", context.applicationContext.packageName)
        return if (id == 0) {
            // Unknown icon names fall back to the default weather drawable, so the image is never
            // left with a missing resource.
            context.getDrawableCompat(R.drawable.ic_weather_0)
        } else {
            context.getDrawableCompat(id)
        }
    }
}
