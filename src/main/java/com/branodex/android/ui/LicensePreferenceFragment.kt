/*
 * Shows the license page in a WebView and swaps to an error panel with a reload button when
 * loading fails. setupWebView runs on every onResume just before loadUrl, so the client and click
 * listener are attached again and the page is fetched again each time the fragment resumes.
 */
package com.branodex.android.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.branodex.android.R
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.show

/**
 * WebViewでライセンスページを表示するフラグメント。
 */
class LicensePreferenceFragment : Fragment() {

    private fun setupWebView() {
        val reloadButton = requireView().findViewById<Button>(R.id.reloadButton)
        // Error views are toggled as one group, and the reload button belongs to it, so it is
        // hidden while a page loads.
        val views = listOf(
            requireView().findViewById<View>(R.id.errorBackground),
            requireView().findViewById<View>(R.id.errorViewContainer),
            requireView().findViewById<ImageView>(R.id.errorIcon),
            requireView().findViewById<TextView>(R.id.errorMessage),
            reloadButton
        )
        val webView = requireView().findViewById<WebView>(R.id.webView)
        webView.webViewClient = object : WebViewClient() {
            // Each load start clears any earlier error panel and makes the WebView visible again,
            // which matters after a reload.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                views.forEach { it.gone() }
                this@LicensePreferenceFragment.view?.findViewById<WebView>(R.id.webView)?.show()
            }

            // On a load error the group is shown and the WebView hidden; a reload then restarts
            // through onPageStarted.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                views.forEach { it.show() }
                webView.hide()
            }
        }
        reloadButton.setOnClickListener { webView.reload() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_license, container, false)
    }

    override fun onResume() {
        super.onResume()
        setupWebView()
        requireView().findViewById<WebView>(R.id.webView).loadUrl("https://assets.news-app.example/android_licenses.html")
    }
}
