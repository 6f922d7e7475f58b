// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout dialog_about_branodex_point.
package kotlinx.android.synthetic.main.dialog_about_branodex_point

import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.branodex.android.feature.pointexchange.R

val Fragment.close: ImageView
    get() = requireView().requireViewById<ImageView>(R.id.close)

val Fragment.webView: WebView
    get() = requireView().requireViewById<WebView>(R.id.webView)
