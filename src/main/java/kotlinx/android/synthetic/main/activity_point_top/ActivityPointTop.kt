// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout activity_point_top.
package kotlinx.android.synthetic.main.activity_point_top

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.pointtop.R

val Activity.errorView: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.errorView)

val Activity.list: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.list)

val Activity.reloadButton: TextView
    get() = requireViewById<TextView>(R.id.reloadButton)
