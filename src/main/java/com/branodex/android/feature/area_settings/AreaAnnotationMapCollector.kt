/*
 * Turns each upstream state into the annotation text for the area settings screen and forwards it
 * downstream. Only the first area setting's flow decides the text, and a null settings list yields
 * an empty string.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.entity.AreaSetting
import com.branodex.android.feature.area_settings.AreaSettingsContract.State
import kotlinx.coroutines.flow.FlowCollector

class AreaAnnotationMapCollector(
    private val collector: FlowCollector<String>,
    private val presenter: AreaSettingsPresenter
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Every upstream value must be a State, or this cast throws ClassCastException.
        val state = value as State
        val areaSettingFlow = state.areaSettings?.firstOrNull()?.flow
        collector.emit(
            state.areaSettings?.let { settings ->
                if (settings.isEmpty()) {
                    presenter.context.getString(
                        R.string.area_annotation_unspecified
                    )
                } else {
                    // For example, a first setting with flow AUTO or GEO gives the specified text,
                    // while any other flow, including null, gives an empty string.
                    when (areaSettingFlow) {
                        AreaSetting.Flow.AUTO -> {
                            presenter.context.getString(
                                R.string.area_annotation_specified
                            )
                        }
                        AreaSetting.Flow.GEO -> {
                            presenter.context.getString(
                                R.string.area_annotation_specified
                            )
                        }
                        else -> {
                            ""
                        }
                    }
                }
            } ?: ""
        )
    }
}
