// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_live_top_ranking.
package kotlinx.android.synthetic.main.listrow_live_top_ranking.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.livetop.R

val View.amount1: TextView
    get() = requireViewById<TextView>(R.id.amount1)

val View.amount2: TextView
    get() = requireViewById<TextView>(R.id.amount2)

val View.amount3: TextView
    get() = requireViewById<TextView>(R.id.amount3)

val View.crown1: ImageView
    get() = requireViewById<ImageView>(R.id.crown1)

val View.crown2: ImageView
    get() = requireViewById<ImageView>(R.id.crown2)

val View.crown3: ImageView
    get() = requireViewById<ImageView>(R.id.crown3)

val View.header: TextView
    get() = requireViewById<TextView>(R.id.header)

val View.pointIcon1: ImageView
    get() = requireViewById<ImageView>(R.id.pointIcon1)

val View.pointIcon2: ImageView
    get() = requireViewById<ImageView>(R.id.pointIcon2)

val View.pointIcon3: ImageView
    get() = requireViewById<ImageView>(R.id.pointIcon3)

val View.userName1: TextView
    get() = requireViewById<TextView>(R.id.userName1)

val View.userName2: TextView
    get() = requireViewById<TextView>(R.id.userName2)

val View.userName3: TextView
    get() = requireViewById<TextView>(R.id.userName3)
