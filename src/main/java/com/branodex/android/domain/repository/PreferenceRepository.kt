/*
 * Defines the app's key-value settings store as an interface. Plain vars hold values that are read
 * and written freely, while read-only vals are paired with explicit setter methods so that writes
 * go through a named call. Flags cover tutorials, coach marks, popups, tabs and ads, alongside
 * stored ids, tokens, and playback and video settings. Per-item caches are keyed by article, live
 * cell, quiz or challenge id. The nested FontZoom enum ties each zoom step to its logging target
 * and schema font size, and hasKey, remove and clear work on raw keys beneath the typed members.
 */
package com.branodex.android.domain.repository

import android.location.Location
import com.branodex.android.entity.VideoSetting
import com.branodex.android.entity.log.Target
import com.branodex.client.schema.log.ClickFontZoom.FontSize
import com.branodex.client.schema.log.SwitchAudioPlayOrder

interface PreferenceRepository {

    /**
     * Each step carries a text scale factor and a log target; for example, LARGE scales text by
     * 1.25. The target's type is the log entity Location, not the android.location.Location used
     * by debugImageCellLocation further down.
     */
    enum class FontZoom(val zoom: Float, val logTarget: com.branodex.android.entity.log.Location) {
        EXTRA_SMALL(0.7f, Target.FontSizeExtraSmall),
        SMALL(0.85f, Target.FontSizeSmall),
        REGULAR(1.0f, Target.FontSizeRegular),
        LARGE(1.25f, Target.FontSizeLarge),
        EXTRA_LARGE(1.5f, Target.FontSizeExtraLarge);

        /**
         * The when is an exhaustive expression with no else branch, so adding a FontZoom constant
         * stops compilation until the new constant is mapped here.
         */
        fun toLogFontSize(): FontSize {
            return when (this) {
                EXTRA_SMALL -> FontSize.ExtraSmall
                SMALL -> FontSize.Small
                REGULAR -> FontSize.Regular
                LARGE -> FontSize.Large
                EXTRA_LARGE -> FontSize.ExtraLarge
            }
        }
    }

    var initedTabPreference: Boolean
    var hasLocationLogSend: Boolean

    fun setLocation(latitude: Float, longitude: Float)
    val location: Pair<Float, Float>?

    fun setShownPopup(id: String)
    val shownPopup: Set<String>

    fun setLikeArticleCache(id: Long, isLike: Boolean)
    fun isLikeArticle(articleId: Long): Boolean

    var tutorialCompleted: Boolean
    fun isAreaSettingsSet(): Boolean
    fun hasAlreadyShownAudioTutorial(): Boolean
    fun setAlreadyShownAudioTutorial()
    fun setAreaSettings(areaSettingsRegistered: Boolean)
    fun hasAlreadyShownAboutBranodexPoint(): Boolean
    fun setAlreadyShownAboutBranodexPoint()
    val registrationId: String?
    fun setRegistrationId(registrationId: String)
    var registrationIdSuccessfullySent: Boolean
    var gcmAppVersion: Int
    var gcmOsVersion: Int
    val registrationUserId: String?
    fun setRegistrationUserId(userId: String)
    /**
     * Because of the default argument, a call with no arguments marks the coupon tab as shown;
     * passing false records it as not shown.
     */
    fun setShownCouponBottomTab(isShown: Boolean = true)
    var userId: String
    val legacyTutorialCompleted: Boolean
    var firstLaunchTime: Long
    fun getIsTrail(): Boolean
    fun setIsTrail(isTrail: Boolean)
    /**
     * Read-only here; the count changes only through increaseLaunchCount.
     */
    val launchCount: Int
    fun increaseLaunchCount()
    var userDeleted: Boolean
    var audioPlaySpeed: Float
    var audioPlayOrder: SwitchAudioPlayOrder.AudioPlayOrder
    fun hasAlreadyCheckedAudioOrderGuide(): Boolean
    fun setAlreadyCheckedAudioOrderGuide()
    var oneDayReturnEventSent: Boolean
    val isGpsPermissionChecked: Boolean
    fun setGpsPermissionChecked(isChecked: Boolean)
    var articleOverlayAdLayout: Int
    val lastShareService: String?
    fun setLastShareService(service: String)
    val twitterAccessToken: String?
    fun setTwitterAccessToken(accessToken: String)
    val twitterTokenSecret: String?
    fun setTwitterTokenSecret(tokenSecret: String)
    var fontZoom: FontZoom
    var autoPlaySetting: String
    var displayedFollowedChannelIdSet: Set<String>
    var displayedPickUpChannelIdSet: Set<String>
    var weatherPlace: String?
    val isShownCouponBottomTab: Boolean
    var isCoachMaskGuideHeadlineDisplayed: Boolean
    var isCoachMaskGuideChannelDisplayed: Boolean
    var isCoachMaskGuideSwipeDisplayed: Boolean
    var videoAdAutoPlay: VideoSetting.AutoPlay
    fun shouldShowAd(): Boolean
    fun setShouldShowAd(shouldShowAd: Boolean)
    fun shouldShowArticleAd(): Boolean
    fun setShouldShowArticleAd(shouldShowAd: Boolean)
    var addedChannelIdSet: Set<String>
    fun isShownFortuneBottomTab(): Boolean
    /**
     * Like setShownCouponBottomTab, calling it without an argument records the tab as shown.
     */
    fun setShownFortuneBottomTab(isShown: Boolean = true)
    var liveBackgroundPlaySetting: VideoSetting.LiveBackgroundPlay
    fun getLiveCellToastClosed(liveVideoCellId: Long): Boolean
    fun setLiveCellToastClosed(liveVideoCellId: Long)
    fun hasLiveQuizViewed(quizId: String): Boolean
    fun setLiveQuizViewed(quizId: String, viewed: Boolean)
    var liveUserName: String?
    var alogDataLastSendTime: Long
    fun getConversionDeepLink(): String?
    fun setConversionDeepLink(deepLink: String?)
    val authToken: String?
    fun setAuthToken(authToken: String)
    var isOptOutDisabled: Boolean
    val enabledIconBadge: Boolean
    fun setEnabledIconBagge(enabled: Boolean)
    val debugImageCellLocation: Location?
    fun hasKey(key: String): Boolean
    fun remove(key: String)
    fun clear()
    fun setAlreadyShownChallenge(challengeId: String, shown: Boolean)
}
