/*
 * Resolves boolean A/B test flags in priority order: on staging or QA builds a debug override
 * stored in preferences, then the map last passed to setValues, then the value saved under
 * ab_test_<key>, and finally the test's default. setValues replaces the map and writes every
 * ABTest entry through PrefUtil. Nine flags are cached in lazies at first read, so later setValues
 * or setDebugValue calls do not change them for this instance; isNewCharOnboardingEnabled and
 * isBranodexPointForLiveEnabled call getValue each time.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.preference.PreferenceManager
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.entity.ABTest
import com.branodex.android.util.PrefUtil
import javax.inject.Inject

class ABTestingsDataRepository @Inject constructor(val context: Context) : ABTestingsRepository {
    private var valuesMap: Map<String, Boolean>? = null

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val reviewEnabled by lazy { getValue(ABTest.Review) }
    private val fanVideoAdEnabled by lazy { getValue(ABTest.FanVideoAd) }
    private val newChannelEditButtonDesignEnabled by lazy { getValue(ABTest.EnableNewChannelEditButtonDesign) }
    private val acceptVideoAdsEnabled by lazy { getValue(ABTest.EnableAcceptVideoAds) }
    private val excludeEspInArticleEnabled by lazy { getValue(ABTest.EnableExcludeEspInArticle) }
    private val headlineTwoLinesEnabled by lazy { getValue(ABTest.EnableHeadlineTwoLines) }
    private val rainRadarNativeEnabled by lazy { getValue(ABTest.EnableRainRadarNative) }
    private val weatherOverlayAdEnabled by lazy { getValue(ABTest.EnableWeatherOverlayAd) }
    private val morningOverlayAdEnabled by lazy { getValue(ABTest.EnableMorningOverlayAd) }

    override fun getValue(abTest: ABTest): Boolean {
        //デバッグオプションから上書きされている場合は、この値
        if (isStagingOrQa() && preferences.contains("ab_test_debug_option_${abTest.key}")) {
            return preferences.getBoolean("ab_test_debug_option_${abTest.key}", abTest.defaultValue)
        }
        // A key absent from the map gives null and falls through: with an empty or null map and
        // nothing saved, the result is abTest.defaultValue.
        return valuesMap?.get(abTest.key)
            ?: preferences.getBoolean("ab_test_${abTest.key}", abTest.defaultValue)
    }

    /**
     * Only read back by getValue on staging or QA builds; apply updates the in-memory preferences
     * at once and writes to disk later.
     */
    override fun setDebugValue(abTest: ABTest, value: Boolean) {
        preferences.edit().putBoolean("ab_test_debug_option_${abTest.key}", value).apply()
    }

    override fun isReviewEnabled(): Boolean = reviewEnabled

    override fun isFanVideoAdEnabled(): Boolean = fanVideoAdEnabled

    override fun isNewChannelEditButtonDesignEnabled(): Boolean = newChannelEditButtonDesignEnabled

    override fun isAcceptVideoAdsEnabled(): Boolean = acceptVideoAdsEnabled

    override fun isExcludeSspInArticle(): Boolean = excludeEspInArticleEnabled

    override fun isHeadlineTwoLinesEnabled(): Boolean = headlineTwoLinesEnabled

    override fun isRainRadarNativeEnabled(): Boolean = rainRadarNativeEnabled

    override fun isWeatherOverlayAdEnabled(): Boolean = weatherOverlayAdEnabled

    override fun isMorningOverlayAdEnabled(): Boolean = morningOverlayAdEnabled

    override fun isNewCharOnboardingEnabled(): Boolean = getValue(ABTest.EnableNewCharOnboarding)

    override val isBranodexPointForLiveEnabled: Boolean
        get() = getValue(ABTest.EnableBranodexPointForLive)

    override fun getValues() = valuesMap ?: emptyMap()

    override fun setValues(ab: Map<String, Boolean>) {
        valuesMap = ab
        // Keys in ab matching no ABTest stay in valuesMap but are not saved; an ABTest missing
        // from ab is saved with its default.
        ABTest.values().forEach {
            PrefUtil.setBoolean(context, "ab_test_${it.key}", ab[it.key] ?: it.defaultValue)
        }
    }
}
