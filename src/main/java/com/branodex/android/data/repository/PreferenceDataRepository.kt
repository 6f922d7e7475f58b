/*
 * Stores app settings and one-off UI flags as key-value pairs across five SharedPreferences
 * stores: the default store, a push-registration store, a weather store, an encrypted store for
 * the Twitter tokens, and a credential store that only clear() touches. Most members are a getter
 * and setter pair over one key. The getter's default is what callers see before anything has been
 * written. Writes go through apply(), so the in-memory value changes at once and the disk write
 * finishes in the background. Some keys end with an id, which gives one flag per article, live
 * cell, quiz or challenge.
 */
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
import com.branodex.client.schema.log.SwitchAudioPlayOrder

import javax.inject.Inject

/**
 * The injected context opens every store and is also passed to PrefUtil for the debug ad override
 * in shouldShowAd and shouldShowArticleAd.
 */
class PreferenceDataRepository @Inject constructor(val context: Context) : PreferenceRepository {

    /**
     * Holds nearly every key in this class; hasKey and remove act on this store and no other.
     */
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Push registration state: app and OS version, registration id, user id and whether the id was
     * sent.
     */
    private val gcmPreferences: SharedPreferences = context.getSharedPreferences("BrowseNewsTabsActivityGCMProps", Context.MODE_PRIVATE)

    /**
     * Holds only the weather place.
     */
    private val weatherPreferences: SharedPreferences = context.getSharedPreferences("branodex_weather_preference", Context.MODE_PRIVATE)

    /**
     * Built on first access, so the keystore key lookup and file setup are paid only by code that
     * touches the Twitter tokens or clear(). MasterKeys.getOrCreate reuses the AES256-GCM master
     * key if it already exists. Key names use deterministic AES256-SIV so that lookups by name
     * still match, and values use AES256-GCM.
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
     * Empties all five stores. The credential and push stores are opened again by name, which
     * refers to the same files that gcmPreferences uses. Listing encryptedPreferences here creates
     * it if nothing has used it yet.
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
     * The empty-set default keeps the !! from failing when the key is absent. A new set must be
     * assigned to change the value, because the returned set must not be edited in place.
     */
    override var addedChannelIdSet: Set<String>
        get() = defaultPreferences.getStringSet("channelnavigation_added_channel_id_set", emptySet())!!
        set(idSet) {
            defaultPreferences.edit().putStringSet("channelnavigation_added_channel_id_set", idSet).apply()
        }

    override var articleOverlayAdLayout: Int
        get() = defaultPreferences.getInt("article_overlay_ad_layout", 0)
        set(layout) {
            defaultPreferences.edit().putInt("article_overlay_ad_layout", layout).apply()
        }

    /**
     * Reads true until setEnabledIconBagge(false) is called.
     */
    override val enabledIconBadge: Boolean
        get() = defaultPreferences.getBoolean("key_enable_icon_badge", true)

    override fun setEnabledIconBagge(enabled: Boolean) {
        defaultPreferences.edit().putBoolean("key_enable_icon_badge", enabled).apply()
    }

    override val authToken: String?
        get() = defaultPreferences.getString("auth_token", null)

    override fun setAuthToken(authToken: String) {
        defaultPreferences.edit().putString("auth_token", authToken).apply()
    }

    override var autoPlaySetting: String
        get() =
            defaultPreferences.getString("video_auto_play_setting", "")!!
        set(newValue) {
            defaultPreferences.edit().putString("video_auto_play_setting", newValue).apply()
        }

    /**
     * Returns a fixed coordinate when the pref_force_image_cell_location switch is on, and null
     * otherwise.
     */
    override val debugImageCellLocation: Location?
        get() {
            if (defaultPreferences.getBoolean("pref_force_image_cell_location", false)) {
                return Location("").apply {
                    latitude = 33.590188
                    longitude = 130.420685
                }
            }
            return null
        }

    override var displayedFollowedChannelIdSet: Set<String>
        get() =
            defaultPreferences.getStringSet("channelnavigation_displayed_followed_channel_id_set", emptySet())!!
        set(idSet) {
            defaultPreferences.edit().putStringSet("channelnavigation_displayed_followed_channel_id_set", idSet)
                .apply()
        }

