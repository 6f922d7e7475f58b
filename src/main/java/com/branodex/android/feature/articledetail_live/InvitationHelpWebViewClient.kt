/*
 * Routes link loads in a help web view. Links with the app's scheme go to the live view's
 * presenter. Other links load into the webview found under root.
 */
package com.branodex.android.feature.articledetail_live

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.branodex.android.feature.articledetail.R

class InvitationHelpWebViewClient(
    private val root: View,
    private val liveView: ArticleLiveView
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && url.startsWith("branodex://")) {
            liveView.presenter.onInfoWebviewDeeplinkClick(url)
        } else {
            root.findViewById<WebView>(R.id.webview).loadUrl(url)
        }
        // Returning true stops the WebView from loading the URL itself.
        return true
    }
}
