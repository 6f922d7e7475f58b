// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_video_in_article.
package kotlinx.android.synthetic.main.listrow_video_in_article.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.articlelist.R

val View.duration: TextView
    get() = requireViewById<TextView>(R.id.duration)

val View.image: ImageView
    get() = requireViewById<ImageView>(R.id.image)

val View.subtext: TextView
    get() = requireViewById<TextView>(R.id.subtext)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
