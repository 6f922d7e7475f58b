// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_challenge.
package kotlinx.android.synthetic.main.listrow_challenge.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.branodex.android.feature.livetop.R

val View.activateBtn: TextView
    get() = requireViewById<TextView>(R.id.activateBtn)

val View.completeIcon: ImageView
    get() = requireViewById<ImageView>(R.id.completeIcon)

val View.description: TextView
    get() = requireViewById<TextView>(R.id.description)

val View.icon: ImageView
    get() = requireViewById<ImageView>(R.id.icon)

val View.progressBar: ProgressBar
    get() = requireViewById<ProgressBar>(R.id.progressBar)

val View.progressText: TextView
    get() = requireViewById<TextView>(R.id.progressText)
