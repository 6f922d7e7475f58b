package com.branodex.android.util

import android.content.Intent

object ShareUtil {
    /** A system share sheet for an article: its title and link as plain text. */
    @JvmStatic
    fun buildShareIntent(title: String?, url: String): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, if (title.isNullOrEmpty()) url else "$title $url")
        }
        return Intent.createChooser(send, null)
    }

    /**
     * The public page of an article, https://news.example/articles/{shareCode}; without a share
     * code the article's own url, and null when there is neither.
     */
    @JvmStatic
    fun getShareUrl(url: String?, shareCode: String?): String? = when {
        !shareCode.isNullOrEmpty() -> "https://news.example/articles/$shareCode"
        !url.isNullOrEmpty() -> url
        else -> null
    }
}
