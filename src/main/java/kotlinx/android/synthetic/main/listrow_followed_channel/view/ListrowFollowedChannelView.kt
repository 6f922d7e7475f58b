// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_followed_channel.
package kotlinx.android.synthetic.main.listrow_followed_channel.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.channelnavigation.R
import com.google.android.material.card.MaterialCardView

val View.cardView: MaterialCardView
    get() = requireViewById<MaterialCardView>(R.id.cardView)

val View.logo: ImageView
    get() = requireViewById<ImageView>(R.id.logo)

val View.name: TextView
    get() = requireViewById<TextView>(R.id.name)

val View.newLabel: ImageView
    get() = requireViewById<ImageView>(R.id.newLabel)