    override var displayedPickUpChannelIdSet: Set<String>
        get() =
            defaultPreferences.getStringSet("channelnavigation_displayed_pick_up_channel_id_set", emptySet())!!
        set(idSet) {
            defaultPreferences.edit().putStringSet("channelnavigation_displayed_pick_up_channel_id_set", idSet)
                .apply()
        }

    /**
     * Reads 0 until a time is written. The value is stored under first_launch_date.
     */
    override var firstLaunchTime: Long
        get() = defaultPreferences.getLong("first_launch_date", 0L)
        set(time) {
            defaultPreferences.edit().putLong("first_launch_date", time).apply()
        }

    /**
     * A missing key and a null string both resolve to REGULAR.
     */
    override var fontZoom: PreferenceRepository.FontZoom
        get() {
            val value = defaultPreferences.getString("font_size", PreferenceRepository.FontZoom.REGULAR.name)
                ?: PreferenceRepository.FontZoom.REGULAR.name
            // valueOf throws IllegalArgumentException if the stored text names no FontZoom
            // constant.
            return PreferenceRepository.FontZoom.valueOf(value)
        }
        set(fontZoom) {
            defaultPreferences.edit().putString("font_size", fontZoom.name).apply()
        }

    /**
     * Reads Int.MIN_VALUE until the first write, so the value is never confused with a version
     * that was actually stored.
     */
    override var gcmAppVersion: Int
        get() = gcmPreferences.getInt("appVersion", Int.MIN_VALUE)
        set(appVersion) {
            gcmPreferences.edit().putInt("appVersion", appVersion).apply()
        }

    override var gcmOsVersion: Int
        get() = gcmPreferences.getInt("osVersion", Int.MIN_VALUE)
        set(osVersion) {
            gcmPreferences.edit().putInt("osVersion", osVersion).apply()
        }

    override var hasLocationLogSend: Boolean
        get() = defaultPreferences.getBoolean("location_log_send", false)
        set(logSend) {
            defaultPreferences.edit().putBoolean("location_log_send", logSend).apply()
        }

    override var initedTabPreference: Boolean
        get() = defaultPreferences.getBoolean("inited_tab_preference", false)
        set(inited) {
            defaultPreferences.edit().putBoolean("inited_tab_preference", inited).apply()
        }

    /**
     * Reads true until setIsTrail(false) is written.
     */
    override fun getIsTrail(): Boolean = defaultPreferences.getBoolean("it_trial", true)

    override fun setIsTrail(isTrail: Boolean) {
        defaultPreferences.edit().putBoolean("it_trial", isTrail).apply()
    }

    override val lastShareService: String?
        get() = defaultPreferences.getString("last_share_service_name", null)

    override fun setLastShareService(service: String) {
        defaultPreferences.edit().putString("last_share_service_name", service).apply()
    }

    /**
     * Read-only here; only increaseLaunchCount changes it.
     */
    override val launchCount: Int
        get() = defaultPreferences.getInt("launch_count", 0)

    /**
     * Read-only in this class, from the started_terms_confirmation key. This class has no setter
     * for it.
     */
    override val legacyTutorialCompleted: Boolean
        get() = defaultPreferences.getBoolean("started_terms_confirmation", false)

    override var oneDayReturnEventSent: Boolean
        get() = defaultPreferences.getBoolean("is_send_one_day_return_event", false)
        set(eventSent) {
            defaultPreferences.edit().putBoolean("is_send_one_day_return_event", eventSent).apply()
        }

    /**
     * Reads null until setRegistrationId is called. The id shares the push store with the sent
     * flag and the user id.
     */
    override val registrationId: String?
        get() = gcmPreferences.getString("registrationId", null)

    override fun setRegistrationId(registrationId: String) {
        gcmPreferences.edit().putString("registrationId", registrationId).apply()
    }

    override var registrationIdSuccessfullySent: Boolean
        get() =
            gcmPreferences.getBoolean("registrationIdSentSuccessfully", false)
        set(sent) {
            gcmPreferences.edit().putBoolean("registrationIdSentSuccessfully", sent).apply()
        }

    override val registrationUserId: String?
        get() = gcmPreferences.getString("userId", null)

    override fun setRegistrationUserId(userId: String) {
        gcmPreferences.edit().putString("userId", userId).apply()
    }

