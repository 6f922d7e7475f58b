/*
 * Turns a pair of weather news and a place-setting flag into an OnLoadWeatherData action, keeping
 * both values in their order.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.entity.WeatherNews

object WeatherPairToActionMapper : (Pair<WeatherNews, Boolean>) -> TabContentsContract.Action.OnLoadWeatherData {
    override fun invoke(pair: Pair<WeatherNews, Boolean>): TabContentsContract.Action.OnLoadWeatherData {
        return TabContentsContract.Action.OnLoadWeatherData(pair.first, pair.second)
    }
}
