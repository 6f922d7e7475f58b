// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_ranking_big.
package kotlinx.android.synthetic.main.listrow_ranking_big.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.rewardranking.R

val View.amount: TextView
    get() = requireViewById<TextView>(R.id.amount)

val View.icon: View
    get() = requireViewById<View>(R.id.icon)

val View.pointIcon: ImageView
    get() = requireViewById<ImageView>(R.id.pointIcon)

val View.rank: TextView
    get() = requireViewById<TextView>(R.id.rank)

val View.userName: TextView
    get() = requireViewById<TextView>(R.id.userName)
