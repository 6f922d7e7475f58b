// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout contentrow_video_ad_google.
package kotlinx.android.synthetic.main.contentrow_video_ad_google.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.contentlist.R
import com.google.android.gms.ads.nativead.MediaView

val View.authorIcon: ImageView
    get() = requireViewById<ImageView>(R.id.authorIcon)

val View.body: TextView
    get() = requireViewById<TextView>(R.id.body)

val View.cta: TextView
    get() = requireViewById<TextView>(R.id.cta)

val View.image: MediaView
    get() = requireViewById<MediaView>(R.id.image)

val View.subtext: TextView
    get() = requireViewById<TextView>(R.id.subtext)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
