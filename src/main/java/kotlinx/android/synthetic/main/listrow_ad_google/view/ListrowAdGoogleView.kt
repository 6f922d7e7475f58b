// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_ad_google.
package kotlinx.android.synthetic.main.listrow_ad_google.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.articlelist.R
import com.google.android.gms.ads.nativead.MediaView

val View.cta: TextView
    get() = requireViewById<TextView>(R.id.cta)

val View.image: ImageView
    get() = requireViewById<ImageView>(R.id.image)

val View.media: MediaView
    get() = requireViewById<MediaView>(R.id.media)

val View.subtext: TextView
    get() = requireViewById<TextView>(R.id.subtext)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
