// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout contentrow_point_cell.
package kotlinx.android.synthetic.main.contentrow_point_cell.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.branodex.android.feature.contentlist.R

val View.message: TextView
    get() = requireViewById<TextView>(R.id.message)

val View.pointSectionOverlay: View
    get() = requireViewById<View>(R.id.pointSectionOverlay)

val View.pointSum: TextView
    get() = requireViewById<TextView>(R.id.pointSum)

val View.progress: ProgressBar
    get() = requireViewById<ProgressBar>(R.id.progress)
