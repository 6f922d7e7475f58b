// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout contentrow_weather.
package kotlinx.android.synthetic.main.contentrow_weather.view

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.feature.contentlist.R

val View.dateLayout: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.dateLayout)

val View.dateText: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.dateText)

val View.dayText: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.dayText)

val View.highestTemperatureText: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.highestTemperatureText)

val View.imageLayout: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.imageLayout)

val View.loadingIndicator: ProgressBar
    get() = requireViewById<ProgressBar>(R.id.loadingIndicator)

val View.lowestTemperatureText: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.lowestTemperatureText)

val View.placeText: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.placeText)

val View.rainLayout: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.rainLayout)

val View.rainNumberText: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.rainNumberText)

val View.temperatureLayout: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.temperatureLayout)

val View.timeText: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.timeText)

val View.unknownLayout: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.unknownLayout)

val View.weatherAmImage: AppCompatImageView
    get() = requireViewById<AppCompatImageView>(R.id.weatherAmImage)

val View.weatherMiddleImage: AppCompatImageView
    get() = requireViewById<AppCompatImageView>(R.id.weatherMiddleImage)

val View.weatherPmImage: AppCompatImageView
    get() = requireViewById<AppCompatImageView>(R.id.weatherPmImage)
