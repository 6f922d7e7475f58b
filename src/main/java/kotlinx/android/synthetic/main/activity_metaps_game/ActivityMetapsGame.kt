// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout activity_metaps_game.
package kotlinx.android.synthetic.main.activity_metaps_game

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.feature.metapsgame.R

val Activity.errorView: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.errorView)

val Activity.reloadButton: Button
    get() = requireViewById<Button>(R.id.reloadButton)

val Activity.webView: WebView
    get() = requireViewById<WebView>(R.id.webView)
