/*
 * Turns user actions on a tab's content list into screen changes, and most paths tell the parent
 * view about the click or destination before navigating. click sorts a row by type in two passes.
 * The first when handles announcement, weather and article rows and returns. Any row that is not
 * an article row falls through to the second, which handles image cells, web views, coupons,
 * sign-up and ad stubs. Row positions come from the current state's rows, with weather, ad, coupon
 * title and header rows left out. Work starts on a background coroutine and moves to the main one
 * through launchMain or withContext before the view or navigators are used.
 */
package com.branodex.android.feature.contentlist

import android.net.Uri
import android.os.Build
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.R
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.entity.Article
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.ContentList
import com.branodex.android.entity.isClipTab
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.extension.toSuspend
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.presentation.model.IntentHandleData
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.client.schema.common.AdPosition
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import com.socdm.d.adgeneration.nativead.ADGNativeAdType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The log Location given at construction is passed as both source arguments to most navigator
 * calls and is the default source for deep links.
 */
class NavigationPresenter @Inject constructor(
    private val view: TabContentsContract.View,
    private val v3ChannelId: String,
    private val location: Location,
    coroutineScope: CoroutineScope,
    syncFlow: MutableSharedFlow<suspend () -> Unit>,
    stateFlow: MutableStateFlow<TabContentsContract.State>,
    private val activityScopedNavigator: ActivityScopedNavigator,
    private val articleNavigator: ArticleNavigator,
    private val locationRepository: LocationRepository,
    private val preferenceRepository: PreferenceRepository,
    private val weatherNewsRepository: WeatherNewsRepository,
    private val abTestingsRepository: ABTestingsRepository,
    private val branodexAdsUseCase: BranodexAdsUseCase,
    private val areaUseCase: AreaUseCase
) : TabContentsBasePresenter<TabContentsContract.State>(
    coroutineScope = coroutineScope,
    syncFlow = syncFlow,
    stateFlow = stateFlow,
) {

    /**
     * Receives the clip, unclip and video-position refresh calls; while it is null, those calls
     * are skipped through safe calls.
     */
    var contents: TabContentsContract.Contents? = null

    /**
     * Stores the playback position returned from the video detail screen; while it is null, that
     * position is dropped.
     */
    var videos: TabContentsContract.Videos? = null

    /**
     * Navigation entry points exposed to other components; apart from showTutorial, each one
     * notifies the parent view of the target before it starts navigating.
     */
    val navigation: TabContentsContract.Navigation = object : TabContentsContract.Navigation {

        // Only a user who has not passed the tutorial gets it again, as MainPresenter decides at start.
        override fun showTutorial() {
            if (!preferenceRepository.tutorialCompleted && !preferenceRepository.legacyTutorialCompleted) {
                activityScopedNavigator.navigateToTutorialSimplify()
            }
        }

        // The full-screen ad player gets the current playBackStatus so it can carry on from where
        // the header video was.
        override fun navigateToFullScreen(headerVideoAd: HeaderVideoAd, playBackStatus: PlayBackStatus) {
            launchMain {
                val target = Target.Ad
                view.notifyParentOnNavigated(target)
                activityScopedNavigator.navigateToFullScreenAdVideo(playBackStatus, headerVideoAd, location, location)
            }
        }

        // The header ad is logged as a background target and opened with its click id.
        override fun navigateToHeaderAd(url: String, clickId: String) {
            launchMain {
                val target = Target.Background
                view.notifyParentOnNavigated(target)
                activityScopedNavigator.navigateToHeaderAdUrl(url, clickId)
            }
        }

        // Any failure while fetching places ends the call silently with no dialog, and a null
        // result is shown as an empty list. Only the view calls switch to Main.
        override suspend fun showPlaceSettingDialog() {
            val weatherPlaces = try {
                weatherNewsRepository.getWeatherPlaces()
            } catch (ignore: Throwable) {
                return
            }
            withContext(Dispatchers.Main) {
                view.notifyParentOnNavigated(Target.WeatherSetting)
                view.showPlaceSettingDialog(weatherPlaces.orEmpty())
            }
        }
    }

    // Position among the rows, leaving out weather, ad, coupon title and header rows
    private fun indexOfRow(row: ContentListRow, contentListRows: List<ContentListRow>): Int {
        // Matching uses indexOf, so the first equal row counts and a row that is not found gives
        // -1. Example: rows weather, header, A, ad, B give B position 1 and A position 0.
        return contentListRows.filter { it !is ContentListRow.WithWeather && it !is ContentListRow.WithAdStub && it !is ContentListRow.CouponTitleCellRow && it !is ContentListRow.HeaderTitleRow }
            .indexOf(row)
    }

    /**
     * Reports the article id to the parent before navigating; column stays null except for
     * multi-column rows.
     */
    private fun openArticle(article: Article, position: Int, column: Int? = null) = launchMain {
        view.notifyParentOnArticleClicked(article.id)
        articleNavigator.navigateToArticle(article, location, location, position, column)
    }

    /**
     * By default the tab's own location is logged as the source, while announcements pass their
     * own. The view is notified and then navigateByDeepLink is called, both before the navigator
     * opens the link.
     */
    private fun openDeepLink(
        deepLink: String,
        source: String = location.value,
        sourceLocation: Location = location,
    ) = launchMain {
        view.notifyParentOnNavigated(Location.DeepLink(deepLink))
        view.navigateByDeepLink()
        activityScopedNavigator.navigateToDeepLink(deepLink, source, sourceLocation)
    }

    private fun showArticleActions(article: Article) {
        // clip is true outside the clip tab, so the dialog offers clipping there and unclipping
        // inside the clip tab.
        val clip = !isClipTab(v3ChannelId = v3ChannelId)
        val labelRes = if (clip) R.string.article_action_clip else R.string.article_action_unclip
        val action: suspend () -> Unit = when (clip) {
            true -> ({ contents?.clipArticle(article) })
            false -> ({ contents?.unClipArticle(article) })
        }
        view.showArticleActionDialog(
            article,
            labelRes
        ) {
            // The chosen action runs only when the dialog's callback fires, and then on a
            // background coroutine.
            launchBackground {
                action()
            }
        }
    }

    /**
     * Every row handled in the first when returns from the coroutine, so only non-article rows
     * reach the second when. placement is forwarded to the video detail and native ad screens.
     */
    fun click(contentListRow: ContentListRow, placement: Int) = launchBackground {
        when (contentListRow) {
            is ContentListRow.AnnouncementRow -> {
                // An announcement without a url ignores the tap.
                contentListRow.announcement.url?.also {
                    openDeepLink(deepLink = it, source = "announcement", sourceLocation = Location.InAppRouting)
                }
                return@launchBackground
            }

            is ContentListRow.WithWeather -> {
                // A weather row with no weatherNews ignores the tap.
                when (contentListRow.weatherNews) {
                    null -> return@launchBackground
                    else -> launchMain {
                        view.notifyParentOnNavigated(Location.WeeklyWeather)
                        activityScopedNavigator.navigateToWeatherNews(location)
                    }
                }
                return@launchBackground
            }

            is ContentListRow.ArticleHeadlineRow -> {
                openArticle(
                    contentListRow.article,
                    indexOfRow(contentListRow, state.contentListRows)
                )
                return@launchBackground
            }

            is ContentListRow.ArticleMultiColumnRow -> {
                // The filter matches indexOfRow, but the position is that of the MultiColumnRow
                // whose rowId matches, or -1 if none, and the tapped column goes along. Example:
                // filtered rows A, multi-column row, B with a matching rowId give position 1.
                val contentListRows = state.contentListRows
                    .filter { it !is ContentListRow.WithWeather && it !is ContentListRow.WithAdStub && it !is ContentListRow.CouponTitleCellRow && it !is ContentListRow.HeaderTitleRow }
                val position =
                    contentListRows.indexOfFirstOrNull { it is ContentListRow.MultiColumnRow && contentListRow.multiColumnRowId == it.rowId } ?: -1
                openArticle(
                    contentListRow.article,
                    position,
                    contentListRow.column,
                )
                return@launchBackground
            }

            // Non-article rows that were not matched above do nothing here and are handled by the
            // second when below.
            !is ContentListRow.WithArticle -> {
                // NOP
            }

            else -> {
                val article = contentListRow.article
                val videoId = article.video?.id
                val position = indexOfRow(contentListRow, state.contentListRows)
                // Only a video row whose video id already has a stored last position goes to the
                // video detail screen. Every other article row, and a video row with no id, opens
                // as an article.
                when {
                    contentListRow !is ContentListRow.ArticleVideoRow || null == videoId -> {
                        openArticle(article, position)
                        return@launchBackground
                    }

                    !state.videoLastClickedPositions.containsKey(videoId) -> {
                        openArticle(article, position)
                        return@launchBackground
                    }
                }

                // Playback resumes at the stored position, or 0 when the stored value is null, in
                // the playing state and with the tab's mute setting. Example: a stored 12000 gives
                // position 12000.
                val playBackStatus = PlayBackStatus(
                    position = state.videoLastClickedPositions[videoId] ?: 0L,
                    state = PlayBackStatus.VideoState.PLAYING,
                    isMute = state.videoMuted,
                )

                // Navigation runs on Main and suspends until the detail screen returns its
                // playback position. Any failure is mapped to -1.
                val finalPosition = withContext(Dispatchers.Main) {
                    view.notifyParentOnArticleClicked(article.id)
                    runCatching {
                        activityScopedNavigator.navigateToVideoDetail(
                            article.id,
                            location,
                            location,
                            placement,
                            playBackStatus,
                            null,
                            0,
                        ).toSuspend().position
                    }.getOrElse { -1L }
                }

                // -1 means there is no usable result, so nothing is stored.
                if (finalPosition == -1L) return@launchBackground

                // The returned position is saved first, and then contents refreshes its copy.
                // Example: a return of 34000 replaces 12000 for that video.
                videos?.updateVideoLastPosition(videoId ?: return@launchBackground, finalPosition)
                contents?.updateVideoLastPositions()

                return@launchBackground
            }
        }

        when (contentListRow) {
            is ContentListRow.WithImageCell -> {
                val imageCell = contentListRow.imageCell
                val deeplink = imageCell.deepLinkUrl
                val limitedDeeplink = imageCell.annotations
                // Only cells annotated AddLocationOnTransition need the location. Cells with no
                // annotations, or without that one, open their deep link directly.
                if (limitedDeeplink.isNullOrEmpty()) {
                    openDeepLink(deepLink = deeplink)
                    return@launchBackground
                } else if (limitedDeeplink.none { it == ContentList.Content.Annotation.AddLocationOnTransition }) {
                    openDeepLink(deepLink = deeplink)
                    return@launchBackground
                }

                // Without location permission, a dialog is shown instead of opening the link.
                // Accepting opens the system settings, and refusing opens the link unchanged.
                if (!locationRepository.isLocationPermissionGranted()) {
                    val messageRes = when {
                        // Devices above API 30 (R) get the general message, and API 30 and below
                        // get the deep-link variant.
                        Build.VERSION.SDK_INT > Build.VERSION_CODES.R -> R.string.location_permission_dialog_message
                        else -> R.string.location_permission_dialog_deeplink_message_api30_or_less
                    }
                    launchMain {
                        view.showLocationPermissionDialog(
                            messageResId = messageRes,
                            onAccept = {
                                activityScopedNavigator.navigateToSystemSetting()
                            },
                            onRefuse = {
                                openDeepLink(deeplink)
                            },
                        )
                    }
                    return@launchBackground
                }

                // Progress is shown while the location is fetched and hidden after the link has
                // been opened.
                launchMain { view.showProgress() }

                // Staging and QA builds use a debug location from preferences when one is set, and
                // otherwise the real latest location.
                val latestLocation = if (!isStagingOrQa()) {
                    locationRepository.getLatestLocation()
                } else {
                    preferenceRepository.debugImageCellLocation ?: locationRepository.getLatestLocation()
                }

                // Put the coordinates into the deep link when a location is known
                val openingDeepLink = if (latestLocation != null) {
                    IntentHandleData(Uri.parse(deeplink))
                        .replaceWebViewUrlWithLocation(
                            latestLocation.latitude.toString(),
                            latestLocation.longitude.toString()
                        )
                } else {
                    deeplink
                }

                launchMain {
                    // A null result from the URL rewrite falls back to the original link.
                    openDeepLink(openingDeepLink ?: deeplink)
                    view.hideProgress()
                }
                return@launchBackground
            }

            // For rows without an ad stub, web views and article-like cells open their deep link,
            // while sign-up and coupon rows open their own screens. Any other row type ignores the
            // tap.
            !is ContentListRow.WithAdStub -> {
                if (contentListRow is ContentListRow.WebView) {
                    openDeepLink(deepLink = contentListRow.deeplinkUrl)
                    return@launchBackground
                } else if (contentListRow is ContentListRow.ArticleLikeCellRow) {
                    openDeepLink(deepLink = contentListRow.articleLikeCell.deepLinkUrl)
                    return@launchBackground
                } else if (contentListRow is ContentListRow.SignUpRow) {
                    launchMain {
                        view.notifyParentOnNavigated(Location.Login)
                        activityScopedNavigator.navigateToSignUp()
                    }
                    return@launchBackground
                } else if (contentListRow is ContentListRow.CouponRow) {
                    val id = contentListRow.coupon.id
                    launchMain {
                        view.notifyParentOnNavigated(Location.Coupon(id))
                        activityScopedNavigator.navigateToCouponDetail(id, location)
                    }
                }
                return@launchBackground
            }

            else -> {
                // Only the three Branodex ad kinds react. Native and carousel ads open in the app
                // when cacheUrl is set and otherwise in the external browser, while header ads
                // always go to the browser.
                when (val ad = contentListRow.adStub.ad) {
                    is Ad.BranodexAd -> launchMain {
                        view.notifyParentOnAdClicked()
                        if (ad.ad.cacheUrl != null) {
                            articleNavigator.navigateToNativeAd(ad.ad, location, location, placement = placement)
                        } else {
                            activityScopedNavigator.navigateToExternalBrowser(url = ad.ad.url)
                        }
                    }

                    is Ad.BranodexHeaderAd -> launchMain {
                        view.notifyParentOnAdClicked()
                        activityScopedNavigator.navigateToExternalBrowser(url = ad.ad.url)
                    }

                    is Ad.BranodexCarouselAd -> launchMain {
                        view.notifyParentOnAdClicked()
                        if (ad.ad.cacheUrl != null) {
                            articleNavigator.navigateToNativeCarouselAd(ad.ad, location, location, placement)
                        } else {
                            activityScopedNavigator.navigateToExternalBrowser(url = ad.ad.url)
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    fun clickAdGenerationIMark(ad: ADGNativeAd, optOutUrlProvider: () -> String?) {
        // One native ad type uses a fixed opt-out page. For every other type, the provider's URL
        // is used, or a fixed default when the provider returns null.
        val optOut = when (ad.nativeAdType) {
            ADGNativeAdType.AmebaJointAlliance -> "http://www.aja.fm/pages/636288/page_201609121504"
            else -> optOutUrlProvider() ?: "https://supership.jp/optout.html"
        }
        activityScopedNavigator.navigateToExternalBrowser(url = optOut)
    }

    fun clickBrand(brand: BrandList.Brand) {
        // The brand tap is reported to the parent and then the brand detail opens, both on the
        // calling thread.
        view.notifyParentOnNavigated(Location.Brand(brand.id))
        activityScopedNavigator.navigateToBrandDetail(brand.id, location)
    }

    fun clickRainCloudRadar() {
        // When the native radar is enabled, cached location coordinates are used first, and
        // otherwise the first area setting supplies them. A failing area fetch shows an error
        // toast, and a null or empty list opens the area setting dialog; neither case navigates.
        if (abTestingsRepository.isRainRadarNativeEnabled()) {
            launchMain {
                val latLong = locationRepository.getCachedLocation()?.let {
                    it.latitude.toFloat() to it.longitude.toFloat()
                } ?: kotlin.run {
                    val areaSettings = try {
                        areaUseCase.getAreaSettings()
                    } catch (e: Throwable) {
                        view.showErrorToast()
                        return@launchMain
                    }
                    if (areaSettings.isNullOrEmpty()) {
                        view.showRainRadarAreaSettingDialog()
                        return@launchMain
                    }
                    val areaSetting = areaSettings.first()
                    areaSetting.latitude to areaSetting.longitude
                }
                view.notifyParentOnNavigated(Location.RainCloudRadar)
                activityScopedNavigator.navigateToRainCloudRadarNative(latLong.first, latLong.second)
            }
        } else {
            // When the native radar is off, fine location permission decides what happens.
            // Refusing in the dialog still opens the radar, but without notifying the parent.
            when (locationRepository.isFineLocationPermissionGranted()) {
                false -> {
                    view.showLocationPermissionDialog(
                        messageResId = R.string.location_permission_dialog_message,
                        onAccept = {
                            activityScopedNavigator.navigateToSystemSetting()
                        },
                        onRefuse = {
                            activityScopedNavigator.navigateToRainCloudRadar()
                        },
                    )
                }

                true -> {
                    view.notifyParentOnNavigated(Location.RainCloudRadar)
                    activityScopedNavigator.navigateToRainCloudRadar()
                }
            }
        }
    }

    fun clickWeatherPlaceSetting() = launchMain {
        // The place setting dialog opens only once the GPS permission check has been recorded;
        // otherwise the permission request is shown first.
        if (preferenceRepository.isGpsPermissionChecked) {
            navigation.showPlaceSettingDialog()
        } else {
            view.requestLocationPermission()
        }
    }

    fun longClick(contentListRow: ContentListRow) {
        // Headline rows and any row carrying an article get the clip action dialog, and other rows
        // ignore long presses.
        when (contentListRow) {
            is ContentListRow.ArticleHeadlineRow -> showArticleActions(contentListRow.article)
            is ContentListRow.WithArticle -> showArticleActions(contentListRow.article)
            else -> Unit
        }
    }

    fun navigateToVideoAdFullScreen(
        adStubRow: ContentListRow.AdStubRow,
        currentPosition: Long,
        onActivityResult: (isSuccess: Boolean, adInstanceKey: Int, currentPosition: Long) -> Unit,
    ) {
        val id = adStubRow.adStub.id

        val target = Target.Ad
        view.notifyParentOnNavigated(target)
        // The stub is stored in branodexVideoAdStubs under its id before navigating, and only the
        // id is passed to the navigator. A repeated id replaces the earlier stub.
        branodexAdsUseCase.branodexVideoAdStubs[id] = adStubRow.adStub
        // Large rows use the ListLargeVideo position and others use ListVideo. currentPosition is
        // where playback starts, and onActivityResult receives the success flag, the ad instance
        // key and the final position.
        activityScopedNavigator.navigateToBranodexVideoAdFullScreen(
            id,
            if (adStubRow.shouldLarge) AdPosition.ListLargeVideo else AdPosition.ListVideo,
            currentPosition,
            location,
            onActivityResult,
        )
    }
}
