/*
 * Orders ads by descending score and puts null after any ad; with scores 5 and 3 the result is -1,
 * so the 5 sorts first.
 */
package com.branodex.ads.sdk.android.pool

import com.branodex.ads.sdk.android.Ad

internal object AdScoreComparator : (Ad?, Ad?) -> Int {
    override fun invoke(left: Ad?, right: Ad?): Int {
        if (left == null) {
            return if (right == null) 0 else 1
        }
        if (right == null) {
            return -1
        }
        return right.score.compareTo(left.score)
    }
}
