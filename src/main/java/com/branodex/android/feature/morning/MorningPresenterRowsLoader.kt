/*
 * Marks the weather widget and place button rows as setting and emits them, then fetches weather
 * news for the chosen place name. If the fetch throws, it reads the state again, clears the flag
 * on those rows and emits the cleared rows plus a retry error toast. A successful fetch emits
 * nothing more here.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

/**
 * 地点選択時に天気を取得し、取得に失敗した場合は天気関連の行を元に戻してエラーを通知する処理。
 */
internal class MorningPresenterRowsLoader(
    private val presenter: MorningPresenter,
    private val stateProvider: () -> MorningContract.State,
    private val place: MorningContract.Intent.SelectPlace
) {
    suspend fun collect(collector: FlowCollector<MorningContract.Action>) {
        // 天気関連の行のフラグを立てて rows を更新
        val rows = stateProvider().rows ?: return
        val settingRows = rows.withSetting(true)
        collector.emit(MorningContract.Action.State.SetRows(settingRows))

        val result = runCatching {
            presenter.weatherNewsRepository.getWeatherNews(place.placeName)
        }
        if (result.isSuccess) return
        // 取得失敗時はフラグを戻してエラーを通知
        val noSetRows = stateProvider().rows ?: return
        val noSettingRows = noSetRows.withSetting(false)
        collector.emit(MorningContract.Action.State.SetRows(noSettingRows))
        collector.emit(MorningContract.Action.View.ShowErrorToast(com.branodex.android.R.string.message_error_loading_retry))
    }

    /**
     * Only the two weather row types are copied with the new flag; every other row passes through
     * untouched, and order and size stay the same.
     */
    private fun List<MorningContract.Row>.withSetting(setting: Boolean): List<MorningContract.Row> {
        return this.map {
            when (it) {
                is MorningContract.Row.WeatherWidgetRow -> it.copy(setting = setting)
                is MorningContract.Row.WeatherPlaceButtonRow -> it.copy(setting)
                else -> it
            }
        }
    }
}
