// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout audiorow_setting_push.
package kotlinx.android.synthetic.main.audiorow_setting_push.view

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.feature.audio.R

val View.performerText: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.performerText)

val View.progressBar: ProgressBar
    get() = requireViewById<ProgressBar>(R.id.progressBar)

val View.pushButton: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.pushButton)

val View.pushSwitch: SwitchCompat
    get() = requireViewById<SwitchCompat>(R.id.pushSwitch)

val View.thumbnailImage: AppCompatImageView
    get() = requireViewById<AppCompatImageView>(R.id.thumbnailImage)

val View.titleText: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.titleText)
