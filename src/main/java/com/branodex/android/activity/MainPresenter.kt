/*
 * Drives the main screen's startup and its ongoing events. initialize first signs the user up and
 * registers the device, then picks one path: tutorial, deeplink push, notification or location
 * permission prompt, or a plain start. Every path ends in prepareLaunch, which loads content
 * through LaunchRepository. The class also sends analytics events to KinesisRepository, shows the
 * review bar and popups, and decides whether to refresh on resume. setView must run before
 * anything that touches mainView, lifecycleScope stays null until initialize, and Rx streams are
 * tied to onAttachView and onDetachView through AutoUnsubscribableImpl.
 */
package com.branodex.android.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.lifecycle.LifecycleCoroutineScope

import com.branodex.android.BranodexApplication
import com.branodex.android.data.net.adapi.ConversionService
import com.branodex.android.data.net.serviceapi.RestResponseChecker
import com.branodex.android.data.util.ConversionUtil
import com.branodex.android.domain.repository.AppLaunchRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.HeadlineRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PopupsRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.ReviewRepository
import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.DeviceInfoUseCase
import com.branodex.android.domain.usecase.SignUpUseCase
import com.branodex.android.entity.Popup
import com.branodex.android.entity.Quadruple
import com.branodex.android.entity.log.Action
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.AutoUnsubscribable
import com.branodex.android.extension.AutoUnsubscribableImpl
import com.branodex.android.extension.executeInBackground
import com.branodex.android.extension.log
import com.branodex.android.extension.safeEmptySubscribe
import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.Presenter
import com.branodex.android.service.AreaSettingsWorker
import com.branodex.android.util.PrefUtil
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickPush
import com.branodex.client.schema.log.ClickPushRationale
import com.branodex.client.schema.log.EndNotificationRegistration
import com.branodex.client.schema.log.ImpBottomTabNotification
import com.branodex.client.schema.log.SendGeolocation
import com.branodex.client.schema.log.StartNotificationRegistration

import java.net.HttpURLConnection
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.HttpException

import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Marked with the PerActivity scope. Every AutoUnsubscribable member is passed straight to
 * autoUnsubscribableImpl, so streams wrapped with autoUnsubscribe() follow the startSubscribing
 * and stopSubscribing calls made in onAttachView and onDetachView.
 */
