// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_ranking_toggle.
package kotlinx.android.synthetic.main.listrow_ranking_toggle.view

import android.view.View
import android.widget.TextView
import com.branodex.android.feature.rewardranking.R

val View.total: TextView
    get() = requireViewById<TextView>(R.id.total)

val View.weekly: TextView
    get() = requireViewById<TextView>(R.id.weekly)
