/*
 * Rebuilds the current rows with the weather news from an UpdateWeather intent and emits them as a
 * single SetRows action; when rows are null it emits nothing.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun updateWeatherFlow(
    getState: () -> MorningContract.State,
    presenter: MorningPresenter,
    weather: MorningContract.Intent.UpdateWeather
): Flow<MorningContract.Action> = flow {
    val rows = getState().rows ?: return@flow
    // Each weather widget row gets the new news, the repository's place setting and setting false;
    // each detail row gets the news with weatherPlaceSet true; a place button row becomes a
    // weather section footer; all other rows pass through unchanged and keep their order.
    emit(
        MorningContract.Action.State.SetRows(
            rows.map { row ->
                when (row) {
                    is MorningContract.Row.WeatherWidgetRow ->
                        MorningContract.Row.WeatherWidgetRow(
                            weather.weatherNews,
                            placeSet = presenter.weatherNewsRepository.weatherPlaceSetting(),
                            setting = false
                        )
                    is MorningContract.Row.WeatherDetailRow ->
                        MorningContract.Row.WeatherDetailRow(
                            weather.weatherNews,
                            weatherPlaceSet = true
                        )
                    is MorningContract.Row.WeatherPlaceButtonRow ->
                        MorningContract.Row.SectionFooterRow(MorningContract.Row.SectionFooterRow.Type.Weather)
                    else ->
                        row
                }
            }
        )
    )
}
