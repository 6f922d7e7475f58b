/*
 * Hosts a web game: the URL comes from a deep link or an intent extra, goes to the presenter, and
 * comes back through loadUrl. Windows opened by the page land in a secondary WebView that sends
 * their URLs to outside apps. An error panel fades in on load errors and out each time a new page
 * starts, and page scripts reach the activity through a bridge registered as "game".
 */
package com.branodex.android.feature.metapsgame

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.presentation.modules.BasePresenterActivity

import kotlinx.android.synthetic.main.activity_metaps_game.*

class MetapsGameActivity : BasePresenterActivity<MetapsGamePresenter>(), MetapsGameContract.View {

  private lateinit var subWebView: WebView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Must run before presenter is used below.
    DaggerMetapsGameComponent.builder()
      .appComponent(applicationComponent)
      .activityModule(activityModule)
      .build()
      .inject(this)

    setContentView(R.layout.activity_metaps_game)

    // A matching deep link wins; any other link, or one with no url parameter, falls back to the
    // "url" extra that jumpGame sets.
    val url =
      intent?.data
        ?.takeIf { it.scheme == "branodex" && it.host == "metaps_game" }
        ?.getQueryParameter("url")
        ?: intent?.getStringExtra("url")
        ?: run {
          // Without a URL the screen closes; return skips setUp and the WebView setup.
          Toast.makeText(this, R.string.message_error_loading, Toast.LENGTH_SHORT).show()
          finish()
          return
        }
    presenter.setUp(url, this, getQuerySourceLocation(intent))

    setupWebView()
  }

  override fun onResume() {
    super.onResume()
    presenter.onResume()
  }

  override fun onPause() {
    super.onPause()
    presenter.onPause()
  }

  override fun onBackPressed() {
    if (webView.canGoBack()) {
      webView.goBack()
    } else {
      super.onBackPressed()
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun setupWebView() {
    errorView.hide()
    webView.settings.apply {
      javaScriptEnabled = true
      domStorageEnabled = true
      // Lets onCreateWindow below be called.
      setSupportMultipleWindows(true)
    }
    webView.webChromeClient = object : WebChromeClient() {
      override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        (resultMsg?.obj as? WebView.WebViewTransport)?.webView = subWebView
        resultMsg?.sendToTarget()
        return true
      }
    }
    webView.webViewClient = object : WebViewClient() {
      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        errorView.fadeOut {
          errorView.hide()
        }

      }

      override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Alpha is reset so the panel starts invisible before fading in.
        errorView.alpha = 0f
        errorView.show()
        errorView.fadeIn()
      }
    }
    subWebView = WebView(this)
    subWebView.webViewClient = object : WebViewClient() {
      // Returning true stops subWebView from loading the URL itself; any non-null URL goes to an
      // ACTION_VIEW handler such as a browser, with a toast if none exists.
      override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
          try {
            startActivity(intent)
          } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@MetapsGameActivity, R.string.message_error_loading, Toast.LENGTH_SHORT).show()
          }
          return true
        } else {
          return false
        }
      }
    }
    webView.addView(subWebView)
    // Scripts call window.game methods; these run on a WebView thread, not the main thread.
    webView.addJavascriptInterface(JsBridge(this), "game")
    reloadButton.setOnClickListener { webView.reload() }
  }

  override fun loadUrl(url: String) {
    webView.loadUrl(url)
  }

  private class JsBridge(private val context: Context) {
    @JavascriptInterface
    fun exitGame() {
      (context as? Activity)?.finish()
    }

    @JavascriptInterface
    fun jumpGame(url: String) {
      // Opens another game screen above this one, passing the URL in the "url" extra.
      context.startActivity(Intent(context, MetapsGameActivity::class.java).apply {
        putExtra("url", url)
      })
    }

    @JavascriptInterface
    fun disPatchTouchViewPager(disallow: Boolean) {
      // Do nothing
    }
  }
}
