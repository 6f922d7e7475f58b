// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_video_ad_adgeneration.
package kotlinx.android.synthetic.main.listrow_video_ad_adgeneration.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.articlelist.R

val View.authorIcon: ImageView
    get() = requireViewById<ImageView>(R.id.authorIcon)

val View.iMark: ImageView
    get() = requireViewById<ImageView>(R.id.iMark)

val View.image: ImageView
    get() = requireViewById<ImageView>(R.id.image)

val View.subtitle: TextView
    get() = requireViewById<TextView>(R.id.subtitle)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
