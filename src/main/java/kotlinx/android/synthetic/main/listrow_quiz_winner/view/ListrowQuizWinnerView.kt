// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_quiz_winner.
package kotlinx.android.synthetic.main.listrow_quiz_winner.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.articledetail.R

val View.icon: ImageView
    get() = requireViewById<ImageView>(R.id.icon)

val View.reward: TextView
    get() = requireViewById<TextView>(R.id.reward)

val View.userName: TextView
    get() = requireViewById<TextView>(R.id.userName)
