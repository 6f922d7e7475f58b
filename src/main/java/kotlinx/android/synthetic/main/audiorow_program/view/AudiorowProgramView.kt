// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout audiorow_program.
package kotlinx.android.synthetic.main.audiorow_program.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.branodex.android.feature.audio.R

val View.image: AppCompatImageView
    get() = requireViewById<AppCompatImageView>(R.id.image)

val View.performer: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.performer)

val View.title: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.title)
