// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout audiorow_program_with_episode.
package kotlinx.android.synthetic.main.audiorow_program_with_episode.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.branodex.android.feature.audio.R

val View.firstBackground: View
    get() = requireViewById<View>(R.id.firstBackground)

val View.firstDescription: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.firstDescription)

val View.firstEpisode: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.firstEpisode)

val View.firstImage: AppCompatImageView
    get() = requireViewById<AppCompatImageView>(R.id.firstImage)

val View.firstTitle: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.firstTitle)

val View.secondBackground: View
    get() = requireViewById<View>(R.id.secondBackground)

val View.secondDescription: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.secondDescription)

val View.secondEpisode: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.secondEpisode)

val View.secondGroup: Group
    get() = requireViewById<Group>(R.id.secondGroup)

val View.secondImage: AppCompatImageView
    get() = requireViewById<AppCompatImageView>(R.id.secondImage)

val View.secondTitle: AppCompatTextView
    get() = requireViewById<AppCompatTextView>(R.id.secondTitle)
