// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout content_ad_adgeneration.
package kotlinx.android.synthetic.main.content_ad_adgeneration.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.articledetail.R

val View.actionButton: TextView
    get() = requireViewById<TextView>(R.id.actionButton)

val View.adImageView: ImageView
    get() = requireViewById<ImageView>(R.id.adImageView)

val View.adTextView: TextView
    get() = requireViewById<TextView>(R.id.adTextView)

val View.bodyTextView: TextView
    get() = requireViewById<TextView>(R.id.bodyTextView)

val View.iMarkImageView: ImageView
    get() = requireViewById<ImageView>(R.id.iMarkImageView)

val View.sponsorTextView: TextView
    get() = requireViewById<TextView>(R.id.sponsorTextView)

val View.titleTextView: TextView
    get() = requireViewById<TextView>(R.id.titleTextView)
