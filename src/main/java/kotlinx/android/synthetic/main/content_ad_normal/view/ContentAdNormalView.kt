// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout content_ad_normal.
package kotlinx.android.synthetic.main.content_ad_normal.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.articledetail.R

val View.adButton: TextView
    get() = requireViewById<TextView>(R.id.adButton)

val View.bigImage: ImageView
    get() = requireViewById<ImageView>(R.id.bigImage)

val View.prSponsorText: TextView
    get() = requireViewById<TextView>(R.id.prSponsorText)

val View.prText: TextView
    get() = requireViewById<TextView>(R.id.prText)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
