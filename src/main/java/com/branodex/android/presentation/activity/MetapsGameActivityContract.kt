package com.branodex.android.presentation.activity

import android.content.Context
import android.content.Intent
import android.net.Uri

interface MetapsGameActivityContract {

    companion object {
        private fun buildUri(url: String): Uri {
            return Uri.Builder()
                .scheme("branodex")
                .authority("metaps_game")
                .appendQueryParameter("url", url)
                .build()
        }

        fun intent(context: Context, url: String): Intent {
            // setPackage keeps resolution inside this app, so no other app's matching intent
            // filter can receive the link.
            return Intent(Intent.ACTION_VIEW, buildUri(url))
                .setPackage(context.packageName)
                .addCategory(Intent.CATEGORY_BROWSABLE)
        }
    }
}
