/*
 * Retries the screen on click by sending Initialize and then LoadOverlayAd to the activity's
 * presenter.
 */
package com.branodex.android.feature.fortune_ranking

import android.view.View

class RetryClickListener(
    private val activity: FortuneRankingActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.presenter.sendIntent(FortuneRankingContract.Intent.Initialize)
        activity.presenter.sendIntent(FortuneRankingContract.Intent.LoadOverlayAd)
    }
}