@PerActivity
class MainPresenter @Inject constructor(
    private val conversionService: ConversionService,
    private val launchRepository: LaunchRepository,
    private val appLaunchRepository: AppLaunchRepository,
    private val reviewRepository: ReviewRepository,
    private val logRepository: BranodexLogRepository,
    private val videoRepository: VideoRepository,
    private val weatherNewsRepository: WeatherNewsRepository,
    private val kinesisRepository: KinesisRepository,
    private val navigator: ActivityScopedNavigator,
    private val context: Context,
    private val preferenceRepository: PreferenceRepository,
    private val popupsRepository: PopupsRepository,
    private val locationRepository: LocationRepository,
    private val headlineRepository: HeadlineRepository,
    private val branodexLogRepository: BranodexLogRepository,
    private val signUpUseCase: SignUpUseCase,
    private val deviceInfoUseCase: DeviceInfoUseCase,
) : Presenter, AutoUnsubscribable {

    /**
     * Holds the subscriptions collected between startSubscribing and stopSubscribing.
     */
    private val autoUnsubscribableImpl = AutoUnsubscribableImpl()
    /**
     * Is lateinit, so calling any method that reads mainView before setView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainView: MainView
    /**
     * Is set only by initialize. Every lifecycleScope?.launch made before initialize does nothing.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null
    private var loadedAt: Date? = null
    /**
     * A value of 0 means the screen has never paused. shouldRefreshOnResume relies on this to skip
     * refreshing on the first resume.
     */
    private var pausedAt: Long = 0
    /**
     * Holds the latest remote-push timestamp already acted on. Only a strictly larger value
     * triggers another refresh, so an intent redelivered with the same value refreshes once.
     */
    private var lastRemotePushTime = 0L

    override fun <T> Single<T>.autoUnsubscribe(): Single<T> {
        return autoUnsubscribableImpl.autoUnsubscribe(this)
    }

    override fun Completable.autoUnsubscribe(): Completable {
        return autoUnsubscribableImpl.autoUnsubscribe(this)
    }

    override fun <T> Observable<T>.autoUnsubscribe(): Observable<T> {
        return autoUnsubscribableImpl.autoUnsubscribe(this)
    }

    override fun startSubscribing() {
        autoUnsubscribableImpl.startSubscribing()
    }

    override fun stopSubscribing() {
        autoUnsubscribableImpl.stopSubscribing()
    }

    override fun add(subscription: Subscription) {
        autoUnsubscribableImpl.add(subscription)
    }

    /**
     * Counts the tutorial as unseen only when both the legacy and the current completion flags are
     * false.
     */
    private val isTutorialUnseen
        get() = !preferenceRepository.legacyTutorialCompleted &&
            !preferenceRepository.tutorialCompleted

    /**
     * Subscribing starts before load so that the review-bar stream created in load is tracked.
     */
    override fun onAttachView() {
        startSubscribing()
        load()
    }

    override fun onDetachView() {
        stopSubscribing()
    }

    fun setView(view: MainView) {
        this.mainView = view
    }

    /**
     * The remote-push Quadruple holds: opened from push, article push, push id, payload. The
     * deeplink Quadruple holds: opened from push, push id, payload, URL. The coroutine below runs
     * the sign-up and routing steps, while the four log calls after it run at once without waiting
     * for sign-up.
     */
    fun initialize(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        restartFromLogin: Boolean,
        startFromRemotePush: Quadruple<Boolean, Boolean, String?, String?>,
        startFromDeeplinkPush: Quadruple<Boolean, String?, String?, String?>,
    ) {
        this.lifecycleScope = lifecycleScope
        lifecycleScope.launch {
            // registerDeviceAndSignUp returns true when sign-up fails. In that case the fatal
            // error screen replaces all routing.
            if (registerDeviceAndSignUp(lifecycleScope, context)) {
                showFatalError(RestResponseChecker.FatalErrorType.SIGN_UP_FAILED)
                return@launch
            }

            when {
                // Branch order matters. The tutorial comes first, and handleDeeplinkPush is only
                // tried as a condition when the tutorial has been seen. Evaluating that condition
                // performs the deeplink navigation itself.
                isTutorialUnseen -> {
                    navigateToTutorial()
                    awaitLaunchAndPrefetch()
                    // Waits until the activity is resumed, for example on return from the
                    // tutorial. It then opens the deeplink if there is one, and otherwise shows
                    // the next popup.
                    lifecycleScope.launchWhenResumed {
                        if (handleDeeplinkPush(startFromDeeplinkPush)) return@launchWhenResumed
                        showNextPopup()
                    }
                }
                handleDeeplinkPush(startFromDeeplinkPush) -> {
                    prepareLaunch()
                }

                // Notification permission is checked before location. On API 33 and above
                // needsLocationPermission is always false, so at most one prompt is chosen here.
                needsNotificationPermission() -> {
                    // If a rationale is due, the dialog is shown and the launch goes ahead.
                    // Otherwise the system request is made, and the launch happens either inside
                    // showPopupsIfNeeded or directly, so prepareLaunch runs once in each case.
                    if (shouldShowNotificationRationale()) {
                        showNotificationPermissionRationale()
                        prepareLaunch()
                    } else {
                        requestNotificationPermissionView()
                        when {
                            canSendLocationLog(
                                restartFromLogin,
                                startFromRemotePush.second,
                                startFromDeeplinkPush.first
                            ) -> showPopupsIfNeeded()
                            else -> {
                                prepareLaunch()
                            }
                        }
                    }
                }

                needsLocationPermission() -> {
                    if (shouldShowLocationRationale()) {
                        showLocationPermissionRationale()
                        prepareLaunch()
                    } else {
                        requestLocationPermissionView()
                        when {
                            canSendLocationLog(
                                restartFromLogin,
                                startFromRemotePush.second,
                                startFromDeeplinkPush.first
                            ) -> showPopupsIfNeeded()
                            else -> {
                                prepareLaunch()
                            }
                        }
                    }
                }

                // Example: not restarted from login, not opened from any push, and GPS permission
                // already checked gives showPopupsIfNeeded. This launches first and then shows a
                // popup.
                canSendLocationLog(
                    restartFromLogin,
                    startFromRemotePush.second,
                    startFromDeeplinkPush.first
                ) -> showPopupsIfNeeded()
                else -> {
                    prepareLaunch()
                }
            }
        }
        // These calls run synchronously in initialize, alongside the routing coroutine.
        startAppLaunch()
        sendConversionLog()
        sendPushClickLog(startFromRemotePush, startFromDeeplinkPush)
        sendLocationLog()
    }

    private fun navigateToTutorial() {
        navigator.navigateToTutorialSimplify()
    }

    /**
     * Locks launchMutex only when it is not already held, and this method never unlocks it. The
     * join suspends until tutorialJob completes, and the failure path in prepareLaunch completes
     * that job so the join cannot hang after a failed launch.
     */
    private suspend fun awaitLaunchAndPrefetch() {
        if (launchRepository.launchMutex.isLocked.not()) launchRepository.launchMutex.lock()
        prepareLaunch()
        mainView.prefetchCurrentTab()
        launchRepository.tutorialJob?.join()
    }

    /**
     * Example: with preLaunched true, the cache is kept and launch(false) runs. With preLaunched
     * false, the cache is cleared and launch(true) runs. The flag is reset to false before
     * launching, so every later call counts as a relaunch.
     */
    private suspend fun prepareLaunch() {
        if (!launchRepository.preLaunched) {
            launchRepository.clearCache()
        }
        val isRelaunch = !launchRepository.preLaunched
        launchRepository.preLaunched = false
        runCatching { launchRepository.launch(isRelaunch) }
            .onSuccess {
                // The area-settings work is scheduled only after a successful launch.
                AreaSettingsWorker.executeWork(context)
            }
            .onFailure {
                // Completes the tutorial job so that awaitLaunchAndPrefetch stops waiting.
                launchRepository.tutorialJob?.complete()
                // An HTTP 403 is treated as a deleted account and leads to the fatal error screen.
                // Any other failure, including non-HTTP exceptions, shows the in-screen error
                // view.
                if (it is HttpException && it.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    showFatalError(RestResponseChecker.FatalErrorType.ACCOUNT_DELETED)
                } else {
                    mainView.showErrorView()
                }
            }
    }

    /**
     * Opens the fatal error screen and then finishes this activity.
     */
    private fun showFatalError(fatalErrorType: RestResponseChecker.FatalErrorType) {
        navigator.navigateToFatalError(fatalErrorType)
        mainView.finishActivity()
    }

    private fun showLocationPermissionRationale() {
        mainView.showLocationPermissionDialog()
    }

    private fun showNotificationPermissionRationale() {
        mainView.showNotificationPermissionDialog()
    }

    /**
     * Picks the first popup whose id is not in shownPopup and shows it only if it is of type
     * IMAGE. Nothing is shown when the list is null or empty, and nothing is marked as shown here.
     */
    fun showNextPopup() {
        val popups = popupsRepository.getPopups() ?: return
        val popup =
            popups.firstOrNull { !preferenceRepository.shownPopup.contains(it.id) } ?: return
        when (popup.type) {
            Popup.Type.IMAGE -> mainView.showPopupImage(popup)
            else -> Unit
        }
    }

    fun load() {
        this.loadedAt = Date()
        // Checks the review bar off the calling thread. The video preload below is passed 3000
        // through the same helper.
        executeInBackground {
            showReviewBarIfNeeded()
        }

        executeInBackground(3000) {
            videoRepository.preloadTabAndTopVideo()
        }
    }

    /**
     * Reads launchedAt from the application, then clears it. Only the first call after it is set
     * uses that time, and later calls fall back to the current time.
     */
    private fun startAppLaunch() {
        // The injected context must be the BranodexApplication, or this cast throws.
        val launchedAt = (context as BranodexApplication).launchedAt
        val launchedTime = if (launchedAt != null) {
            context.launchedAt = null
            launchedAt
        } else {
            System.currentTimeMillis()
        }
        appLaunchRepository.start(launchedTime)
    }

    /**
     * Acts only on a true result, moves to the main thread before touching the view, and logs
     * errors instead of throwing them.
     */
    private fun showReviewBarIfNeeded() {
        reviewRepository.shouldShowReview(Date())
            .autoUnsubscribe()
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mainView.showReviewBar()
                reviewRepository.onReviewBarShown()
            }, { it.log() })
    }

    fun onReviewClicked() {
        navigator.navigateToPlayStore()
        reviewRepository.onReviewClicked()
    }

    fun clearHeadlines() {
        headlineRepository.clear()
    }

    /**
     * The refresh check runs before the popup check. shouldRefreshOnResume updates
     * lastRemotePushTime, and shouldShowPopupFromPush may change the intent's extras.
     */
    fun onResume(intent: Intent?) {
        if (shouldRefreshOnResume(intent)) {
            refreshTabsView()
        }
        if (shouldShowPopupFromPush(intent)) {
            showNextPopup()
        }
    }

    fun onPause() {
        // Recorded so that isResumedLongAgo can measure how long the screen was away.
        pausedAt = System.currentTimeMillis()
    }

    private fun refreshTabsView() {
        mainView.refreshTabs()
    }

    private fun requestLocationPermissionView() {
        mainView.requestLocationPermission()
    }

    private fun requestNotificationPermissionView() {
        mainView.requestNotificationPermission()
    }

    private fun isResumedLongAgo(): Boolean {
        val elapsed = System.currentTimeMillis() - pausedAt
        Timber.d("Resumed after %d msec.", elapsed)
        // 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes. A pause of exactly 30 minutes does
        // not count.
        return elapsed > 30 * 60 * 1000
    }

    /**
     * Remote push is checked before deeplink push. Each `?: return` leaves the whole function, so
     * a push that has a flag but no id or payload sends no ClickPush at all.
     */
    private fun sendPushClickLog(
        startFromRemotePush: Quadruple<Boolean, Boolean, String?, String?>,
        startFromDeeplinkPush: Quadruple<Boolean, String?, String?, String?>,
    ) {
        when {
            startFromRemotePush.first -> ClickPush(
                pushId = startFromRemotePush.third ?: return,
                pushPayload = startFromRemotePush.fourth ?: return
            )

            startFromDeeplinkPush.first -> ClickPush(
                pushId = startFromDeeplinkPush.second ?: return,
                pushPayload = startFromDeeplinkPush.third ?: return
            )

            else -> null
        }?.let {
            kinesisRepository.add(it)
        }
    }

    private fun sendConversionLog() {
        executeInBackground {
            val insertId: String = ConversionUtil.fetchConversionUUID(context)
            val adId = ""
            if (adId.isEmpty() || PrefUtil.getBoolean(context, "conversion_log_sent", false)) {
                return@executeInBackground
            }
            conversionService
                .converge(ConversionService.Provider.PRE_INSTALL, insertId, adId)
                .subscribeOn(Schedulers.io())
                .safeEmptySubscribe()
        }
    }

    private fun sendLocationLog() {
        // Runs on Dispatchers.Default. A SendGeolocation event is sent even when no location is
        // cached, with null coordinates.
        lifecycleScope?.launch(Dispatchers.Default) {
            val location = locationRepository.getCachedLocation()
            kinesisRepository.add(
                SendGeolocation(
                    location?.latitude,
                    location?.longitude
                )
            )
        }
    }

    fun impBottomTabNotification() {
        // Logs that the bottom tab's notification was displayed, using the fixed value "fortune".
        kinesisRepository.add(ImpBottomTabNotification("fortune"))
    }

    /**
     * Logs the start of notification registration with the OS release, the device model and the
     * fixed StaticLocation.List.
     */
    fun logStartNotificationRegistration() {
        kinesisRepository.add(
            StartNotificationRegistration(
                osVersion = Build.VERSION.RELEASE,
                deviceModel = Build.MODEL,
                location = StaticLocation.List
            )
        )
    }

    fun logEndNotificationRegistration(isGranted: Boolean) {
        // Maps the permission result to Success when granted and to Unauthorized otherwise.
        val result = if (isGranted) {
            EndNotificationRegistration.Result.Success
        } else {
            EndNotificationRegistration.Result.Unauthorized
        }
        kinesisRepository.add(
            EndNotificationRegistration(
                result = result,
                osVersion = Build.VERSION.RELEASE,
                deviceModel = Build.MODEL,
                location = StaticLocation.List,
            )
        )
    }

    /**
     * Sends the ClickPushRationale event.
     */
    fun logClickPushRationale() {
        kinesisRepository.add(
            ClickPushRationale
        )
    }

    /**
     * Returns true only when all four checks pass: no restart from login, no article push, no
     * deeplink push, and the GPS permission check already recorded. startFromArticlePush receives
     * the remote-push Quadruple's second value.
     */
    private fun canSendLocationLog(
        restartFromLogin: Boolean,
        startFromArticlePush: Boolean,
        startFromDeeplinkPush: Boolean,
    ): Boolean {
        when {
            // ログイン直後ではない
            restartFromLogin -> return false
            // 記事の通知から開いた場合には送らない
            startFromArticlePush -> return false
            // Deeplink Pushから開いた場合には送らない
            startFromDeeplinkPush -> return false
            // 位置情報の許可を確認済みでない場合は送らない
            preferenceRepository.isGpsPermissionChecked.not() -> return false
        }
        return true
    }

    /**
     * Uses only the deeplink Quadruple's flag and URL. It navigates when both are present, passing
     * Location.Push as both location arguments, and returns whether it navigated.
     */
    private fun handleDeeplinkPush(
        startFromDeeplinkPush: Quadruple<Boolean, String?, String?, String?>
    ): Boolean {
        // Deep Link
        val (isDeeplinkPush, _, _, deeplinkUrl) = startFromDeeplinkPush
        val shouldNavigateToDeepLink = isDeeplinkPush && deeplinkUrl != null
        if (shouldNavigateToDeepLink) {
            // deeplinkUrl is non-null here because of the shouldNavigateToDeepLink check.
            val deeplinkUri = Uri.parse(deeplinkUrl!!)
            val location = Location.Push
            navigator.navigateByActionView(deeplinkUri, location, location)
        }
        return shouldNavigateToDeepLink
    }

    fun setShownFortuneBottomTab() {
        preferenceRepository.setShownFortuneBottomTab()
    }

    /**
     * Asks the view only when launch_count is above 1 and the API level is above Q and below
     * TIRAMISU. Example: on API 31 with launch_count 3 the view decides, and on API 29 the result
     * is false.
     */
    private fun needsLocationPermission() = when {
        // 初回起動の場合はこのタイミングでは呼び出さない
        PrefUtil.getInt(context, "launch_count", 0) <= 1 -> false
        // Android 13 以降はここでは求めない
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> false
        // Android 10 以下はここでは求めない
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q -> false
        else -> mainView.shouldRequestLocationPermission()
    }

    /**
     * Asks the view only on API 33 or above, and only after the first launch.
     */
    private fun needsNotificationPermission() = when {
        // 初回起動の場合はこのタイミングでは呼び出さない
        PrefUtil.getInt(context, "launch_count", 0) <= 1 -> false
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> false
        else -> mainView.shouldRequestNotificationPermission()
    }

    /**
     * Stores whether the GPS permission has been checked. canSendLocationLog reads this back.
     */
    fun setLocationPermissionChecked(isChecked: Boolean) {
        preferenceRepository.setGpsPermissionChecked(isChecked)
    }

    /**
     * Suppressed while either rationale is due, and both push extras are required. The first
     * qualifying resume only sets intent_key_show_poup_from_push and returns false. The next one
     * removes all three extras and returns true, so the popup appears on the second resume with
     * the same intent.
     */
    private fun shouldShowPopupFromPush(newIntent: Intent?): Boolean {
        when {
            shouldShowNotificationRationale() -> return false
            shouldShowLocationRationale() -> return false
            newIntent == null -> return false
            newIntent.hasExtra("intent_refresh_for_remote_push").not() -> return false
        }
        if (newIntent == null) return false
        if (newIntent.getBooleanExtra(
                "intent_refresh_for_remote_push_article",
                false
            ).not()
        ) return false
        if (newIntent.getBooleanExtra("intent_key_show_poup_from_push", false).not()) {
            newIntent.putExtra("intent_key_show_poup_from_push", true)
            return false
        } else {
            // フラグをリセットする
            newIntent.removeExtra("intent_refresh_for_remote_push")
            newIntent.removeExtra("intent_refresh_for_remote_push_article")
            newIntent.removeExtra("intent_key_show_poup_from_push")
        }
        return true
    }

    private fun shouldRefreshOnResume(intent: Intent?): Boolean {
        // A missing extra defaults to 0, which never exceeds lastRemotePushTime because that
        // starts at 0. Example: extra 5000 against a stored 0 refreshes and stores 5000, and a
        // later resume still carrying 5000 does not. The value is stored even when pausedAt is 0
        // and no refresh follows.
        val shouldRefreshForRemotePush = intent?.getLongExtra(
            "intent_refresh_for_remote_push",
            0L,
        )?.let {
            val refresh = it > lastRemotePushTime
            if (refresh) {
                lastRemotePushTime = it
            }
            refresh
        } ?: false
        // The long-pause check comes before the push check. A first resume (pausedAt == 0) never
        // refreshes.
        return when {
            pausedAt == 0L -> false
            isResumedLongAgo() -> {
                Timber.d("Refresh MainActivity.")
                true
            }
            shouldRefreshForRemotePush -> {
                Timber.d("Refresh MainActivity from remote pus.")
                true
            }
            else -> false
        }
    }

    /**
     * Runs a full prepareLaunch with popups, then prefetches the current tab. Nothing happens
     * before initialize has set lifecycleScope.
     */
    fun prefetchWithTab() {
        lifecycleScope?.launch {
            showPopupsIfNeeded()
            mainView.prefetchCurrentTab()
        }
    }

    // サインアップに失敗した場合は true を返す
    private suspend fun registerDeviceAndSignUp(
        lifecycleScope: CoroutineScope,
        context: Context
    ): Boolean {
        // When signUpUseCase.launch returns true, sign-up is skipped and the device is registered
        // directly. The splash is finished on every path, success or failure.
        if (signUpUseCase.launch(context)) {
            registerDevice(lifecycleScope)
            mainView.finishSplash()
            return false
        }
        // An exception from signUp makes getOrDefault return true, which the caller reads as
        // failure. A normal return yields false.
        return runCatching {
            signUpUseCase.signUp(context)
            false
        }
            .onSuccess {
                registerDevice(lifecycleScope)
                mainView.finishSplash()
            }
            .onFailure {
                mainView.finishSplash()
            }
            .getOrDefault(true)
    }

    /**
     * Does not suspend. It starts a coroutine in the given scope, and the view decides whether
     * registration is needed.
     */
    fun registerDevice(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            if (mainView.shouldRegisterDevice()) {
                deviceInfoUseCase.registerDevice()
            }
        }
    }

    private suspend fun showPopupsIfNeeded() {
        // Always launches before choosing a popup, so popups come from freshly loaded data.
        prepareLaunch()
        showNextPopup()
    }

    /**
     * Above API Q, hasLocationLogSend is reset and an automatic weather fetch starts only when no
     * place is selected. On Q and below the fetch always starts. Fetch failures are swallowed by
     * runCatching, and the accept event is logged only when a location is cached.
     */
    fun onPermissionGranted() {
        val locationPermissionChecked = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
        if (locationPermissionChecked) {
            preferenceRepository.hasLocationLogSend = false
            if (!weatherNewsRepository.weatherPlaceSelected()) {
                lifecycleScope?.launch(Dispatchers.Default) {
                    runCatching {
                        weatherNewsRepository.getWeatherNewsByAuto()
                    }
                }
            }
        } else {
            lifecycleScope?.launch(Dispatchers.Default) {
                runCatching {
                    weatherNewsRepository.getWeatherNewsByAuto()
                }
            }
        }
        lifecycleScope?.launch(Dispatchers.Default) {
            val location = locationRepository.getCachedLocation()
            if (location != null) {
                logRepository.geographicLocation(
                    action = Action.LocationAccept,
                    latitude = location.latitude,
                    longitude = location.longitude,
                )
            }
        }
        AreaSettingsWorker.executeWork(context)
    }

    /**
     * Resets hasLocationLogSend above API Q, as onPermissionGranted does. It always logs the
     * refusal without coordinates.
     */
    fun onPermissionRefused() {
        val locationPermissionChecked = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
        if (locationPermissionChecked) {
            preferenceRepository.hasLocationLogSend = false
        }
        logRepository.geographicLocation(
            action = Action.LocationRefuse,
            latitude = null,
            longitude = null,
        )
    }

    fun sendLogImpErrorScreenIfNeeded() {
        // Reports an error-screen impression for the bottom-tab article location.
        val location = Location.BottomTabArticle
        branodexLogRepository.impErrorScreenIfNeeded(location = location)
    }

    private fun shouldShowLocationRationale(): Boolean {
        return mainView.shouldShowRequestPermissionRationaleWithLocation()
    }

    private fun shouldShowNotificationRationale(): Boolean {
        return mainView.shouldShowRequestPermissionRationaleWithNotification()
    }

    fun onClickPrivacyPolicy() {
        navigator.navigateToPrivacyPolicy()
    }

    fun onClickSupportDialogMailButton() {
        navigator.navigateToSupportMail()
    }

    companion object
}
