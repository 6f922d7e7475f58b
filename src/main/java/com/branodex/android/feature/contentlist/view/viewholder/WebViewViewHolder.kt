/*
 * Shows a content-list row as an embedded web page whose size and background come from the row
 * data. The init block configures the WebView once per holder: JavaScript on, wide viewport, no
 * zoom, DOM storage off, a custom user agent, and a client that swaps the page for the error
 * container when the main frame fails to load. bindItem then sizes the container, sets the
 * background colour and loads the URL. The tap frame acts as a retry button while the error is
 * showing and otherwise forwards the tap to the callback. onRecycled clears the WebView cache and
 * the tap listener.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.data.util.NetworkUtil
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.hide
import com.branodex.android.extension.isVisible
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowWebViewBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import timber.log.Timber

/**
 * Lint suppression for the javaScriptEnabled = true setting in init.
 */
@SuppressLint("SetJavaScriptEnabled")
class WebViewViewHolder(
    private val binding: ContentrowWebViewBinding,
    private val parentViewWidth: Int
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    /**
     * The client and settings set here stay for the holder's whole life and are shared by every
     * row bound to it.
     */
    init {
        binding.errorContainer.hide()

        with(binding.webView) {
            webViewClient = object : WebViewClient() {
                // Failures of subresources such as images or scripts are only logged. Only a
                // main-frame failure blanks the WebView and shows the error container.
                private fun showErrorState(view: WebView?, isMainFrameError: Boolean) {
                    if (isMainFrameError) {
                        view?.loadData("", "text/plain", "utf8")
                        binding.webView.hide()
                        binding.errorContainer.show()
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // A null request counts as not main frame, so the error is only logged.
                    val isMainFrame = request?.isForMainFrame ?: false
                    Timber.e("load webView onReceivedError :${error?.errorCode} message=${error?.description} isMainFrame= $isMainFrame")
                    showErrorState(view, isMainFrame)
                }

                // An HTTP error status on the page itself, such as 404, leads to the same error
                // state as a network failure.
                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    val isMainFrame = request?.isForMainFrame ?: false
                    Timber.e("load webView onReceivedHttpError :${errorResponse?.statusCode} message=${errorResponse?.reasonPhrase} isMainFrame= $isMainFrame")
                    showErrorState(view, isMainFrame)
                }
            }
            webChromeClient = object : WebChromeClient() {}

            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                builtInZoomControls = false
                displayZoomControls = false
                userAgentString = NetworkUtil.createUserAgent(settings, false)
                domStorageEnabled = false
                setSupportZoom(false)
            }
        }
    }

    override fun bindItem(
        item: ContentListRow,
        position: Int,
        callback: ContentListCallback
    ) {
        super.bindItem(item, position, callback)
        // Rows of any other subtype get only the base class binding.
        val transformedData = item as? ContentListRow.WebView ?: return

        with(binding) {
            // The listener is set again on every bind and removed in onRecycled.
            containerTapFrame.setOnClickListener { handleTap(transformedData, callback) }

            // The width is capped at the parent width measured when the holder was created. For
            // example, with a 1080px parent, maxWidth 400dp at density 3 gives 1200px, so 1080 is
            // used. The height has no cap.
            val calculatedWidth = minOf(parentViewWidth, context.dp2px(transformedData.maxWidth).toInt())
            val calculatedHeight = context.dp2px(transformedData.height).toInt()

            (webViewContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                if (params.height != calculatedHeight || params.width != calculatedWidth) {
                    params.width = calculatedWidth
                    params.height = calculatedHeight
                    webViewContainer.requestLayout()
                }
            }

            // loadWebContent is an extension on the binding, so it is called here inside
            // with(binding).
            loadWebContent(transformedData.url, transformedData.backgroundColor)
        }
    }

    private fun handleTap(data: ContentListRow.WebView, callback: ContentListCallback) {
        // While the error is visible, a tap reloads the URL and shows the WebView again instead of
        // counting as a content click.
        if (binding.errorContainer.isVisible) {
            binding.webView.loadUrl(data.url)
            binding.errorContainer.hide()
            binding.webView.show()
        } else {
            callback.onClickContent(data, adapterPosition)
        }
    }

    /**
     * backGroundColor is expected without a leading '#'; for example "ff0000" becomes "#ff0000". A
     * value Color.parseColor rejects falls back to white.
     */
    private fun ContentrowWebViewBinding.loadWebContent(url: String, backGroundColor: String) {
        container.setBackgroundColor(
            try {
                Color.parseColor("#$backGroundColor")
            } catch (e: IllegalArgumentException) {
                Timber.e("set Color.parseColor failed ${e.message}")
                Color.parseColor("#ffffff")
            }
        )
        // Only http and https URLs are loaded. For any other URL the failure is logged, and the
        // WebView and error container keep their current visibility and content.
        if (URLUtil.isNetworkUrl(url)) {
            errorContainer.hide()
            webView.loadUrl(url)
            webView.show()
        } else {
            Timber.e("setUpAndLoadWebView: url is not NetworkUrl $url")
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        // clearCache(true) also removes disk files, and the WebView cache is per application, so
        // this clears it for all WebViews.
        binding.webView.clearCache(true)
        binding.containerTapFrame.setOnClickListener(null)
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        /**
         * parentViewWidth is read once at inflation, so later changes to the parent's width do not
         * affect this holder.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            WebViewViewHolder(binding = ContentrowWebViewBinding.inflate(inflater, parent, false), parentViewWidth = parent.measuredWidth)
    }
}