    /**
     * Uses a null default and then maps null to an empty set, so callers never receive null.
     */
    override val shownPopup: Set<String>
        get() = defaultPreferences.getStringSet("shown_popups", null) ?: emptySet()

    override var tutorialCompleted: Boolean
        get() = defaultPreferences.getBoolean("tutorial_completed", false)
        set(tutorialCompleted) {
            defaultPreferences.edit().putBoolean("tutorial_completed", tutorialCompleted).apply()
        }

    /**
     * Each read decrypts the value. The first read also creates the encrypted store.
     */
    override val twitterAccessToken: String?
        get() = encryptedPreferences.getString("twitter_access_token", null)

    override fun setTwitterAccessToken(accessToken: String) {
        encryptedPreferences.edit().putString("twitter_access_token", accessToken).apply()
    }

    override val twitterTokenSecret: String?
        get() = encryptedPreferences.getString("twitter_token_secret", null)

    override fun setTwitterTokenSecret(tokenSecret: String) {
        encryptedPreferences.edit().putString("twitter_token_secret", tokenSecret).apply()
    }

    override var userDeleted: Boolean
        get() = defaultPreferences.getBoolean("user_deleted", false)
        set(userDeleted) {
            defaultPreferences.edit().putBoolean("user_deleted", userDeleted).apply()
        }

    override var userId: String
        get() = defaultPreferences.getString("id", "null") ?: ""
        set(userId) {
            defaultPreferences.edit().putString("id", userId).apply()
        }

    /**
     * Reads Auto when nothing is stored.
     */
    override var videoAdAutoPlay: VideoSetting.AutoPlay
        get() {
            val value = defaultPreferences.getString(
                "video_ad_auto_play",
                null
            ) ?: VideoSetting.AutoPlay.Auto.name
            // A stored name that matches no AutoPlay constant makes valueOf throw instead of
            // falling back.
            return VideoSetting.AutoPlay.valueOf(value)
        }
        set(autoPlay) {
            defaultPreferences.edit().putString("video_ad_auto_play", autoPlay.name).apply()
        }

    override var weatherPlace: String?
        get() = weatherPreferences.getString("branodex_weather_place", null)
        set(weatherPlace) {
            weatherPreferences.edit().putString("branodex_weather_place", weatherPlace).apply()
        }

    /**
     * Checks only the default store, so keys in the push, weather or encrypted stores report
     * false.
     */
    override fun hasKey(key: String): Boolean {
        return defaultPreferences.contains(key)
    }

    override fun increaseLaunchCount() {
        // Reads the current count and then stores that count plus one. For example, 0 on a fresh
        // install becomes 1, and the next call writes 2.
        defaultPreferences.edit().putInt("launch_count", launchCount + 1).apply()
    }

    override fun isAreaSettingsSet(): Boolean =
        defaultPreferences.getBoolean("area_settings_set", false)

    override val isGpsPermissionChecked: Boolean
        get() =
            defaultPreferences.getBoolean("started_gps_permission_check", false)

    override fun setGpsPermissionChecked(isChecked: Boolean) {
        defaultPreferences.edit().putBoolean("started_gps_permission_check", isChecked).apply()
    }

    override fun isLikeArticle(articleId: Long): Boolean {
        // Builds one key per article. For example, id 42 gives is_like_article:42, which is the
        // same key that setLikeArticleCache writes.
        val key = String.format("is_like_article:%d", articleId)
        return defaultPreferences.getBoolean(key, false)
    }

    override var isOptOutDisabled: Boolean
        get() = defaultPreferences.getBoolean("opt_out", false)
        set(optOut) {
            defaultPreferences.edit().putBoolean("opt_out", optOut).apply()
        }

    override fun setShownPopup(id: String) {
        // Copies the stored set before adding, because the set that getStringSet returns must not
        // be modified. A new set also makes putStringSet see a change. Adding an id that is
        // already present leaves the set as it was.
        val shownNoticeIds = shownPopup.toMutableSet()
        shownNoticeIds.add(id)
        defaultPreferences.edit().putStringSet("shown_popups", shownNoticeIds).apply()
    }

    override fun isShownFortuneBottomTab(): Boolean =
        defaultPreferences.getBoolean("shown_fortune_bottom_tab", false)

