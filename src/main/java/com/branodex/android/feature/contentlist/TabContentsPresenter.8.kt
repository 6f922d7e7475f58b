package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.video.BranodexVideoAdView
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.HeadlineRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.android.extension.log
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.TabContentsContract.Effect
import com.branodex.android.feature.contentlist.TabContentsContract.Intent
import com.branodex.android.feature.contentlist.TabContentsContract.State
import com.branodex.android.feature.contentlist.view.CoachMaskPresenter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.android.util.FirebasePerformanceTraceFactory
import com.branodex.android.util.flow.AudioActionFlow
import com.branodex.client.schema.log.ClickWeather
import com.branodex.client.schema.log.ImpCouponBrand
import com.branodex.client.schema.log.ViewGpsPermissionDialog

/**
 * Applies flux effects for a content tab. Video, header video ad and coach mask effects are
 * delegated to their own presenters.
 */
class TabContentsPresenter(
    private val branodexAdsUseCase: BranodexAdsUseCase,
    private val activityNavigator: ActivityScopedNavigator,
    private val audioActionFlow: AudioActionFlow,
    private val headerVideoAdPresenter: HeaderVideoAdPresenter,
    private val videoPresenter: VideoPresenter,
    private val performanceTraceFactory: FirebasePerformanceTraceFactory,
    private val kinesisRepository: KinesisRepository,
    private val weatherNewsRepository: WeatherNewsRepository,
    private val headlineRepository: HeadlineRepository,
    private val coachMaskPresenter: CoachMaskPresenter,
    private val adRepository: AdRepository,
    private val articleNavigator: ArticleNavigator
) : FullImpressionManager, FluxPresenter<State, Intent, Effect>(), ContentListCallback {

    /**
     * Must be assigned before any effect that touches the view runs. Otherwise the lateinit access
     * throws.
     */
    private lateinit var view: TabContentsContract.View

    /**
     * Must be set before ClearHeadlines is handled. Otherwise the lateinit access throws.
     */
    private lateinit var v3ChannelId: String

    // Turns each effect into the matching view update, log entry, navigation call or child-presenter call.
    override fun onEffect(effect: Effect, getState: () -> State) {
        when (effect) {
            is Effect.ShowProgress -> view.showProgress()
            is Effect.HideProgress -> view.hideProgress()
            is Effect.ShowErrorMessage -> view.showErrorMessage()
            is Effect.ShowErrorView -> view.showErrorView()
            is Effect.ShowPlaceSettingDialog -> {
                // The parent is told about the navigation target before the dialog appears.
                view.notifyParentOnNavigated(Target.weatherSetting)
                view.showPlaceSettingDialog(effect.places)
            }
            is Effect.SendPlaceSettingLog -> {
                kinesisRepository.add(
                    ClickWeather(
                        getLocation().convertToLogLocation(),
                        Target.weatherSetting.convertToLogLocation(),
                        effect.gpsPermissionType,
                        effect.currentPlace
                    )
                )
            }
            is Effect.RequestGpsPermission -> view.requestGpsPermission()
            is Effect.SetWeatherPlace -> {
                // The place is stored before OnChangeWeatherPlace is dispatched, so the intent
                // runs against the new place. Swapping the two lines would refresh with the old
                // one.
                weatherNewsRepository.setWeatherPlace(effect.placeName)
                processIntent(Intent.OnChangeWeatherPlace)
            }
            is Effect.OnRequestGpsPermission -> {
                // On grant, the location cache is cleared before switching to the automatic place,
                // so the refresh triggered by OnChangeWeatherPlace does not reuse a cached
                // location. On refusal, the user falls back to the manual place dialog, the same
                // way ShowPlaceSettingDialog does.
                if (effect.isGranted) {
                    weatherNewsRepository.clearLocationCache()
                    weatherNewsRepository.setWeatherPlace(weatherNewsRepository.settingWeatherPlaceAuto)
                    processIntent(Intent.OnChangeWeatherPlace)
                } else {
                    view.notifyParentOnNavigated(Target.weatherSetting)
                    view.showPlaceSettingDialog(effect.places)
                }
            }
            is Effect.StartAudio -> audioActionFlow.deliver(AudioActionFlow.PlayByVideo)
            is Effect.StopAudio -> audioActionFlow.deliver(AudioActionFlow.PauseByVideo)
            is Effect.ClearHeadlines -> {
                // The headlines are cleared by storing an empty id list for this tab's channel.
                headlineRepository.setChannelCurrentArticleIds(v3ChannelId, emptyList())
            }
            is Effect.LoadAd -> {
                // The shared video ad cache is cleared before the view reloads its ads.
                BranodexVideoAdView.clearCache()
                view.loadAd()
            }
            is Effect.ShowLocationPermissionDialog -> {
                view.showLocationPermissionDialog(effect.messageResId, effect.onAccept, effect.onRefuse)
                // The dialog is shown first, then its impression is logged with the current
                // location.
                kinesisRepository.add(
                    ViewGpsPermissionDialog(
                        getLocation().convertToLogLocation()
                    )
                )
            }
            is Effect.SendCarouselContentImpLog -> {
                adRepository.sendCarouselContentImpLog(effect.carouselContent)
            }
            is Effect.SendCarouselContentClickLog -> {
                adRepository.sendClickCarouselContents(effect.carouselAd, effect.area, effect.carouselItemPosition)
            }
            is Effect.SendThirdPartyTrackingTag -> {
                view.sendTrackingTag(effect.thirdPartyTrackingTag)
            }
            is Effect.NavigationEffect -> when (effect) {
                is Effect.NavigationEffect.NavigateToAnnouncement -> {
                    // An announcement without a url triggers no notification and no navigation.
                    // The source is the fixed "announcement" with inAppRouting, unlike
                    // NavigateToDeeplink, which uses the current location.
                    effect.announcement.url?.let { url ->
                        view.notifyParentOnNavigated(Location.DeepLink(url))
                        view.onNavigateByDeepLink()
                        activityNavigator.navigateToDeepLink(url, "announcement", Location.inAppRouting)
                    }
                }
                is Effect.NavigationEffect.NavigateToBrand -> {
                    view.notifyParentOnNavigated(Location.Brand(effect.brand.id))
                    activityNavigator.navigateToBrandDetail(effect.brand.id, getLocation())
                }
                is Effect.NavigationEffect.NavigateToExternalBrowser -> {
                    activityNavigator.navigateToExternalBrowser(effect.url)
                }
                is Effect.NavigationEffect.NavigateToAdUrl -> {
                    // Ad URLs are reported to the parent as background before leaving. Plain
                    // NavigateToExternalBrowser reports nothing.
                    view.notifyParentOnNavigated(Target.background)
                    activityNavigator.navigateToExternalBrowser(effect.url)
                }
                is Effect.NavigationEffect.NavigateToSignUp -> {
                    view.notifyParentOnNavigated(Location.login)
                    activityNavigator.navigateToSignUp()
                }
                is Effect.NavigationEffect.NavigateToCouponDetail -> {
                    view.notifyParentOnNavigated(Location.Coupon(effect.couponId))
                    activityNavigator.navigateToCouponDetail(effect.couponId, getLocation())
                }
                is Effect.NavigationEffect.NavigateToDeeplink -> {
                    view.notifyParentOnNavigated(Location.DeepLink(effect.deeplink))
                    view.onNavigateByDeepLink()
                    activityNavigator.navigateToDeepLink(effect.deeplink, getLocation().value, getLocation())
                }
                is Effect.NavigationEffect.NavigateToArticleDetail -> {
                    view.notifyParentOnArticleClicked(effect.article.id)
                    // A null playBackStatus opens the normal article screen. Otherwise the video
                    // detail screen is opened with the current playback status, and its emitted
                    // result is passed back through notifyBackPlaybackStatus. Errors only go to
                    // log.
                    if (effect.playBackStatus == null) {
                        articleNavigator.navigateToArticle(
                            effect.article,
                            getLocation(),
                            getLocation(),
                            effect.placement,
                            effect.column
                        )
                    } else {
                        activityNavigator.navigateToVideoDetail(
                            effect.article.id,
                            getLocation(),
                            getLocation(),
                            effect.placement,
                            effect.playBackStatus,
                            null,
                            0,
                            effect.column
                        ).autoUnsubscribe()
                            .subscribe({ notifyBackPlaybackStatus(effect, it) }, ::log)
                    }
                }
                is Effect.NavigationEffect.NavigateToNativeAdDetail -> {
                    view.notifyParentOnAdClicked()
                    articleNavigator.navigateToNativeAd(effect.ad, getLocation(), getLocation(), effect.placement)
                }
                is Effect.NavigationEffect.NavigateToNativeCarouselAdDetail -> {
                    view.notifyParentOnAdClicked()
                    articleNavigator.navigateToNativeCarouselAd(effect.ad, getLocation(), getLocation(), effect.placement)
                }
                is Effect.NavigationEffect.NavigateToWeatherNews -> {
                    view.notifyParentOnNavigated(Location.weeklyWeather)
                    activityNavigator.navigateToWeatherNews(effect.weatherNews)
                }
                is Effect.NavigationEffect.NavigateToRainCloudRadar -> {
                    view.notifyParentOnNavigated(Location.rainCloudRadar)
                    activityNavigator.navigateToRainCloudRadar()
                }
                is Effect.NavigationEffect.NavigateToWebView -> {
                    view.notifyParentOnNavigated(Location.WebView(effect.url))
                    activityNavigator.navigateToWebView(effect.url, getLocation())
                }
                is Effect.NavigationEffect.NavigateToSystemSetting -> {
                    activityNavigator.navigateToSystemSetting()
                }
                is Effect.NavigationEffect.NavigateToBranodexVideoAdFullScreen -> {
                    view.notifyParentOnNavigated(Target.ad)
                    // Only the stub id is passed to navigateToBranodexVideoAdFullScreen, so the stub
                    // is registered in branodexVideoAdStubs under that id before navigating. A later
                    // stub with the same id replaces the earlier entry.
                    branodexAdsUseCase.branodexVideoAdStubs[effect.adStub.id] = effect.adStub
                    activityNavigator.navigateToBranodexVideoAdFullScreen(
                        effect.adStub.id,
                        effect.isLarge,
                        effect.currentPosition,
                        getLocation(),
                        effect.onActivityResult
                    )
                }
            }
            is Effect.VideoEffect -> {
                // Child presenters get a lambda instead of a snapshot, so they read the state
                // current at the time they use it.
                videoPresenter.onEffect(effect) { getState() }
            }
            is Effect.HeaderVideoAdEffect -> {
                // The full state is mapped down to the header video ad's own state type on each
                // read.
                headerVideoAdPresenter.onEffect(effect) { getState().toHeaderVideoAdState() }
            }
            is Effect.OnViewBrands -> {
                // One log entry is added per brand, and an empty list adds nothing.
                effect.brands.forEach { brand: ImpCouponBrand -> kinesisRepository.add(brand) }
            }
            is Effect.ShowDebugPlacement -> {
                view.showDebugPlacement(effect.text)
            }
            is Effect.CoachMaskEffect -> {
                coachMaskPresenter.onEffect(effect) { getState().toCoachMarkState() }
            }
            is Effect.StopLaunchTrace -> {
                // The trace name must match the one the launch trace was started under, or this
                // stop has no trace to end.
                performanceTraceFactory.stopTrace("launch_trace")
            }
        }
    }

}
