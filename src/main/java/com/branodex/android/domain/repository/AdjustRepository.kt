/*
 * Declares an Adjust wrapper. It is set up with a context and a debug flag and follows the app
 * through resume and pause, and a deferred deep link can be read or cleared.
 */
package com.branodex.android.domain.repository

import android.content.Context

import com.branodex.android.entity.LaunchPattern

import java.util.HashMap

interface AdjustRepository {
    fun initialize(context: Context, isDebug: Boolean)
    fun clearDeferredDeepLink()
    fun getDeferredDeepLink(): String?
    fun launched(deferredDeepLink: String?)
    /**
     * The return type is nullable, so callers must handle a missing pattern.
     */
    fun getLaunchPattern(): LaunchPattern?
    fun trackEvent(eventToken: String, callbackParametersMap: HashMap<String, String>)
    fun resume()
    fun pause()
}
