package com.branodex.android.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.preference.PreferenceManager

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.VideoSetting
import com.branodex.android.util.PrefUtil

import javax.inject.Inject

/**
 * Keeps app settings in four SharedPreferences files: the default file, a GCM file, a weather file
 * and an encrypted file. Every write uses apply(), so the value is visible in memory at once and
 * reaches disk later.
 */
class PreferenceDataRepository @Inject constructor(val context: Context) : PreferenceRepository {

    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val gcmPreferences: SharedPreferences = context.getSharedPreferences("BrowseNewsTabsActivityGCMProps", Context.MODE_PRIVATE)

    private val weatherPreferences: SharedPreferences = context.getSharedPreferences("branodex_weather_preference", Context.MODE_PRIVATE)

    /**
     * The encrypted file and its Keystore master key are only created on first use, so building
     * this repository does not touch the Keystore.
     */
    private val encryptedPreferences: SharedPreferences by lazy {
        EncryptedSharedPreferences.create(
            "encrypted_preferences",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Wipes every file this repository uses, plus an AWS credential file that is opened only here.
     * Listing encryptedPreferences forces its lazy creation even if it was never used.
     */
    override fun clear() {
        listOf(
            defaultPreferences,
            weatherPreferences,
            encryptedPreferences,
            context.getSharedPreferences("branodex_aws_credential_preference", Context.MODE_PRIVATE),
            context.getSharedPreferences("BrowseNewsTabsActivityGCMProps", Context.MODE_PRIVATE)
        ).forEach { it.edit().clear().apply() }
    }

    /**
     * The non-null default means an absent key yields the empty set, which is what makes the !!
     * hold.
     */
    override fun getAddedChannelIdSet(): Set<String> =
        defaultPreferences.getStringSet("channelnavigation_added_channel_id_set", emptySet())!!

    override fun setAddedChannelIdSet(idSet: Set<String>) {
        defaultPreferences.edit().putStringSet("channelnavigation_added_channel_id_set", idSet).apply()
    }

    override fun getArticleOverlayAdLayout(): Int = defaultPreferences.getInt("article_overlay_ad_layout", 0)

    override fun setArticleOverlayAdLayout(layout: Int) {
        defaultPreferences.edit().putInt("article_overlay_ad_layout", layout).apply()
    }

    override fun getAuthToken(): String? = defaultPreferences.getString("auth_token", null)

    override fun setAuthToken(authToken: String) {
        defaultPreferences.edit().putString("auth_token", authToken).apply()
    }

    override fun getAutoPlaySetting(): String =
        defaultPreferences.getString("video_auto_play_setting", "")!!

    override fun setAutoPlaySetting(newValue: String) {
        defaultPreferences.edit().putString("video_auto_play_setting", newValue).apply()
    }

    /**
     * Returns fixed coordinates only while the debug flag is on, and null otherwise.
     */
    override fun getDebugImageCellLocation(): Location? {
        if (defaultPreferences.getBoolean("pref_force_image_cell_location", false)) {
            return Location("").apply {
                latitude = 33.590188
                longitude = 130.420685
            }
        }
        return null
    }

    override fun getDisplayedFollowedChannelIdSet(): Set<String> =
        defaultPreferences.getStringSet("channelnavigation_displayed_followed_channel_id_set", emptySet())!!

    override fun setDisplayedFollowedChannelIdSet(idSet: Set<String>) {
        defaultPreferences.edit().putStringSet("channelnavigation_displayed_followed_channel_id_set", idSet)
            .apply()
    }

    override fun getDisplayedPickUpChannelIdSet(): Set<String> =
        defaultPreferences.getStringSet("channelnavigation_displayed_pick_up_channel_id_set", emptySet())!!

    override fun setDisplayedPickUpChannelIdSet(idSet: Set<String>) {
        defaultPreferences.edit().putStringSet("channelnavigation_displayed_pick_up_channel_id_set", idSet)
            .apply()
    }

    override fun getFirstLaunchTime(): Long = defaultPreferences.getLong("first_launch_date", 0L)

    override fun setFirstLaunchTime(time: Long) {
        defaultPreferences.edit().putLong("first_launch_date", time).apply()
    }

    /**
     * An absent key falls back to REGULAR. valueOf throws IllegalArgumentException if the stored
     * string is not a FontZoom constant name.
     */
    override fun getFontZoom(): PreferenceRepository.FontZoom {
        val value = defaultPreferences.getString("font_size", PreferenceRepository.FontZoom.REGULAR.name)
            ?: PreferenceRepository.FontZoom.REGULAR.name
        return PreferenceRepository.FontZoom.valueOf(value)
    }

    override fun setFontZoom(fontZoom: PreferenceRepository.FontZoom) {
        defaultPreferences.edit().putString("font_size", fontZoom.name).apply()
    }

    /**
     * Int.MIN_VALUE signals that no version has been stored yet.
     */
    override fun getGcmAppVersion(): Int = gcmPreferences.getInt("appVersion", Int.MIN_VALUE)

    override fun setGcmAppVersion(appVersion: Int) {
        gcmPreferences.edit().putInt("appVersion", appVersion).apply()
    }

    override fun getGcmOsVersion(): Int = gcmPreferences.getInt("osVersion", Int.MIN_VALUE)
    override fun setGcmOsVersion(osVersion: Int) {
        gcmPreferences.edit().putInt("osVersion", osVersion).apply()
    }

    override fun getHasLocationLogSend(): Boolean = defaultPreferences.getBoolean("location_log_send", false)

    override fun setHasLocationLogSend(logSend: Boolean) {
        defaultPreferences.edit().putBoolean("location_log_send", logSend).apply()
    }

    override fun getInitedTabPreference(): Boolean = defaultPreferences.getBoolean("inited_tab_preference", false)

    override fun setInitedTabPreference(inited: Boolean) {
        defaultPreferences.edit().putBoolean("inited_tab_preference", true).apply()
    }

    /**
     * Treated as a trial when the key is absent.
     */
    override fun getIsTrail(): Boolean = defaultPreferences.getBoolean("it_trial", true)

    override fun setIsTrail(isTrail: Boolean) {
        defaultPreferences.edit().putBoolean("it_trial", isTrail).apply()
    }

    override fun getLastShareService(): String? = defaultPreferences.getString("last_share_service_name", null)

    override fun setLastShareService(service: String) {
        defaultPreferences.edit().putString("last_share_service_name", service).apply()
    }

    override fun getLaunchCount(): Int = defaultPreferences.getInt("launch_count", 0)

    override fun getLegacyTutorialCompleted(): Boolean = defaultPreferences.getBoolean("started_terms_confirmation", false)

    override fun getOneDayReturnEventSent(): Boolean = defaultPreferences.getBoolean("is_send_one_day_return_event", false)

    override fun setOneDayReturnEventSent(eventSent: Boolean) {
        defaultPreferences.edit().putBoolean("is_send_one_day_return_event", eventSent).apply()
    }

    override fun getRegistrationId(): String? = gcmPreferences.getString("registrationId", null)

    override fun setRegistrationId(registrationId: String) {
        gcmPreferences.edit().putString("registrationId", registrationId).apply()
    }

    override fun getRegistrationIdSuccessfullySent(): Boolean =
        gcmPreferences.getBoolean("registrationIdSentSuccessfully", false)

    override fun setRegistrationIdSuccessfullySent(sent: Boolean) {
        gcmPreferences.edit().putBoolean("registrationIdSentSuccessfully", sent).apply()
    }

    override fun getRegistrationUserId(): String? = gcmPreferences.getString("userId", null)

    override fun setRegistrationUserId(userId: String) {
        gcmPreferences.edit().putString("userId", userId).apply()
    }

    /**
     * Absent key yields an empty set rather than null.
     */
    override fun getShownPopup(): Set<String> = defaultPreferences.getStringSet("shown_popups", null) ?: emptySet()

    override fun getTutorialCompleted(): Boolean = defaultPreferences.getBoolean("tutorial_completed", false)

    override fun setTutorialCompleted(tutorialCompleted: Boolean) {
        defaultPreferences.edit().putBoolean("tutorial_completed", tutorialCompleted).apply()
    }

    override fun getTwitterAccessToken(): String? = encryptedPreferences.getString("twitter_access_token", null)

    override fun setTwitterAccessToken(accessToken: String) {
        encryptedPreferences.edit().putString("twitter_access_token", accessToken).apply()
    }

    override fun getTwitterTokenSecret(): String? = encryptedPreferences.getString("twitter_token_secret", null)

    override fun setTwitterTokenSecret(tokenSecret: String) {
        encryptedPreferences.edit().putString("twitter_token_secret", tokenSecret).apply()
    }

    override fun getUserDeleted(): Boolean = defaultPreferences.getBoolean("user_deleted", false)

    override fun setUserDeleted(userDeleted: Boolean) {
        defaultPreferences.edit().putBoolean("user_deleted", userDeleted).apply()
    }

    override fun getUserId(): String = defaultPreferences.getString("id", "null") ?: ""

    override fun setUserId(userId: String) {
        defaultPreferences.edit().putString("id", userId).apply()
    }

    /**
     * An absent key means Auto. A stored name that matches no AutoPlay constant makes valueOf
     * throw.
     */
    override fun getVideoAdAutoPlay(): VideoSetting.AutoPlay {
        val value = defaultPreferences.getString(
            "video_ad_auto_play",
            null
        ) ?: VideoSetting.AutoPlay.Auto.name
        return VideoSetting.AutoPlay.valueOf(value)
    }

    override fun setVideoAdAutoPlay(autoPlay: VideoSetting.AutoPlay) {
        defaultPreferences.edit().putString("video_ad_auto_play", autoPlay.name).apply()
    }

    override fun getWeatherPlace(): String? = weatherPreferences.getString("branodex_weather_place", null)

    override fun setWeatherPlace(weatherPlace: String?) {
        // Passing null to putString removes the key, so a later get returns null.
        weatherPreferences.edit().putString("branodex_weather_place", weatherPlace).apply()
    }

    override fun hasKey(key: String): Boolean {
        return defaultPreferences.contains(key)
    }

    /**
     * Reads the count (0 when unset) and writes it plus one, so the first call stores 1. The read
     * and the write are separate steps.
     */
    override fun increaseLaunchCount() {
        defaultPreferences.edit().putInt("launch_count", getLaunchCount() + 1).apply()
    }

    override fun isAreaSettingsSet(): Boolean =
        defaultPreferences.getBoolean("area_settings_set", false)

    override fun isGpsPermissionChecked(): Boolean =
        defaultPreferences.getBoolean("started_gps_permission_check", false)

    override fun setGpsPermissionChecked(isChecked: Boolean) {
        defaultPreferences.edit().putBoolean("started_gps_permission_check", isChecked).apply()
    }

    override fun isLikeArticle(articleId: Long): Boolean {
        // One key per article, e.g. id 42 gives "is_like_article:42". It must match the format
        // used in setLikeArticleCache.
        val key = String.format("is_like_article:%d", articleId)
        return defaultPreferences.getBoolean(key, false)
    }

    override fun isOptOutDisabled(): Boolean = defaultPreferences.getBoolean("opt_out", false)

    override fun setOptOutDisabled(optOut: Boolean) {
        defaultPreferences.edit().putBoolean("opt_out", optOut).apply()
    }

    /**
     * Copies the set before adding, because the set returned by getStringSet must not be modified.
     * Adding an id that is already present leaves the stored set unchanged.
     */
    override fun setShownPopup(id: String) {
        val shownNoticeIds = getShownPopup().toMutableSet()
        shownNoticeIds.add(id)
        defaultPreferences.edit().putStringSet("shown_popups", shownNoticeIds).apply()
    }

    override fun isShownFortuneBottomTab(): Boolean =
        defaultPreferences.getBoolean("shown_fortune_bottom_tab", false)

    override fun setShownFortuneBottomTab(isShown: Boolean) {
        defaultPreferences.edit().putBoolean("shown_fortune_bottom_tab", isShown).apply()
    }

    override fun remove(key: String) {
        defaultPreferences.edit().remove(key).apply()
    }

    override fun setAreaSettings(set: Boolean) {
        defaultPreferences.edit().putBoolean("area_settings_set", set).apply()
    }

    override fun setLikeArticleCache(id: Long, isLike: Boolean) {
        // The key format must match isLikeArticle.
        defaultPreferences.edit().putBoolean(String.format("is_like_article:%d", id), isLike).apply()
    }

    override fun setShouldShowAd(shouldShowAd: Boolean) {
        defaultPreferences.edit().putBoolean("should_show_ad", shouldShowAd).apply()
    }

    override fun setShouldShowArticleAd(shouldShowAd: Boolean) {
        defaultPreferences.edit().putBoolean("should_show_article_ad", shouldShowAd).apply()
    }

    /**
     * In staging or QA builds the debug key can force this to true but never to false.
     */
    override fun shouldShowAd(): Boolean {
        return defaultPreferences.getBoolean("should_show_ad", false)
            .let { flag -> if (isStagingOrQa()) flag || PrefUtil.getBoolean(context, "debug_pref_key_should_show_ad", false) else flag }
    }

    /**
     * This shares the same debug key as shouldShowAd, so one debug switch turns on both.
     */
    override fun shouldShowArticleAd(): Boolean {
        return defaultPreferences.getBoolean("should_show_article_ad", false)
            .let { flag ->
                if (isStagingOrQa()) flag || PrefUtil.getBoolean(
                    context,
                    "debug_pref_key_should_show_ad",
                    false
                ) else flag
            }
    }
}
