/*
 * Exposes the given activity's lifecycle through a separate LifecycleOwner object.
 */
package com.branodex.android.feature.fortune_ranking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ActivityLifecycleOwner(activity: FortuneRankingActivity) : LifecycleOwner {
    override val lifecycle: Lifecycle = activity.lifecycle
}
