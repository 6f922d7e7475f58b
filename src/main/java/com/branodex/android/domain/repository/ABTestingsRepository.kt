/*
 * Declares access to boolean A/B test flags: the whole string-keyed map can be read or replaced, a
 * single ABTest can be read or given a debug value, and named feature checks are exposed one per
 * flag.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.ABTest

interface ABTestingsRepository {
    fun getValues(): Map<String, Boolean>
    fun setValues(values: Map<String, Boolean>)
    fun getValue(abTest: ABTest): Boolean
    fun setDebugValue(abTest: ABTest, value: Boolean)

    fun isWeatherOverlayAdEnabled(): Boolean
    fun isMorningOverlayAdEnabled(): Boolean
    fun isAcceptVideoAdsEnabled(): Boolean
    fun isExcludeSspInArticle(): Boolean
    fun isHeadlineTwoLinesEnabled(): Boolean
    fun isReviewEnabled(): Boolean
    fun isNewChannelEditButtonDesignEnabled(): Boolean
    fun isRainRadarNativeEnabled(): Boolean
    fun isFanVideoAdEnabled(): Boolean
    fun isNewCharOnboardingEnabled(): Boolean
    /**
     * Unlike the other checks this one is a read-only property, so callers read it without
     * parentheses.
     */
    val isBranodexPointForLiveEnabled: Boolean
}
