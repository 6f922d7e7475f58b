// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout contentrow_brilatro_content.
package kotlinx.android.synthetic.main.contentrow_brilatro_content.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.contentlist.R

val View.image: ImageView
    get() = requireViewById<ImageView>(R.id.image)

val View.subtext: TextView
    get() = requireViewById<TextView>(R.id.subtext)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
