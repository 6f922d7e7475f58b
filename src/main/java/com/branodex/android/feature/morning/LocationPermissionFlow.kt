/*
 * Turns a location permission result into actions on the collector. A refusal loads the weather
 * places for a place dialog or an error toast, and then logs a refusal. A grant marks the weather
 * rows as being set and requests weather by automatic location, reverting the rows with a toast if
 * that throws. It then reports any cached location. The state supplier is called at each use, so
 * every read sees the latest state.
 */
package com.branodex.android.feature.morning

import com.branodex.android.R
import com.branodex.android.entity.log.Action
import kotlinx.coroutines.flow.FlowCollector

internal class LocationPermissionFlow(
    private val permission: MorningContract.Intent.RequestLocationPermission,
    private val presenter: MorningPresenter,
    private val function: () -> MorningContract.State,
) {

    suspend operator fun invoke(collector: FlowCollector<MorningContract.Action>) {
        // ユーザーが拒否した場合は、都市選択ダイアログを表示する
        if (!permission.granted) {
            // Any exception from loading the places is caught here, so the refusal event below is
            // still emitted.
            val result = runCatching { presenter.weatherNewsRepository.getWeatherPlaces() }
            if (result.isFailure) {
                // エラーの場合はトーストでエラー表示
                collector.emit(
                    MorningContract.Action.View.ShowErrorToast(
                        R.string.message_error_loading_retry
                    )
                )
            } else {
                // A null place list becomes an empty one, so the dialog is shown even with nothing
                // to choose.
                collector.emit(
                    MorningContract.Action.View.ShowPlacesDialog(result.getOrThrow().orEmpty())
                )
            }
            collector.emit(
                MorningContract.Action.Event.GeographicLocation(
                    Action.LocationRefuse, null,
                )
            )
            // Returning here keeps the refusal path from touching the rows or reporting a
            // location.
            return
        }
        // 位置情報取得設定をtrueにする
        // NOTE: 変更に失敗したらもとに戻す
        val locationEnableRows = function().rows?.map {
            when (it) {
                is MorningContract.Row.WeatherWidgetRow -> it.copy(setting = true)
                is MorningContract.Row.WeatherPlaceButtonRow -> it.copy(setting = true)
                else -> it
            }
        }
        locationEnableRows?.let {
            collector.emit(MorningContract.Action.State.SetRows(it))
            try {
                presenter.weatherNewsRepository.getWeatherNewsByAuto()
            } catch (e: Throwable) {
                // エラーの場合は設定をもとに戻してトーストを表示する
                function().rows?.let {
                    // State is read again instead of reusing the mapped list, so the revert
                    // applies to the rows present when the request failed; if they are null,
                    // neither the revert nor the toast is emitted.
                    collector.emit(
                        MorningContract.Action.State.SetRows(
                            it.map { row ->
                                when (row) {
                                    is MorningContract.Row.WeatherWidgetRow -> row.copy(setting = false)
                                    is MorningContract.Row.WeatherPlaceButtonRow -> row.copy(setting = false)
                                    else -> row
                                }
                            }
                        )
                    )
                    collector.emit(
                        MorningContract.Action.View.ShowErrorToast(
                            R.string.message_error_loading_retry
                        )
                    )
                }
            }
        }
        // 位置情報が取得済みの場合は位置情報イベントを送る
        presenter.locationRepository.getCachedLocation()?.let {
            // This runs after both success and failure of the weather request.
            collector.emit(
                MorningContract.Action.Event.GeographicLocation(
                    Action.LocationAccept, it
                )
            )
        }
    }
}
