// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout content_ad_normal_v1.
package kotlinx.android.synthetic.main.content_ad_normal_v1.view

import android.view.View
import android.widget.TextView
import com.branodex.android.feature.articledetail.R
import com.branodex.android.ui.FixedAspectImageView

val View.adButton: TextView
    get() = requireViewById<TextView>(R.id.adButton)

val View.bigImage: FixedAspectImageView
    get() = requireViewById<FixedAspectImageView>(R.id.bigImage)

val View.prSponsorText: TextView
    get() = requireViewById<TextView>(R.id.prSponsorText)

val View.prText: TextView
    get() = requireViewById<TextView>(R.id.prText)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
