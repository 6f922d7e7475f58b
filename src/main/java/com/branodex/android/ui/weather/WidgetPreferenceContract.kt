/*
 * Declares what a presenter may ask of the widget settings screen, which WidgetPreferenceFragment
 * implements: toasts, a place picker and the place summary.
 */
package com.branodex.android.ui.weather

import androidx.annotation.StringRes

class WidgetPreferenceContract {
    interface View {
        fun onSharedPreferenceChange()
        fun showToast(@StringRes resourceId: Int)
        fun showWeatherPlaceSelectDialog(
            places: List<String>,
            onChangeListener: (String) -> Unit
        )

        fun showWeatherPlaceTextOrDefault(place: String?)
    }
}
