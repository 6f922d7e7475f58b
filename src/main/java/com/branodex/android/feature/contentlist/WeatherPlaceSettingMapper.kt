/*
 * Wraps place name candidates in an OnClickWeatherPlaceSetting action, passing the list through as
 * is, even when empty.
 */
package com.branodex.android.feature.contentlist

internal object WeatherPlaceSettingMapper : (List<String>) -> TabContentsContract.Action.OnClickWeatherPlaceSetting {

    override fun invoke(placeNameCandidate: List<String>): TabContentsContract.Action.OnClickWeatherPlaceSetting =
        TabContentsContract.Action.OnClickWeatherPlaceSetting(placeNameCandidate)
}
