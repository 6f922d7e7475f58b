/*
 * Unpacks a pair into an OnLoadWeatherData action, keeping its order: weather news first, then the
 * flag.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.entity.WeatherNews

internal object WeatherDataMapper : (Pair<WeatherNews, Boolean>) -> TabContentsContract.Action.OnLoadWeatherData {

    override fun invoke(data: Pair<WeatherNews, Boolean>): TabContentsContract.Action.OnLoadWeatherData =
        TabContentsContract.Action.OnLoadWeatherData(data.first, data.second)
}
