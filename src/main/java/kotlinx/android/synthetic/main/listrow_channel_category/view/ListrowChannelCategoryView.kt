// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_channel_category.
package kotlinx.android.synthetic.main.listrow_channel_category.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.channelnavigation.R

val View.channelsCount: TextView
    get() = requireViewById<TextView>(R.id.channelsCount)

val View.icon: ImageView
    get() = requireViewById<ImageView>(R.id.icon)

val View.name: TextView
    get() = requireViewById<TextView>(R.id.name)
