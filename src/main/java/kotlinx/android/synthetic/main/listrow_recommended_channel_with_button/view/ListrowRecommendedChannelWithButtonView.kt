// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_recommended_channel_with_button.
package kotlinx.android.synthetic.main.listrow_recommended_channel_with_button.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.branodex.android.feature.channelnavigation.R
import com.google.android.material.card.MaterialCardView

val View.button: Button
    get() = requireViewById<Button>(R.id.button)

val View.cardView: MaterialCardView
    get() = requireViewById<MaterialCardView>(R.id.cardView)

val View.description: TextView
    get() = requireViewById<TextView>(R.id.description)

val View.image: ImageView
    get() = requireViewById<ImageView>(R.id.image)

val View.logo: ImageView
    get() = requireViewById<ImageView>(R.id.logo)

val View.newLabel: ImageView
    get() = requireViewById<ImageView>(R.id.newLabel)

val View.progress: ProgressBar
    get() = requireViewById<ProgressBar>(R.id.progress)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
