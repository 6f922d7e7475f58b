/*
 * Shows a coupon's detail page in a WebView, opened from a deep link. onCreate injects
 * dependencies, reads the coupon id from the intent data and the source location from the intent,
 * and passes both to the presenter along with this view. loadUrl, the view-contract callback, adds
 * the JWT to the URL and loads it. The WebView's clients turn load progress into the progress bar,
 * turn load errors into an error layout with a reload button, and send link taps to the presenter.
 * Resume and pause are forwarded to the presenter.
 */
package com.branodex.android.feature.coupondetail

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.branodex.android.R
import com.branodex.android.data.util.NetworkUtil
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.coupondetail.databinding.ActivityCouponDetailBinding
import com.branodex.android.presentation.activity.BackgroundLogView
import com.branodex.android.presentation.modules.BasePresenterActivity

class CouponDetailActivity : BasePresenterActivity<CouponDetailPresenter>(), CouponDetailContract.View,
        BackgroundLogView {
    private lateinit var binding: ActivityCouponDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the per-activity component from the application component and activity module,
        // and injects this activity before the presenter is used below.
        DaggerCouponDetailComponent.builder()
                .appComponent(applicationComponent)
                .activityModule(activityModule)
                .build().inject(this)
        binding = ActivityCouponDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Coupon id comes from a deep link of the form branodex://coupons/{id}
        val uri = intent?.data
        val id: Long? = if (uri?.scheme == "branodex" && uri.host == "coupons") {
            uri.pathSegments.getOrNull(0)?.toLongOrNull()
        } else {
            null
        }
        val querySourceLocation = getQuerySourceLocation(intent)

        // If either value is missing, the user sees a short error toast and the activity finishes.
        // The return skips presenter setup and WebView configuration.
        if (id == null || querySourceLocation == null) {
            Toast.makeText(this, R.string.message_error_loading, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        presenter.setup(id, querySourceLocation, this)
        setupWebView()
        binding.errorLayout.reloadButton.setOnClickListener(::reloadWebView)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    /**
     * Reports the presenter's location with no placement for background logging.
     */
    override fun getCurrentLocationAndPlacement(): Pair<Location?, Int?>? {
        return Pair(presenter.location, null)
    }

    override fun loadUrl(urlString: String, jwt: String) {
        val uri = Uri.parse(urlString).buildUpon().apply {
            appendQueryParameter("token", jwt)
        }.build()

        binding.webView.loadUrl(uri.toString())
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.errorLayout.errorView.hide()

        binding.webView.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                    super.onProgressChanged(webView, newProgress)
                    // At 100 the bar fades out; any lower value updates the bar with animation.
                    if (newProgress == 100) {
                        binding.progressBar.fadeOut()
                    } else {
                        binding.progressBar.setProgress(newProgress, true)
                    }
                }
            }
            webViewClient = object : WebViewClient() {
                // Each new page load fades out the error view and then hides it, so a retried load
                // starts without the error showing.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    binding.errorLayout.errorView.apply {
                        fadeOut {
                            hide()
                        }
                    }
                }

                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?,
                                             failingUrl: String?) {
                    binding.errorLayout.errorView.apply {
                        // Alpha is reset to 0 so that fadeIn starts from invisible after show.
                        alpha = 0f
                        show()
                        fadeIn()
                    }
                }

                // Links are handed to the presenter instead of being opened in the WebView
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning true keeps the WebView from navigating anywhere itself. A request
                    // with no URL is dropped without reaching the presenter.
                    request?.url?.toString()?.let(presenter::onClickLink)
                    return true
                }
            }
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                userAgentString = NetworkUtil.createUserAgent(settings, false)
            }
        }
    }

    /**
     * The unused view parameter lets this match the click-listener signature for the method
     * reference. reload reissues the current URL, token included.
     */
    private fun reloadWebView(view: View) {
        binding.webView.reload()
    }
}
