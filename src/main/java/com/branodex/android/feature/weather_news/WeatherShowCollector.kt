/*
 * Forwards each weather news value straight to the view's showWeather, unchanged.
 */
package com.branodex.android.feature.weather_news

import com.branodex.android.entity.WeatherNews

class WeatherShowCollector(private val view: WeatherNewsContract.View) {
    suspend operator fun invoke(news: WeatherNews) {
        view.showWeather(news)
    }
}
