/*
 * Detaches the overlay ad view and the adapter's click listener and callback by setting each to
 * null.
 */
package com.branodex.android.feature.articledetail_video

internal class ClearOverlayViewLambda(
    private val fragment: ArticleVideoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.overlayAdView = null
        fragment.adapter.onClickListener = null
        fragment.adapter.callback = null
    }
}
