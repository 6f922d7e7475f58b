/*
 * Maps each upstream State to a display name for the chosen area. Null settings give an empty
 * string, and an empty list gives the unspecified text.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.feature.area_settings.AreaSettingsContract.State
import kotlinx.coroutines.flow.FlowCollector

class AreaNameMapCollector(
    private val collector: FlowCollector<String>,
    private val presenter: AreaSettingsPresenter
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val state = value as State
        collector.emit(
            state.areaSettings?.let {
                if (it.isEmpty()) {
                    presenter.context.getString(
                        R.string.area_unspecified
                    )
                } else {
                    // Only the first setting counts, and its prefecture and city names are joined
                    // with no separator.
                    it.first().let { area ->
                        area.prefectureName + area.cityName
                    }
                }
            } ?: ""
        )
    }
}
