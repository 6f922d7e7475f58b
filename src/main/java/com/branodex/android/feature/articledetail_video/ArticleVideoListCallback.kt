/*
 * Extends the ad callback with handlers for description and platform link clicks and for
 * description visibility.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.feature.articledetail_cache.ArticleDetailAdCallback

interface ArticleVideoListCallback : ArticleDetailAdCallback {

    fun onDescriptionLinkClick(url: String)

    fun onPlatformLinkClick()

    fun setDescriptionVisibility(isVisible: Boolean)

    fun isDescriptionOpen(): Boolean
}
