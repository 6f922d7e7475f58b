/*
 * Wraps a URL as the url query parameter of a URI with the branodex scheme and auth_webview
 * authority, and returns a VIEW intent for it that only this app's package can resolve.
 */
package com.branodex.android.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.Uri

interface AuthWebViewActivityContract {

    companion object {

        private fun buildAuthWebViewUri(
            url: String
        ) = Uri.Builder()
            .scheme("branodex")
            .authority("auth_webview").apply {
                // appendQueryParameter encodes url, so its own query string stays inside this
                // single parameter.
                appendQueryParameter("url", url)
            }
            .build()

        fun intent(
            context: Context,
            url: String
        ): Intent {

            val uri = buildAuthWebViewUri(url)

            return Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage(context.packageName)
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
        }
    }
}
