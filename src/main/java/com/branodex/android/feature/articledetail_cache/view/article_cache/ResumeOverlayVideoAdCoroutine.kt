/*
 * Restores the overlay video on resume. It first waits for the seek to finish, then either
 * restarts playback or, when play is false, notifies the view of ON_RESUME using the fragment's
 * view lifecycle owner. It must run in a coroutine because join suspends.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import androidx.lifecycle.Lifecycle
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView

/** on resumeOverlayVideoAd()のコルーチン処理 */
internal suspend fun resumeOverlayVideoAd(
    view: OverlayVideoAdView,
    action: ArticleCacheContract.Action.View.ResumeOverlayVideoAd,
    fragment: ArticleCacheFragment
) {
    /* seekToが返すJobの完了を待つ */
    view.seekTo(action.currentPosition).join()
    // Playback is enabled only after the seek has completed, so playing never starts from the
    // previous position.
    if (action.play) {
        view.setPlayWhenReady(true)
    } else {
        /* 再生しない場合はViewにON_RESUMEを通知する */
        view.onStateChanged(fragment.viewLifecycleOwner, Lifecycle.Event.ON_RESUME)
    }
}
