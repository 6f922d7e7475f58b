/*
 * Starts every screen transition that needs the hosting BaseActivity, so each method builds an
 * Intent (an explicit class, a contract helper or an app-scheme deep-link URI) and starts it from
 * that activity, or hands the work to Navigator or ArticleNavigator with the activity as context.
 * Screen-location tags travel with the Intent either as query parameters keyed by the companion
 * constants or through the setSource extension. Transitions that return a result draw a request
 * code from requestCodeGenerator and register a listener on the activity under that code before
 * starting the activity. The listener is later removed either by the listener itself or, for the
 * Observable-returning video methods, when the subscription is unsubscribed.
 */
package com.branodex.android.presentation.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.branodex.android.R
import com.branodex.android.activity.MainActivity
import com.branodex.android.data.net.serviceapi.RestResponseChecker
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.repository.DeviceInfoRepository
import com.branodex.android.entity.AiComment
import com.branodex.android.entity.Category
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.PointStartData
import com.branodex.android.entity.SwipeTransitionType
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addLastLocation
import com.branodex.android.extension.addSourceLocation
import com.branodex.android.extension.getSource
import com.branodex.android.extension.setSource
import com.branodex.android.presentation.activity.AuthWebViewActivityContract
import com.branodex.android.presentation.activity.BrandDetailActivityContract
import com.branodex.android.presentation.activity.CouponDetailActivityContract
import com.branodex.android.presentation.activity.CouponSpecialPageContract
import com.branodex.android.presentation.activity.FullScreenAdVideoActivityContract
import com.branodex.android.presentation.activity.FullScreenVideoActivityContract
import com.branodex.android.presentation.activity.PointExchangeActivityContract
import com.branodex.android.presentation.activity.PointHistoryActivityContract
import com.branodex.android.presentation.activity.PointTopActivityContract
import com.branodex.android.presentation.activity.RewardRankingActivityContract
import com.branodex.android.presentation.fragment.AudioBaseFragmentContract
import com.branodex.android.presentation.model.AudioDeeplink
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.modules.article.ArticleActivityBase
import com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity
import com.branodex.android.presentation.modules.settings.optout.SettingOptOutActivity
import com.branodex.android.presentation.modules.settings.video_setting.VideoSettingActivity
import com.branodex.android.presentation.modules.webview.SimpleWebViewActivity
import com.branodex.android.ui.fatal_error.FatalErrorActivity
import com.branodex.android.util.IdGenerator
import com.branodex.client.schema.common.AdPosition
import java.time.ZonedDateTime
import javax.inject.Singleton
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import rx.Observable
import rx.Subscriber
import rx.Subscription

/**
 * BaseActivity に依存した画面遷移を担う
 */
