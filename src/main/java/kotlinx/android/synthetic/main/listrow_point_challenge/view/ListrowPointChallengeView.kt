// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_point_challenge.
package kotlinx.android.synthetic.main.listrow_point_challenge.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.branodex.android.feature.pointtop.R

val View.checkMark: ImageView
    get() = requireViewById<ImageView>(R.id.checkMark)

val View.completeText: TextView
    get() = requireViewById<TextView>(R.id.completeText)

val View.pointText: TextView
    get() = requireViewById<TextView>(R.id.pointText)

val View.progress: ProgressBar
    get() = requireViewById<ProgressBar>(R.id.progress)

val View.progressText: TextView
    get() = requireViewById<TextView>(R.id.progressText)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