    override fun setShownFortuneBottomTab(isShown: Boolean) {
        defaultPreferences.edit().putBoolean("shown_fortune_bottom_tab", isShown).apply()
    }

    /**
     * Deletes from the default store only. For example, remove("is_like_article:42") resets that
     * article's like flag.
     */
    override fun remove(key: String) {
        defaultPreferences.edit().remove(key).apply()
    }

    override fun setAreaSettings(areaSettingsRegistered: Boolean) {
        defaultPreferences.edit().putBoolean("area_settings_set", areaSettingsRegistered).apply()
    }

    override fun setLikeArticleCache(id: Long, isLike: Boolean) {
        // The key format must stay the same as in isLikeArticle, or the like flags written here
        // will no longer be found.
        defaultPreferences.edit().putBoolean(String.format("is_like_article:%d", id), isLike).apply()
    }

    override fun setShouldShowAd(shouldShowAd: Boolean) {
        defaultPreferences.edit().putBoolean("should_show_ad", shouldShowAd).apply()
    }

    override fun setShouldShowArticleAd(shouldShowAd: Boolean) {
        defaultPreferences.edit().putBoolean("should_show_article_ad", shouldShowAd).apply()
    }

    /**
     * Outside staging or QA builds, only the stored flag counts. In those builds, the debug key
     * can force true. For example, a stored false with the debug pref true returns true.
     */
    override fun shouldShowAd(): Boolean {
        return defaultPreferences.getBoolean("should_show_ad", false)
            .let { flag -> if (isStagingOrQa()) flag || PrefUtil.getBoolean(context, "debug_pref_key_should_show_ad", false) else flag }
    }

    /**
     * Uses the same debug key as shouldShowAd, so one debug switch forces both kinds of ad on.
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

    override fun setLocation(latitude: Float, longitude: Float) {
        // Both coordinates go into one editor before apply(), so they are stored together.
        defaultPreferences.edit()
            .putFloat("location_latitude", latitude)
            .putFloat("location_longitude", longitude)
            .apply()
    }

    /**
     * Null until setLocation has stored both coordinates.
     */
    override val location: Pair<Float, Float>?
        get() {
            if (!defaultPreferences.contains("location_latitude") || !defaultPreferences.contains("location_longitude")) {
                return null
            }
            // Both keys were confirmed present above, so the 0f defaults are never returned as a
            // coordinate.
            return defaultPreferences.getFloat("location_latitude", 0f) to
                defaultPreferences.getFloat("location_longitude", 0f)
        }

    override fun hasAlreadyShownAudioTutorial(): Boolean =
        defaultPreferences.getBoolean("already_shown_audio_tutorial", false)

    /**
     * Only ever writes true. Only clear() or remove(key) can undo it.
     */
    override fun setAlreadyShownAudioTutorial() {
        defaultPreferences.edit().putBoolean("already_shown_audio_tutorial", true).apply()
    }

    override fun hasAlreadyShownAboutBranodexPoint(): Boolean =
        defaultPreferences.getBoolean("already_shown_about_branodex_point", false)

    override fun setAlreadyShownAboutBranodexPoint() {
        defaultPreferences.edit().putBoolean("already_shown_about_branodex_point", true).apply()
    }

    override fun setShownCouponBottomTab(isShown: Boolean) {
        defaultPreferences.edit().putBoolean("shown_coupon_bottom_tab", isShown).apply()
    }

    override val isShownCouponBottomTab: Boolean
        get() = defaultPreferences.getBoolean("shown_coupon_bottom_tab", false)

    /**
     * Playback speed of audio programs; 1.0 until the user picks another.
     */
    override var audioPlaySpeed: Float
        get() = defaultPreferences.getFloat("audio_play_speed", 1.0f)
        set(speed) {
            defaultPreferences.edit().putFloat("audio_play_speed", speed).apply()
        }

    /**
     * Episode order of a program's playlist; newest first (Descending) until the user changes it.
     * A stored name that matches no order falls back to the same default.
     */
    override var audioPlayOrder: SwitchAudioPlayOrder.AudioPlayOrder
        get() {
            val name = defaultPreferences.getString("audio_play_order", null)
            return SwitchAudioPlayOrder.AudioPlayOrder.values().firstOrNull { it.name == name }
                ?: SwitchAudioPlayOrder.AudioPlayOrder.Descending
        }
        set(order) {
            // Stored by constant name, which is what the getter compares against.
            defaultPreferences.edit().putString("audio_play_order", order.name).apply()
        }

