// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout audiorow_setting_empty.
package kotlinx.android.synthetic.main.audiorow_setting_empty.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.branodex.android.feature.audio.R

val View.descriptionText: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.descriptionText)

val View.titleText: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.titleText)
