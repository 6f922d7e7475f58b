// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_article_large_ios_style.
package kotlinx.android.synthetic.main.listrow_article_large_ios_style.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.articlelist.R

val View.image: ImageView
    get() = requireViewById<ImageView>(R.id.image)

val View.playIcon: ImageView
    get() = requireViewById<ImageView>(R.id.playIcon)

val View.subText: TextView
    get() = requireViewById<TextView>(R.id.subText)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