    override fun hasAlreadyCheckedAudioOrderGuide(): Boolean =
        defaultPreferences.getBoolean("already_checked_audio_order_guide", false)

    override fun setAlreadyCheckedAudioOrderGuide() {
        defaultPreferences.edit().putBoolean("already_checked_audio_order_guide", true).apply()
    }

    override var isCoachMaskGuideHeadlineDisplayed: Boolean
        get() = defaultPreferences.getBoolean("coach_mask_guide_headline_displayed", false)
        set(displayed) {
            defaultPreferences.edit().putBoolean("coach_mask_guide_headline_displayed", displayed).apply()
        }

    override var isCoachMaskGuideChannelDisplayed: Boolean
        get() = defaultPreferences.getBoolean("coach_mask_guide_channel_displayed", false)
        set(displayed) {
            defaultPreferences.edit().putBoolean("coach_mask_guide_channel_displayed", displayed).apply()
        }

    override var isCoachMaskGuideSwipeDisplayed: Boolean
        get() = defaultPreferences.getBoolean("coach_mask_guide_swipe_displayed", false)
        set(displayed) {
            defaultPreferences.edit().putBoolean("coach_mask_guide_swipe_displayed", displayed).apply()
        }

    /**
     * Live streams keep playing in the background unless the user turned it off.
     */
    override var liveBackgroundPlaySetting: VideoSetting.LiveBackgroundPlay
        get() {
            val value = defaultPreferences.getString("live_background_play_setting", null)
            // Matches on each constant's value field, which is what the setter writes. The
            // constant's name is not used.
            return VideoSetting.LiveBackgroundPlay.values().firstOrNull { it.value == value }
                ?: VideoSetting.LiveBackgroundPlay.Enable
        }
        set(setting) {
            defaultPreferences.edit().putString("live_background_play_setting", setting.value).apply()
        }

    /** One flag per live cell, so closing one toast keeps the others. */
    override fun getLiveCellToastClosed(liveVideoCellId: Long): Boolean =
        defaultPreferences.getBoolean("live_cell_toast_closed:$liveVideoCellId", false)

    /**
     * Writes true only. A closed toast stays closed until clear() or remove runs for this key.
     */
    override fun setLiveCellToastClosed(liveVideoCellId: Long) {
        defaultPreferences.edit().putBoolean("live_cell_toast_closed:$liveVideoCellId", true).apply()
    }

    override fun hasLiveQuizViewed(quizId: String): Boolean =
        defaultPreferences.getBoolean("live_quiz_viewed:$quizId", false)

    /**
     * Unlike the live cell toast flag, this setter can also store false, which marks a quiz as
     * unviewed again.
     */
    override fun setLiveQuizViewed(quizId: String, viewed: Boolean) {
        defaultPreferences.edit().putBoolean("live_quiz_viewed:$quizId", viewed).apply()
    }

    /**
     * Assigning null removes the stored name.
     */
    override var liveUserName: String?
        get() = defaultPreferences.getString("live_user_name", null)
        set(name) {
            defaultPreferences.edit().putString("live_user_name", name).apply()
        }

    /** When the collected alog data was last sent, in epoch milliseconds; 0 before the first send. */
    override var alogDataLastSendTime: Long
        get() = defaultPreferences.getLong("alog_data_last_send_time", 0L)
        set(time) {
            defaultPreferences.edit().putLong("alog_data_last_send_time", time).apply()
        }

    /** The deep link an install referrer brought, kept until it has been reported. */
    override fun getConversionDeepLink(): String? = defaultPreferences.getString("conversion_deep_link", null)

    override fun setConversionDeepLink(deepLink: String?) {
        // putString with null removes the key.
        defaultPreferences.edit().putString("conversion_deep_link", deepLink).apply()
    }

    /**
     * Writes one flag per challenge id, under the key shown_challenge:<id>.
     */
    override fun setAlreadyShownChallenge(challengeId: String, shown: Boolean) {
        defaultPreferences.edit().putBoolean("shown_challenge:$challengeId", shown).apply()
    }
}
