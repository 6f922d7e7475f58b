/*
 * Backs the widget weather-place preference: setup stores the view and scope, onPreferenceChanged
 * shows the stored place, and onPreferenceTreeClick fetches the place list behind a loading dialog
 * for the user to pick from. A pick is saved, the view is told the preference changed, and news
 * for that place is fetched in the background. setup must run first.
 */
package com.branodex.android.ui.weather

import android.app.ProgressDialog
import android.content.Context

import com.branodex.android.R
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.presenter.BasePresenter

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class WidgetPreferencePresenter @Inject constructor(
    private val weatherNewsRepository: WeatherNewsRepository,
    private val preferenceRepository: PreferenceRepository
) : BasePresenter() {

    /**
     * Set only by setup; reading either earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: WidgetPreferenceContract.View
    private lateinit var coroutineScope: CoroutineScope

    override val location: Location
        get() = Location.Unknown

    fun onPreferenceChanged() {
        val weatherPlace = preferenceRepository.weatherPlace
        view.showWeatherPlaceTextOrDefault(weatherPlace)
    }

    fun onPreferenceTreeClick(context: Context) {
        // Not cancelable, so back or outside taps can't close it; the coroutine dismisses it after
        // either outcome.
        val progressDialog = ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(context.getString(R.string.message_loading))
            show()
        }

        coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                weatherNewsRepository.getWeatherPlaces()
            }.onSuccess { weatherPlaces ->
                view.showWeatherPlaceSelectDialog(weatherPlaces) { weatherPlace ->
                    preferenceRepository.weatherPlace = weatherPlace
                    view.onSharedPreferenceChange()

                    // 選択された地点の天気ニュースを別スコープで取得する
                    CoroutineScope(Dispatchers.Default).launch {
                        runCatching {
                            weatherNewsRepository.getWeatherNews(weatherPlace)
                        }
                    }
                }
            }.onFailure {
                Timber.w(it)
                view.showToast(R.string.error_fetching_places)
            }
            // Runs once the select dialog is shown or the toast posted, not after the user picks a
            // place.
            progressDialog.dismiss()
        }
    }

    fun setup(view: WidgetPreferenceContract.View, coroutineScope: CoroutineScope) {
        this.view = view
        this.coroutineScope = coroutineScope
        view.onSharedPreferenceChange()
    }
}
