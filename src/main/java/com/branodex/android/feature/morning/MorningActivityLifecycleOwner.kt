/*
 * Exposes the morning activity's own lifecycle through a separate LifecycleOwner object.
 */
package com.branodex.android.feature.morning

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class MorningActivityLifecycleOwner(activity: MorningActivity) : LifecycleOwner {
    override val lifecycle: Lifecycle = activity.lifecycle
}
