// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout activity_reward_ranking.
package kotlinx.android.synthetic.main.activity_reward_ranking

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.rewardranking.R

val Activity.amount: TextView
    get() = requireViewById<TextView>(R.id.amount)

val Activity.icon: TextView
    get() = requireViewById<TextView>(R.id.icon)

val Activity.myRecordContainer: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.myRecordContainer)

val Activity.pointIcon: ImageView
    get() = requireViewById<ImageView>(R.id.pointIcon)

val Activity.rank: TextView
    get() = requireViewById<TextView>(R.id.rank)

val Activity.recyclerView: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.recyclerView)

val Activity.toolbar: Toolbar
    get() = requireViewById<Toolbar>(R.id.toolbar)

val Activity.userName: TextView
    get() = requireViewById<TextView>(R.id.userName)
