/*
 * Shows the button for choosing the weather place, switching between an idle look and a busy look
 * by the row's setting flag. When idle, the button shows its setting label, the progress bar is
 * hidden, and clicks pass the row's viewType to onClickSetWeather. When busy, the label is
 * replaced, the click listener is cleared and the progress bar is shown.
 */
package com.branodex.android.feature.morning.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.R
import com.branodex.android.feature.morning.databinding.RowMorningWeatherPlaceButtonBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MorningWeatherPlaceButtonViewHolder(
    private val binding: RowMorningWeatherPlaceButtonBinding
) : BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(binding.root) {

    /**
     * Bind item.
     */
    override fun bindItem(item: MorningContract.Row, position: Int, callback: MorningContract.Callback) {
        super.bindItem(item, position, callback)
        val weatherPlaceButtonRow = item as? MorningContract.Row.WeatherPlaceButtonRow ?: return


        // Both branches set the label, the listener and the progress bar, so a recycled holder
        // never keeps the other state's look.
        if (!weatherPlaceButtonRow.setting) {
            binding.weatherPlaceButton.apply {
                text = context.getString(R.string.morning_weather_setting)
                setOnClickListener { handleSetWeatherClick(callback, weatherPlaceButtonRow, it) }
            }
            binding.progressBar.gone()
        } else {
            binding.weatherPlaceButton.apply {
                // A fixed non-empty string takes the label's place. The listener is removed so no
                // click reaches the callback while setting is true.
                text = "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000"
                setOnClickListener(null)
            }
            binding.progressBar.show()
        }
    }

    private fun handleSetWeatherClick(
        callback: MorningContract.Callback, weatherPlaceButtonRow: MorningContract.Row.WeatherPlaceButtonRow, view: View
    ) {
        callback.onClickSetWeather(weatherPlaceButtonRow.viewType)
    }


    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            MorningWeatherPlaceButtonViewHolder(RowMorningWeatherPlaceButtonBinding.inflate(inflater, parent, false))
    }
}
