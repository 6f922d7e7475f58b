// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout content_ad_google_native.
package kotlinx.android.synthetic.main.content_ad_google_native.view

import android.view.View
import android.widget.TextView
import com.branodex.android.feature.articledetail.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

val View.adView: NativeAdView
    get() = requireViewById<NativeAdView>(R.id.adView)

val View.mediaView: MediaView
    get() = requireViewById<MediaView>(R.id.mediaView)

val View.nativeActionButton: TextView
    get() = requireViewById<TextView>(R.id.nativeActionButton)

val View.nativeAdBodyTextView: TextView
    get() = requireViewById<TextView>(R.id.nativeAdBodyTextView)

val View.nativeTitleTextView: TextView
    get() = requireViewById<TextView>(R.id.nativeTitleTextView)
