// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout content_ad_facebook.
package kotlinx.android.synthetic.main.content_ad_facebook.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.branodex.android.feature.articledetail.R
import com.facebook.ads.MediaView

val View.adChoiceContainer: FrameLayout
    get() = requireViewById<FrameLayout>(R.id.adChoiceContainer)

val View.adTextView: TextView
    get() = requireViewById<TextView>(R.id.adTextView)

val View.mediaView: MediaView
    get() = requireViewById<MediaView>(R.id.mediaView)

val View.nativeActionButton: TextView
    get() = requireViewById<TextView>(R.id.nativeActionButton)

val View.nativeAdBodyTextView: TextView
    get() = requireViewById<TextView>(R.id.nativeAdBodyTextView)

val View.nativeTitleTextView: TextView
    get() = requireViewById<TextView>(R.id.nativeTitleTextView)
