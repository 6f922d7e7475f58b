// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_live_comment.
package kotlinx.android.synthetic.main.listrow_live_comment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.branodex.android.feature.articledetail.R

val View.icon: ImageView
    get() = requireViewById<ImageView>(R.id.icon)

val View.name: TextView
    get() = requireViewById<TextView>(R.id.name)

val View.text: TextView
    get() = requireViewById<TextView>(R.id.text)

val View.title: LinearLayout
    get() = requireViewById<LinearLayout>(R.id.title)
