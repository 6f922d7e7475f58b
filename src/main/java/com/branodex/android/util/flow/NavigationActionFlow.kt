/*
 * Turns navigation requests, expressed as FlowAction.NavigationAction values, into calls on
 * ActivityScopedNavigator. Callers pick a destination by building one of the nested data classes
 * or objects below, each holding the URLs, ids, dates and tracking Location values that its target
 * needs. reduce matches the action's concrete type and passes those fields, in a fixed order, to
 * one navigator method. Callback fields such as onNavigationError, onActivityResult and result go
 * to the navigator unchanged, so results or errors come back to whoever built the action.
 */
package com.branodex.android.util.flow

import android.content.Intent
import com.branodex.android.entity.AiComment
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.SwipeTransitionType
import com.branodex.android.entity.WeatherNews
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.Navigator
import com.branodex.client.schema.common.AdPosition
import java.time.ZonedDateTime
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

@Singleton
class NavigationActionFlow(
    private val activityScopedNavigator: ActivityScopedNavigator,
    private val navigator: Navigator,
    private val activity: BaseActivity,
) :
    ReducerActionFlow<FlowAction.NavigationAction>() {
    /**
     * Sets the base flow's coroutine context to the Android main dispatcher, since the navigator
     * calls in reduce open screens and dialogs, which Android expects on the main thread.
     */
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main

    /**
     * Declared as an extension on the action type, so inside reduce this is the action being
     * handled.
     */
    override suspend fun FlowAction.NavigationAction.reduce() {
        // Binding this to item lets each branch smart-cast to its concrete type and read its
        // fields. The when does not cover every NavigationAction, so an action with no branch,
        // whether declared here or elsewhere, reaches the empty else and does nothing, with no
        // error.
        when (val item = this) {
            is NavigateToCachedArticleLink -> activityScopedNavigator.navigateToCachedArticleLink(
                item.url,
                item.location,
                item.referrerUrl,
                item.referrerShareCode,
            )
            is NavigateToReferrerWebView -> activityScopedNavigator.navigateToWebView(
                item.url,
                item.referrerUrl,
                item.referrerShareCode,
            )
            is NavigateToWebView -> activityScopedNavigator.navigateToWebView(
                item.url,
                item.location,
            )
            is NavigateToDeepLink -> activityScopedNavigator.navigateToDeepLink(
                item.url,
                item.location,
                item.source,
            )
            is NavigateToChannelDetail -> activityScopedNavigator.navigateToChannelDetail(
                item.v3ChannelId,
                item.source,
            )
            is NavigateToChannelEdit -> activityScopedNavigator.navigateToChannelEdit(item.source)
            is NavigateToExternalBrowser -> activityScopedNavigator.navigateToExternalBrowser(
                item.url,
                item.onNavigationError,
            )
            is NavigateToExternalVideoPlayer -> activityScopedNavigator.navigateToExternalVideoPlayer(
                item.originalUrl,
            )
            is NavigateToSelectedTab -> activityScopedNavigator.navigateToSelectedTab(
                item.v3ChannelId,
                item.transitionType,
                item.source,
            )
            is NavigateToWeatherNews -> activityScopedNavigator.navigateToWeatherNews(item.source)
            is NavigateToRainCloudRadar -> activityScopedNavigator.navigateToRainCloudRadar()
            is NavigateToRainCloudRadarNative -> activityScopedNavigator.navigateToRainCloudRadarNative(item.latitude, item.longitude)
            is NavigateToSideMenuToWebView -> activityScopedNavigator.navigateToSideMenuToWebView(item.url)
            is NavigateToAreaSetting -> activityScopedNavigator.navigateToAreaSetting()
            is NavigateToFortuneBottomTab -> activityScopedNavigator.navigateToFortuneBottomTab(item.location)
            is NavigateToHelpDialog -> activityScopedNavigator.navigateToHelpDialog()
            is NavigateToPrivacyPolicy -> activityScopedNavigator.navigateToPrivacyPolicy()
            is NavigateToUserTerms -> activityScopedNavigator.navigateToUserTerms()
            is NavigateToSystemSetting -> activityScopedNavigator.navigateToSystemSetting()
            is NavigateToNotificationSetting -> activityScopedNavigator.navigateToNotificationSetting()
            is NavigateToBranodexVideoAdFullScreen -> activityScopedNavigator.navigateToBranodexVideoAdFullScreen(
                item.adStubId,
                item.adPosition,
                item.currentPosition,
                item.sourceLocation,
                item.onActivityResult,
            )
            is NavigateToFortuneChannel -> activityScopedNavigator.navigateToFortuneChannel(item.source)
            is NavigateToFortuneDetail -> activityScopedNavigator.navigateToFortuneDetail(item.constellation, item.date, item.sourceLocation, item.lastLocation)
            is NavigateToFortuneRanking -> activityScopedNavigator.navigateToFortuneRanking(item.date, item.sourceLocation, item.lastLocation)
            is NavigateToFortuneRegistration -> activityScopedNavigator.navigateToFortuneRegistration(item.date, item.result)
            is NavigateToAiCharacterDetail -> activityScopedNavigator.navigateToAiCharacterDetail(item.aiCharacter, item.sourceLocation)
            else -> {}
        }
    }

    /**
     * Selects a tab by v3ChannelId and says how the swipe to it should animate; source defaults to
     * null when the caller has no origin to record.
     */
    data class NavigateToSelectedTab(
        val v3ChannelId: String,
        val transitionType: SwipeTransitionType,
        val source: Location? = null
    ) : FlowAction.NavigationAction

    /**
     * Here location is a plain String, not a Location. The two referrer fields default to null, so
     * an ordinary cached link leaves them out, and all four values are passed in declaration
     * order.
     */
    data class NavigateToCachedArticleLink(
        val url: String,
        val location: String,
        val referrerUrl: String? = null,
        val referrerShareCode: String? = null,
    ) : FlowAction.NavigationAction

    /**
     * Goes to the navigateToWebView overload that takes two non-null referrer strings. Kotlin
     * picks that overload by argument types, which keeps it apart from the Location-based call
     * made for NavigateToWebView.
     */
    data class NavigateToReferrerWebView(
        val url: String,
        val referrerUrl: String,
        val referrerShareCode: String,
    ) : FlowAction.NavigationAction

    data class NavigateToFortuneChannel(
        val source: Location? = null
    ) : FlowAction.NavigationAction

    /**
     * Goes to the other navigateToWebView overload, which takes the URL and a Location.
     */
    data class NavigateToWebView(val url: String, val location: Location) :
        FlowAction.NavigationAction

    /**
     * Carries a String location alongside a Location source; reduce passes them in the order url,
     * location, source.
     */
    data class NavigateToDeepLink(
        val url: String,
        val location: String,
        val source: Location,
    ) : FlowAction.NavigationAction

    data class NavigateToChannelDetail(
        val v3ChannelId: String,
        val source: Location
    ) : FlowAction.NavigationAction

    data class NavigateToChannelEdit(val source: Location) : FlowAction.NavigationAction

    /**
     * onNavigationError is given to navigateToExternalBrowser as is; the default of null means the
     * caller gives no error handler.
     */
    data class NavigateToExternalBrowser(
        val url: String,
        val onNavigationError: ((Exception) -> Unit)? = null
    ) : FlowAction.NavigationAction

    data class NavigateToExternalVideoPlayer(
        val originalUrl: String
    ) : FlowAction.NavigationAction

    data class NavigateToWeatherNews(
        val weatherNews: WeatherNews,
        val source: Location,
        val callback: (() -> Unit)? = null
    ) : FlowAction.NavigationAction

    /**
     * Holds no data, so it is a single object, and reduce's is check matches it the same way as a
     * data class.
     */
    object NavigateToRainCloudRadar :
        FlowAction.NavigationAction

    /**
     * Coordinates are Float and go to navigateToRainCloudRadarNative as latitude first, then
     * longitude.
     */
    data class NavigateToRainCloudRadarNative(val latitude: Float, val longitude: Float) : FlowAction.NavigationAction

    data class NavigateToSideMenuToWebView(
        val url: String,
    ) : FlowAction.NavigationAction

    object NavigateToAreaSetting : FlowAction.NavigationAction

    /**
     * Its location is a String, like the one in NavigateToCachedArticleLink, rather than a
     * Location.
     */
    data class NavigateToFortuneBottomTab(
        val location: String,
    ) : FlowAction.NavigationAction

    object NavigateToHelpDialog : FlowAction.NavigationAction

    object NavigateToPrivacyPolicy : FlowAction.NavigationAction

    object NavigateToUserTerms : FlowAction.NavigationAction

    object NavigateToSystemSetting : FlowAction.NavigationAction

    object NavigateToNotificationSetting : FlowAction.NavigationAction

    /**
     * All five fields go to navigateToBranodexVideoAdFullScreen in declaration order.
     * onActivityResult takes a completion flag, a watch count and a playback position as a Long,
     * the same type as the currentPosition passed in.
     */
    data class NavigateToBranodexVideoAdFullScreen(
        val adStubId: String,
        val adPosition: AdPosition,
        val currentPosition: Long,
        val sourceLocation: Location?,
        val onActivityResult: (isCompleted: Boolean, totalWatchCount: Int, currentPosition: Long) -> Unit,
    ) : FlowAction.NavigationAction

    /**
     * Passes the constellation first, then date, sourceLocation and lastLocation. Both locations
     * may be null.
     */
    data class NavigateToFortuneDetail(
        val constellation: HoroscopeData.Horoscope.Constellation,
        val date: ZonedDateTime,
        val sourceLocation: Location?,
        val lastLocation: Location?,
    ) : FlowAction.NavigationAction

    /**
     * Passes the same date and two nullable locations as NavigateToFortuneDetail, in the same
     * order, but with no constellation.
     */
    data class NavigateToFortuneRanking(
        val date: ZonedDateTime,
        val sourceLocation: Location?,
        val lastLocation: Location?,
    ) : FlowAction.NavigationAction

    /**
     * result takes an Intent and defaults to null, so callers that need nothing back can leave it
     * out.
     */
    data class NavigateToFortuneRegistration(
        val date: ZonedDateTime,
        val result: ((Intent) -> Unit)? = null,
    ) : FlowAction.NavigationAction

    /**
     * Passes aiCharacter first, then the nullable sourceLocation.
     */
    data class NavigateToAiCharacterDetail(
        val aiCharacter: AiComment.AiCharacter,
        val sourceLocation: Location?,
    ) : FlowAction.NavigationAction

    /**
     * The audio screens are pushed by their own views; these actions have no navigator call and
     * fall to else in reduce.
     */
    data class NavigateToAudioProgram(
        val programId: Long,
        val location: String,
        val sectionType: String?,
    ) : FlowAction.NavigationAction

    data class NavigateToAudioGenre(val genreId: Long) : FlowAction.NavigationAction

    object NavigateToAudioSetting : FlowAction.NavigationAction
}
