// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout dialog_web_view.
package kotlinx.android.synthetic.main.dialog_web_view

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.branodex.android.feature.pointtop.R

val Fragment.close: ImageView
    get() = requireView().requireViewById<ImageView>(R.id.close)

val Fragment.errorBackground: View
    get() = requireView().requireViewById<View>(R.id.errorBackground)

val Fragment.errorIcon: ImageView
    get() = requireView().requireViewById<ImageView>(R.id.errorIcon)

val Fragment.errorMessage: TextView
    get() = requireView().requireViewById<TextView>(R.id.errorMessage)

val Fragment.reloadButton: Button
    get() = requireView().requireViewById<Button>(R.id.reloadButton)

val Fragment.webView: WebView
    get() = requireView().requireViewById<WebView>(R.id.webView)
