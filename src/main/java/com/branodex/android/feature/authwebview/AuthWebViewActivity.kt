package com.branodex.android.feature.authwebview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.branodex.android.R
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.fadeOut
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.authwebview.databinding.ActivityAuthWebviewBinding
import com.branodex.android.presentation.modules.BasePresenterActivity

class AuthWebViewActivity : BasePresenterActivity<AuthWebViewPresenter>(), AuthWebViewContract.View {

    lateinit var binding: ActivityAuthWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before presenter is used below, since the component's inject(this) supplies this
        // activity's dependencies.
        injectDependency()

        binding = ActivityAuthWebviewBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // The error overlay starts hidden; only onReceivedError shows it.
        binding.errorLayout.errorView.hide()

        // Only branodex://auth_webview?url=... deep links carry a page to open
        val url = intent?.data
            ?.takeIf { it.scheme == "branodex" && it.host == "auth_webview" }
            ?.getQueryParameter("url")

        // With no usable address the user gets a toast and the screen closes before the presenter
        // or WebView is set up.
        if (url == null) {
            Toast.makeText(this, R.string.message_error_loading, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // The presenter gets the address and this view; this activity never loads a page itself
        // outside loadUrl and reload.
        presenter.setup(
            baseUrlStr = url,
            view = this,
            sourceLocation = intent.getQuerySourceLocation() ?: Location("")
        )

        setupWebView()
        binding.errorLayout.reloadButton.setOnClickListener {
            it.reloadWebView()
        }
    }

    private fun setupWebView() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar fades away; any lower value, such as 40, animates the bar to that
                // percentage.
                if (newProgress == 100) {
                    binding.progressBar.fadeOut()
                } else {
                    binding.progressBar.setProgress(newProgress, true)
                }
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Hide runs as the fade's completion callback, so the overlay leaves the layout
                // only after the animation ends.
                binding.errorLayout.errorView.fadeOut { binding.errorLayout.errorView.hide() }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // Alpha is zeroed before showing so the fade-in starts from invisible rather than
                // flashing at full opacity.
                binding.errorLayout.errorView.alpha = 0f
                binding.errorLayout.errorView.show()
                binding.errorLayout.errorView.fadeIn()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()?.let {
                    presenter.onClickLink(it)
                }
                // Returning true cancels the WebView's own navigation for every link, so a new
                // page appears only if the presenter calls loadUrl; requests without a URL are
                // dropped.
                return true
            }
        }
        binding.webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    private fun View.reloadWebView() {
        binding.webView.reload()
    }

    override fun loadUrl(urlString: String) {
        binding.webView.loadUrl(urlString)
    }

    /**
     * Builds a per-activity component on top of the application graph and injects this activity.
     */
    private fun injectDependency() = DaggerAuthWebViewComponent.builder()
        .appComponent(applicationComponent)
        .activityModule(activityModule)
        .build()
        .inject(this)
}
