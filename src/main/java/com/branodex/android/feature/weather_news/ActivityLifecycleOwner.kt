/*
 * Exposes the weather news activity's lifecycle through a separate LifecycleOwner object.
 */
package com.branodex.android.feature.weather_news

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ActivityLifecycleOwner(activity: WeatherNewsActivity) : LifecycleOwner {
    override val lifecycle: Lifecycle = activity.lifecycle
}
