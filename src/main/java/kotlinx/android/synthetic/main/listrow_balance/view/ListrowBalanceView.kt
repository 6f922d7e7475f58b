// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_balance.
package kotlinx.android.synthetic.main.listrow_balance.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.branodex.android.feature.pointtop.R

val View.about: TextView
    get() = requireViewById<TextView>(R.id.about)

val View.amount: TextView
    get() = requireViewById<TextView>(R.id.amount)

val View.expiration: TextView
    get() = requireViewById<TextView>(R.id.expiration)

val View.progress: ProgressBar
    get() = requireViewById<ProgressBar>(R.id.progress)

val View.terms: TextView
    get() = requireViewById<TextView>(R.id.terms)
