/*
 * Loads area settings and reports progress as actions. SetSettingArea is set to true, the use case
 * runs, and SetSettingArea is set back to false before either the settings or an error is emitted.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.FlowCollector

internal class FetchAreaSettings(private val presenter: AreaSettingsPresenter) {
    suspend operator fun invoke(collector: FlowCollector<AreaSettingsContract.Action>) {
        collector.emit(AreaSettingsContract.Action.State.SetSettingArea(true))
        val result = runCatching {
            // A null result becomes an empty list, so the success path always emits a non-null
            // list.
            presenter.areaUseCase.getAreaSettings().orEmpty()
        }
        if (result.isSuccess) {
            val settings = result.getOrThrow()
            collector.emit(AreaSettingsContract.Action.State.SetSettingArea(false))
            collector.emit(AreaSettingsContract.Action.State.SetAreaSettings(settings))
        } else {
            collector.emit(AreaSettingsContract.Action.State.SetSettingArea(false))
            collector.emit(AreaSettingsContract.Action.View.SetError(0))
        }
    }
}
