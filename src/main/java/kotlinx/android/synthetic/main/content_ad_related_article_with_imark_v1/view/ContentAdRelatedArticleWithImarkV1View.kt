// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout content_ad_related_article_with_imark_v1.
package kotlinx.android.synthetic.main.content_ad_related_article_with_imark_v1.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.articledetail.R

val View.domain: TextView
    get() = requireViewById<TextView>(R.id.domain)

val View.iMarkImageView: ImageView
    get() = requireViewById<ImageView>(R.id.iMarkImageView)

val View.image: ImageView
    get() = requireViewById<ImageView>(R.id.image)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