@Singleton
class ActivityScopedNavigator(
    private val navigator: Navigator,
    private val articleNavigator: ArticleNavigator,
    private val activity: BaseActivity,
    private val deviceInfoRepository: DeviceInfoRepository,
) {

    companion object {
        /**
         * Query parameter names under which source and last location values and their frame ids
         * are appended to deep-link URIs by navigateByActionView and the other deep-link builders
         * here.
         */
        val SOURCE_LOCATION: String = "source_location"

        val SOURCE_FRAME_ID: String = "source_frame_id"

        val LAST_LOCATION: String = "last_location"

        val LAST_FRAME_ID: String = "last_frame_id"
    }

    /**
     * Read from the activity's launching intent on first access rather than at construction, and
     * falls back to Location.Unknown when the intent carries no source.
     */
    private val sourceLazy = lazy { activity.intent.getSource() ?: Location.Unknown }

    val source get() = sourceLazy.value

    /**
     * Every result-based transition here, except the full-screen ad video, takes its request code
     * from this generator and keys its activity-result listener to that same code.
     */
    val requestCodeGenerator = IdGenerator(60000L)

    /**
     * Encodes the AI character, the category and the ad position into string extras, so the
     * receiving screens get JSON rather than Parcelable objects.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * This method and the two after it start no activity; each only forwards a fixed AudioDeeplink
     * to the audio base fragment.
     */
    fun navigateToAudioFollowSetting() {
        handleAudioDeeplink(AudioDeeplink.AudioFollowSetting)
    }

    fun navigateToAudioOrderSetting() {
        handleAudioDeeplink(AudioDeeplink.AudioOrderSetting)
    }

    fun navigateToAudioPushSetting() {
        handleAudioDeeplink(AudioDeeplink.AudioPushSetting)
    }

    /**
     * The audio screens live inside the audio base fragment, which handles the link itself.
     */
    private fun handleAudioDeeplink(audioDeeplink: AudioDeeplink) {
        // Only the first attached fragment implementing the contract receives the link; if none is
        // attached, the safe call makes the whole call a no-op.
        activity.supportFragmentManager.fragments
            .filterIsInstance<AudioBaseFragmentContract>()
            .firstOrNull()
            ?.handleAudioIntent(audioDeeplink)
    }

    /**
     * Starts the web view directly through its launch helper with referrer URL and share code;
     * animate defaults to true, and no source location is attached.
     */
    fun navigateToWebView(url: String, referrerUrl: String, referrerShareCode: String, animate: Boolean = true) {
        SimpleWebViewActivity.launch(
            context = activity,
            url = url,
            referrerUrl = referrerUrl,
            referrerShareCode = referrerShareCode,
            hasStartAnimation = animate
        )
    }

    fun navigateToWebView(url: String, location: Location) {
        // This overload goes through getCallingIntent with the start animation and tags the source.
        // The other overload passes referrer values and animation instead.
        SimpleWebViewActivity
            .getCallingIntent(
                context = activity,
                url = url,
                hasStartAnimation = true
            ).launch(location)
    }

    /**
     * Member extension, so it can only be called with this navigator in scope; it stamps the
     * source onto the Intent before starting it, so the receiving screen can read it back through
     * getSource.
     */
    fun Intent.launch(source: Location) {
        activity.startActivity(apply { setSource(source) })
    }

    /**
     * Same as launch, but started for a result under the caller's request code; no listener is
     * registered here, so the caller must handle the result itself.
     */
    fun Intent.launchForResult(source: Location, reqCode: Int) {
        activity.startActivityForResult(apply { setSource(source) }, reqCode)
    }

    fun navigateByActionView(uri: Uri, source: Location, last: Location? = null) {
        val uriWithSource = uri.buildUpon().apply {
            appendQueryParameter(SOURCE_LOCATION, source.value)
            appendQueryParameter(SOURCE_FRAME_ID, source.frameId)
            if (last != null) {
                appendQueryParameter(LAST_LOCATION, last.value)
                appendQueryParameter(LAST_FRAME_ID, last.frameId)
            }
        }.build()
        // setPackage confines resolution to this app's own package, and CATEGORY_BROWSABLE matches
        // the deep-link intent filters that declare that category.
        val intent = Intent(Intent.ACTION_VIEW, uriWithSource).apply {
            setPackage(activity.packageName)
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        activity.startActivity(intent)
    }

    /**
     * The character is passed as a JSON string extra, and the source parameters are added only
     * when sourceLocation is non-null.
     */
    fun navigateToAiCharacterDetail(aiCharacter: AiComment.AiCharacter, sourceLocation: Location?) {
        val uriWithSource = Uri.parse("branodex://ai_character_detail").buildUpon().apply {
            sourceLocation?.let { addSourceLocation(it) }
        }.build()
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, uriWithSource).apply {
                putExtra(
                    "arg_key_ai_character",
                    json.encodeToString(AiComment.AiCharacter.serializer(), aiCharacter)
                )
            }
        )
    }

    fun navigateToAnnouncementList() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("branodex://announcements")))
    }

    fun navigateToAreaSetting() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("branodex://area_settings")))
    }

    fun navigateToAuthWebView(url: String) {
        activity.startActivity(AuthWebViewActivityContract.intent(activity, url))
    }

    fun navigateToBrandDetail(brandId: Long, source: Location) {
        activity.startActivity(BrandDetailActivityContract.intent(activity, brandId, source))
    }

    fun navigateToCachedArticleLink(url: String, location: String, referrerUrl: String? = null, referrerShareCode: String? = null) {
        val uri = Uri.parse(url)
        if ((uri.scheme == "http" || uri.scheme == "https") && referrerUrl != null && referrerShareCode != null) {
            navigateToWebView(url, referrerUrl, referrerShareCode)
        } else {
            navigator.navigateToWebView(activity, url, location, 0)
        }
    }

    /**
     * Builds the same tagged, package-bound deep link as navigateByActionView, plus the category
     * as a JSON extra.
     */
    fun navigateToCategoryChannelList(category: Category, source: Location) {
        val uriWithSource = Uri.parse("branodex://category_v2").buildUpon().apply {
            appendQueryParameter(SOURCE_LOCATION, source.value)
            appendQueryParameter(SOURCE_FRAME_ID, source.frameId)
        }.build()
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, uriWithSource).apply {
                setPackage(activity.packageName)
                addCategory(Intent.CATEGORY_BROWSABLE)
                putExtra(
                    "intent_key_category",
                    json.encodeToString(Category.serializer(), category)
                )
            }
        )
    }

    /**
     * The channel id is inserted into the URI path as given, so an id containing reserved URI
     * characters changes the parsed path.
     */
    fun navigateToChannelDetail(v3ChannelId: String, source: Location) {
        val url = Uri.parse("branodex://v3_channels/$v3ChannelId")
        val v3ChannelUri = url.buildUpon().apply {
            appendQueryParameter(SOURCE_LOCATION, source.value)
            appendQueryParameter(SOURCE_FRAME_ID, source.frameId)
        }.build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, v3ChannelUri).apply {
            setPackage(activity.packageName)
            addCategory(Intent.CATEGORY_BROWSABLE)
        })
    }

    fun navigateToChannelEdit(source: Location) {
        val uri = Uri.parse("branodex://channel_edit").buildUpon().apply {
            appendQueryParameter(SOURCE_LOCATION, source.value)
            appendQueryParameter(SOURCE_FRAME_ID, source.frameId)
        }.build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage(activity.packageName)
            addCategory(Intent.CATEGORY_BROWSABLE)
        })
    }

    fun navigateToChannelNavigation() {
        activity.startActivity(MainActivity.getCallingIntentForChannelNavigation(activity))
    }

    fun navigateToCouponBottomTabTop(sourceLocation: String?) {
        activity.startActivity(MainActivity.getCallingIntentToCouponBottomTab(activity, sourceLocation))
    }

    fun navigateToCouponDetail(couponId: Long, source: Location) {
        activity.startActivity(
            CouponDetailActivityContract.intent(activity, couponId, source)
        )
    }

    fun navigateToCouponSpecialPage(pageId: Long, source: Location) {
        activity.startActivity(
            CouponSpecialPageContract.intent(activity, pageId, source)
        )
    }

    fun navigateToCredit() {
        navigator.navigateToCredit(activity)
    }

    fun navigateToDebugMenu() {
        navigator.navigateToDebugMenu(activity)
    }

    /**
     * Routes the URL through IntentHandleActivity with a fixed 0, and the Location source goes on
     * via the launch extension rather than as query parameters.
     */
    fun navigateToDeepLink(url: String, location: String, source: Location) {
        IntentHandleActivity.getCallingIntent(activity, url, location, 0).launch(source)
    }

    fun navigateToDemographicSettings(location: Location) {
        val uriWithSource = Uri.parse("branodex://demographic_settings").buildUpon().apply {
            addSourceLocation(location)
        }.build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uriWithSource))
    }

    /**
     * Only ActivityNotFoundException is caught; with no handler installed the failure is silently
     * dropped, and any other exception propagates to the caller.
     */
    fun navigateToExternalBrowser(url: String, onNavigationError: ((Exception) -> Unit)? = null) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            onNavigationError?.invoke(e)
        }
    }

    fun navigateToExternalModulesPolicy() {
        navigator.navigateToExternalModulesPolicy(activity)
    }

    fun navigateToExternalVideoPlayer(originalUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(
            Uri.parse(originalUrl),
            // MIMEタイプの指定
            "video/*"
        )
        activity.startActivity(intent)
    }

    /**
     * The error type is put on the Intent under the key that FatalErrorActivity is expected to
     * read.
     */
    fun navigateToFatalError(fatalErrorType: RestResponseChecker.FatalErrorType) {
        activity.startActivity(Intent(activity, FatalErrorActivity::class.java).apply {
            putExtra("KeyIntentFatalErrorType", fatalErrorType)
        })
    }

    fun navigateToFortuneBottomTab(sourceLocation: String?) {
        activity.startActivity(MainActivity.getCallingIntentToFortuneBottomTab(activity, sourceLocation))
    }

    fun navigateToFortuneBottomTabTop(sourceLocation: String?) {
        activity.startActivity(MainActivity.getCallingIntentToFortuneBottomTab(activity, sourceLocation))
    }

    fun navigateToFortuneChannel(source: Location?) {
        // The build variant check alone picks between two fixed category URIs; the source goes in
        // a plain extra, and that extra is null when source is null.
        val url = if (isStagingOrQa()) "branodex://category/132/detail" else "branodex://category/121/detail"
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url).buildUpon().build()).apply {
                putExtra("location_key", source?.value)
            }
        )
    }

    /**
     * The URI carries the optional source and last location, while the constellation and date go
     * as extras; ZonedDateTime travels as a Serializable extra.
     */
    fun navigateToFortuneDetail(constellation: HoroscopeData.Horoscope.Constellation, date: ZonedDateTime, sourceLocation: Location?, lastLocation: Location?) {
        val uriWithSource = Uri.parse("branodex://fortune_detail").buildUpon().apply {
            sourceLocation?.let { addSourceLocation(it) }
            lastLocation?.let { addLastLocation(it) }
        }.build()
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, uriWithSource).apply {
                putExtra("arg_key_constellation", constellation)
                putExtra("arg_key_date", date)
            }
        )
    }

    fun navigateToFortuneRanking(date: ZonedDateTime, sourceLocation: Location?, lastLocation: Location?) {
        val uriWithSource = Uri.parse("branodex://fortune_ranking").buildUpon().apply {
            sourceLocation?.let { addSourceLocation(it) }
            lastLocation?.let { addLastLocation(it) }
        }.build()
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, uriWithSource).apply {
                putExtra("arg_key_date", date)
            }
        )
    }

    /**
     * A listener is registered only when a callback is given; without one, the activity is still
     * started for a result, but nothing here consumes it.
     */
    fun navigateToFortuneRegistration(date: ZonedDateTime,  result: ((Intent) -> Unit)? = null) {
        val requestCode = requestCodeGenerator.get().toInt()
        if (result != null) {
            // A null result skips the callback but still unregisters and returns true, so the
            // listener runs at most once for this request code.
            activity.registerOnActivityResultListener(requestCode) { _, data ->
                data?.let { result(it) }
                activity.unregisterOnActivityResultListener(requestCode)
                true
            }
        }
        activity.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse("branodex://fortune_registration")).apply {
            putExtra("arg_key_date", date)
        }, requestCode)
    }

    /**
     * Unlike the other result-based methods, this one uses the contract's fixed REQUEST_ID instead
     * of a generated code and registers no listener here.
     */
    fun navigateToFullScreenAdVideo(status: PlayBackStatus, videoInfo: HeaderVideoAd, location: Location, source: Location) {
        FullScreenAdVideoActivityContract
            .intent(activity, status, videoInfo, location)
            .launchForResult(
                source,
                FullScreenAdVideoActivityContract.REQUEST_ID
            )
    }

    /**
     * Bridges the full-screen video result to an Rx subscriber: a non-null result emits the
     * returned PlayBackStatus if present and then completes; a null result returns false without
     * emitting or completing.
     */
    private class FullScreenVideoResultListener(
        private val subscriber: Subscriber<in PlayBackStatus>
    ) : (Int, Intent?) -> Boolean {
        override fun invoke(requestCode: Int, data: Intent?): Boolean {
            (data ?: return false).getParcelableExtra<PlayBackStatus>(FullScreenVideoActivityContract.RESULT_KEY_PLAYBACK_STATUS)?.run {
                subscriber.onNext(this)
            }
            subscriber.onCompleted()
            return true
        }
    }

    /**
     * Added to the subscriber so that unsubscribing removes the activity-result listener for this
     * request code; the flag only records that unsubscribe ran.
     */
    private inner class FullScreenVideoSubscriptionCleanup(
        private val requestCode: Int,
    ) : Subscription {
        private var unsubscribed = false

        override fun isUnsubscribed(): Boolean {
            return unsubscribed
        }

        override fun unsubscribe() {
            unsubscribed = true
            activity.unregisterOnActivityResultListener(requestCode)
        }
    }

    /**
     * Nothing happens until subscription, because Observable.create defers its body; each
     * subscriber gets its own request code, listener and started activity.
     */
    fun navigateToFullScreenVideo(articleId: Long, status: PlayBackStatus, source: Location, lastLocation: Location?, placement: Int?): Observable<PlayBackStatus> = Observable.create { subscriber ->
        val requestCode = requestCodeGenerator.get().toInt()
        // The listener is registered before the activity is started, so that the result for this
        // code has a handler waiting when it arrives.
        activity.registerOnActivityResultListener(
            requestCode,
            FullScreenVideoResultListener(
                subscriber
            )
        )
        val intent = FullScreenVideoActivityContract
            .intent(activity, articleId, source, lastLocation, placement, status)
        activity.startActivityForResult(intent, requestCode)

        // Ties listener removal to the subscription's lifetime; the listener itself never
        // unregisters, so cleanup depends on the subscription being unsubscribed.
        subscriber.add(FullScreenVideoSubscriptionCleanup(requestCode))
    }

    /**
     * Callback-based rather than Rx: the result extras are unpacked and passed to
     * onActivityResult, and the listener removes itself in both branches.
     */
    fun navigateToBranodexVideoAdFullScreen(adStubId: String, adPosition: AdPosition, currentPosition: Long, sourceLocation: Location?, onActivityResult: (playWhenReady: Boolean, playbackState: Int, currentPosition: Long) -> Unit) {
        val requestCode = requestCodeGenerator.get().toInt()
        activity.registerOnActivityResultListener(requestCode) { _, resultData ->
            when (resultData) {
                // With no result data the callback is not invoked; the listener is still removed
                // and false is returned.
                null -> {
                    activity.unregisterOnActivityResultListener(requestCode)
                    false
                }
                else -> {
                    // Missing extras fall back to false, 1 and 0L, so a result lacking them still
                    // reaches the callback with these defaults.
                    val playWhenReady = resultData.getBooleanExtra("playWhenReady", false)
                    val playbackState = resultData.getIntExtra("playbackState", 1)
                    val currentPosition = resultData.getLongExtra("currentPosition", 0L)
                    onActivityResult(
                        playWhenReady,
                        playbackState,
                        currentPosition
                    )
                    activity.unregisterOnActivityResultListener(requestCode)
                    true
                }
            }
        }
        val uri = Uri.parse("branodex://fullscreen_branodex_video_ad").buildUpon().apply {
            sourceLocation?.let { addSourceLocation(it) }
        }.build()
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            putExtra("adStubId", adStubId)
            // The reified encodeToString picks the serializer for AdPosition from its static type,
            // yielding a JSON string extra.
            putExtra("adPosition", json.encodeToString(adPosition))
            putExtra("currentPosition", currentPosition)
        }
        activity.startActivityForResult(intent, requestCode)
    }

    fun navigateToHeaderAdUrl(url: String, clickId: String) {
        val destUrl = url
            .replace("{CLICK_ID}", clickId)
            .replace("{DEVICE_ID}", deviceInfoRepository.getDeviceId())
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(destUrl)
        }.run {
            activity.startActivity(this)
        }
    }

    fun navigateToHelpDialog() {
        navigator.navigateToHelpDialog(activity)
    }

    fun navigateToLicense() {
        navigator.navigateToLicenses(activity)
    }

    /**
     * EXTRA_APP_PACKAGE points the system notification settings screen at this app.
     */
    fun navigateToNotificationSetting() {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        }.run {
            activity.startActivity(this)
        }
    }

    fun navigateToOptOutSetting() {
        activity.startActivity(Intent(activity, SettingOptOutActivity::class.java))
    }

    /**
     * Opens this app's store listing with a plain VIEW intent, so any app that handles the https
     * URL can resolve it.
     */
    fun navigateToPlayStore() {
        val url = Uri.parse("https://play.google.com/store/apps/details?id=com.branodex.android")
        val intent = Intent(Intent.ACTION_VIEW, url)
        activity.startActivity(intent)
    }

    fun navigateToPrivacyPolicy() {
        navigator.navigateToPrivacyPolicy(activity)
    }

    fun navigateToPushSetting() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("branodex://notification_settings")))
    }

    fun navigateToPushedArticle(source: Location) {
        val uriWithSource = Uri.parse("branodex://pushed_articles").buildUpon().apply {
            appendQueryParameter(SOURCE_LOCATION, source.value)
            appendQueryParameter(SOURCE_FRAME_ID, source.frameId)
        }.build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uriWithSource).apply {
            setPackage(activity.packageName)
            addCategory(Intent.CATEGORY_BROWSABLE)
        })
    }

    /**
     * Opens a fixed external radar page through Navigator's simple web view rather than the native
     * screen below.
     */
    fun navigateToRainCloudRadar() {
        navigator.navigateToSimpleWebView(
            activity,
            "https://weathernews.jp/onebox/radar/?fm=branodex"
        )
    }

    /**
     * Coordinates are passed as Float extras, so the receiving screen must read them as Float.
     */
    fun navigateToRainCloudRadarNative(latitude: Float, longitude: Float) {
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("branodex://rain_radar")
            ).apply {
                putExtra("arg_key_latitude", latitude)
                putExtra("arg_key_longitude", longitude)
            }
        )
    }

    fun navigateToPointExchange(exchangeGroup: PointStartData.ExchangeGroup, source: Location) {
        activity.startActivity(PointExchangeActivityContract.intent(activity, exchangeGroup, source))
    }

    fun navigateToPointHistory(source: Location) {
        activity.startActivity(PointHistoryActivityContract.intent(activity, source))
    }

    fun navigateToPointTop(source: Location) {
        activity.startActivity(PointTopActivityContract.intent(activity, source))
    }

    fun navigateToRewardList() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("branodex://rewards")))
    }

    fun navigateToRewardRanking(source: Location) {
        activity.startActivity(RewardRankingActivityContract.intent(activity, source))
    }

    /**
     * The optional query is put as an extra even when it is null, so the receiver sees the key
     * with a null value.
     */
    fun navigateToSearch(source: Location, query: String? = null) {
        val uriWithSource = Uri.parse("branodex://search_contents").buildUpon().apply {
            appendQueryParameter(SOURCE_LOCATION, source.value)
            appendQueryParameter(SOURCE_FRAME_ID, source.frameId)
        }.build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uriWithSource).apply {
            setPackage(activity.packageName)
            addCategory(Intent.CATEGORY_BROWSABLE)
            putExtra("query", query)
        })
    }

    fun navigateToSelectedTab(v3ChannelId: String, transitionType: SwipeTransitionType, source: Location? = null) {
        activity.startActivity(MainActivity.getCallingIntentByV3ChannelId(activity, v3ChannelId, transitionType, source))
    }

    fun navigateToSideMenuToWebView(url: String) {
        navigator.navigateToSideMenuToWebView(activity, url)
    }

    fun navigateToSignUp() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("branodex://login")))
    }

    /**
     * ACTION_SENDTO with a mailto URI limits handlers to email apps; the recipient and subject
     * come from string resources.
     */
    fun navigateToSupportMail() {
        val recipients = activity.getString(R.string.support_mail_address)
        val miscEmailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("mailto:$recipients")
        ).apply {
            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.support_mail_subject))
        }
        activity.startActivity(miscEmailIntent)
    }

    /**
     * A package-scheme URI built from this app's package name opens this app's details page in
     * system settings.
     */
    fun navigateToSystemSetting() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", activity.packageName, null)
            }
        )
    }

    fun navigateToTutorialSimplify() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("branodex://tutorial_simplify")))
    }

    /**
     * Assigning flags replaces any earlier flags with CLEAR_TOP alone, so if the login screen is
     * already in the task, the activities above it are cleared and it receives the OAuth token and
     * verifier.
     */
    fun navigateToTwitterLogin(oauthToken: String, oauthVerifier: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("branodex://login")).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            setPackage(activity.packageName)
            putExtra("oauth_token", oauthToken)
            putExtra("oauth_verifier", oauthVerifier)
        }
        activity.startActivity(intent)
    }

    fun navigateToUserTerms() {
        navigator.navigateToUserTerms(activity)
    }

    /**
     * Same contract as FullScreenVideoResultListener, but reads the PlayBackStatus under the
     * article activity's result key.
     */
    private class VideoDetailResultListener(
        private val subscriber: Subscriber<in PlayBackStatus>
    ) : (Int, Intent?) -> Boolean {
        override fun invoke(requestCode: Int, data: Intent?): Boolean {
            (data ?: return false).getParcelableExtra<PlayBackStatus>(ArticleActivityBase.ARG_PLAY_BACK_STATUS)?.run {
                subscriber.onNext(this)
            }
            subscriber.onCompleted()
            return true
        }
    }

    /**
     * Removes the video-detail listener for its request code when the subscription is
     * unsubscribed.
     */
    private inner class VideoDetailSubscriptionCleanup(
        private val requestCode: Int,
    ) : Subscription {
        private var unsubscribed = false

        override fun isUnsubscribed(): Boolean {
            return unsubscribed
        }

        override fun unsubscribe() {
            unsubscribed = true
            activity.unregisterOnActivityResultListener(requestCode)
        }
    }

    /**
     * Deferred like navigateToFullScreenVideo: on subscription it registers the result listener,
     * starts the article screen through ArticleNavigator, then attaches cleanup to the subscriber.
     */
    fun navigateToVideoDetail(
        articleId: Long,
        source: Location,
        lastLocation: Location,
        placement: Int,
        playBackStatus: PlayBackStatus?,
        initialArticleId: Long?,
        continuousPlayCount: Int?,
        column: Int? = null,
    ): Observable<PlayBackStatus> = Observable.create { subscriber ->
        val requestCode = requestCodeGenerator.get().toInt()
        activity.registerOnActivityResultListener(
            requestCode,
            VideoDetailResultListener(
                subscriber
            )
        )
        // The generated request code is handed to ArticleNavigator, so the listener registered
        // just above is keyed to the same code that navigation uses.
        articleNavigator.navigateToArticle(
            requestCode,
            articleId,
            source,
            lastLocation,
            placement,
            playBackStatus,
            initialArticleId = initialArticleId,
            continuousPlayCount = continuousPlayCount,
            column = column,
        )
        subscriber.add(VideoDetailSubscriptionCleanup(requestCode))
    }

    /**
     * The flag is passed as a Boolean extra to the explicit VideoSettingActivity intent.
     */
    fun navigateToVideoSetting(enableAcceptVideoAds: Boolean) {
        activity.startActivity(Intent(activity, VideoSettingActivity::class.java).apply {
            putExtra("enableAcceptVideoAds", enableAcceptVideoAds)
        })
    }

    /**
     * The source parameters are added only for a non-null location; the Intent is not bound to
     * this package, so resolution relies on the scheme's intent filters.
     */
    fun navigateToWeatherNews(sourceLocation: Location?) {
        val uri = Uri.parse("branodex://weather_news").buildUpon().apply {
            sourceLocation?.let { addSourceLocation(it) }
        }.build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
