package com.branodex.android.feature.contentlist

import android.net.Uri
import android.os.Build
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.entity.isVideoTab
import com.branodex.android.feature.base.FluxPresenter
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.CoachMaskPresenter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.model.IntentHandleData
import com.branodex.client.schema.log.ImpCouponBrand

/**
 * Reduces tab actions into a new State and emits side effects through effectHandler. Impression
 * tracking is delegated to fullImpressionManager. Video, header video ad and coach mark actions go
 * to their own presenters.
 */
class TabContentsPresenter(
    private val fullImpressionManager: FullImpressionManagerImpl,
    private val videoPresenter: VideoPresenter,
    private val headerVideoAdPresenter: HeaderVideoAdPresenter,
    private val coachMaskPresenter: CoachMaskPresenter,
    private val launchRepository: LaunchRepository,
) : FluxPresenter<TabContentsContract.State, TabContentsContract.Action, TabContentsContract.Effect>(), FullImpressionManager by fullImpressionManager, ContentListCallback {
    /**
     * Must be assigned before reducing ShowErrorMessage or OnClickRainCloudRadar, which read it.
     * Otherwise the lateinit access throws.
     */
    lateinit var view: TabContentsContract.View
    /**
     * Must be assigned before a page with a non-null token is reduced, because multi-column rows
     * read it.
     */
    lateinit var v3ChannelId: String
    private var hasPushNotification = false
    private val animatedAnnouncementIds: HashSet<Int> = hashSetOf()

    override fun reduce(
        state: TabContentsContract.State,
        action: TabContentsContract.Action,
        effectHandler: (TabContentsContract.Effect) -> Unit,
    ): TabContentsContract.State {
        return when (action) {
            is TabContentsContract.Action.OnContentLoaded -> {
                // A null currentToken marks the first page, so the loaded rows replace the list
                // instead of being appended, and headlines are converted only here.
                val nextContentsState = if (action.currentToken == null) {
                    action.contents.toMutableList()
                        .apply { convertHeadlines() }
                } else {
                    // Article ids already shown, used to drop duplicates from the next page
                    val alreadyExist = state.contents.filterIsInstance<ContentListRow.WithArticle>().map {
                        it.article.id
                    } +
                        state.contents.filterIsInstance<ContentListRow.MultiColumnRow>().flatMap {
                            it.articleIds
                        }
                    // Example: shown article ids are 1, 2 and 3 (2 and 3 inside a multi-column
                    // row). A next page holding articles 3 and 4 keeps only 4. A multi-column row
                    // is rebuilt from its articles not yet shown, and a null result drops it.
                    // Other row kinds pass through unchanged.
                    action.contents
                        .mapNotNull {
                            when (it) {
                                is ContentListRow.MultiColumnRow -> it.buildRemainingRow(
                                    alreadyExist = alreadyExist,
                                    loadMultiColumnAd = !v3ChannelId.isVideoTab,
                                )
                                is ContentListRow.WithArticle -> {
                                    if (!alreadyExist.contains(it.article.id)) it else null
                                }
                                else -> it
                            }
                        }
                        .let { state.contents + it }
                        .distinctBy { it.id }
                }

                state.copy(
                    nextPageToken = action.nextPageToken,
                    contents = nextContentsState,
                    isLoading = false,
                    isPagingErrorToastShown = if (action.hasError) {
                        state.isPagingErrorToastShown
                    } else {
                        false
                    },
                ).buildContentState()
            }
            is TabContentsContract.Action.OnAdLoaded -> {
                // LoadAd is emitted before the new ad stubs are placed in the state.
                effectHandler(TabContentsContract.Effect.LoadAd)
                state.copy(
                    nativeAdStubs = action.adStubs,
                ).buildContentState()
            }
            is TabContentsContract.Action.ReplaceRow -> {
                state.copy(
                    contents = state.contents.mapTo(ArrayList(state.contents.size)) {
                        if (it.id == action.id) action.contentListRow else it
                    },
                ).buildContentState()
            }
            is TabContentsContract.Action.OnStartLoadingContents -> {
                state.copy(
                    isLoading = true,
                ).buildContentState()
            }
            is TabContentsContract.Action.OnStartRefresh -> {
                // Clearing the page token makes the next OnContentLoaded arrive with a null token
                // and rebuild the list as a first page.
                state.copy(
                    isLoading = true,
                    contents = emptyList(),
                    nativeAdStubs = emptyList(),
                    nextPageToken = null,
                ).buildContentState()
            }
            is TabContentsContract.Action.ShowErrorMessage -> {
                // While the fragment is not resumed, the message is not emitted. It is recorded in
                // isNotDisplayedErrorExist and shown on the next OnChangeVisibleItems.
                if (view.isFragmentResumed) {
                    effectHandler(TabContentsContract.Effect.ShowErrorMessage)
                }
                state.copy(
                    isLoading = false,
                    isNotDisplayedErrorExist = !view.isFragmentResumed,
                ).buildContentState()
            }
            is TabContentsContract.Action.ShowPagingErrorMessage -> {
                effectHandler(TabContentsContract.Effect.ShowErrorMessage)
                state.copy(
                    isLoading = false,
                    isPagingErrorToastShown = true,
                ).buildContentState()
            }
            is TabContentsContract.Action.ShowErrorView -> {
                effectHandler(TabContentsContract.Effect.ShowErrorView)
                // Unlike most branches, the content rows are not rebuilt here. Any pending unshown
                // error message is dropped because the error view replaces it.
                state.copy(
                    isLoading = false,
                    isNotDisplayedErrorExist = false,
                )
            }
            is TabContentsContract.Action.RequestGpsPermission -> {
                effectHandler(
                    TabContentsContract.Effect.RequestGpsPermission(action.currentPlace)
                )
                state
            }
            is TabContentsContract.Action.SendWeatherPlaceLog -> {
                effectHandler(
                    TabContentsContract.Effect.SendPlaceSettingLog(action.currentPlace, action.gpsPermissionType)
                )
                state
            }
            is TabContentsContract.Action.OnClickWeatherPlaceSetting -> {
                effectHandler(
                    TabContentsContract.Effect.ShowPlaceSettingDialog(action.places)
                )
                state
            }
            is TabContentsContract.Action.OnClickWeatherPlace -> {
                effectHandler(
                    TabContentsContract.Effect.SetWeatherPlace(action.placeName)
                )
                state
            }
            is TabContentsContract.Action.OnClickRainCloudRadar -> {
                if (view.isLocationPermissionGranted) {
                    effectHandler(
                        TabContentsContract.Effect.NavigationEffect.NavigateToRainCloudRadar
                    )
                } else {
                    // Both dialog answers are routed back through the presenter's own handlers
                    // rather than changing state here.
                    effectHandler(
                        TabContentsContract.Effect.ShowLocationPermissionDialog(
                            messageRes = R.string.location_permission_dialog_message,
                            onAccept = { onAcceptedLocationPermissionChange() },
                            onRefuse = { onRefusedLocationPermissionChange() },
                        )
                    )
                }
                state
            }
            is TabContentsContract.Action.OnRequestGpsPermission -> {
                effectHandler(
                    TabContentsContract.Effect.OnRequestGpsPermission(action.isGranted, action.places)
                )
                state
            }
            is TabContentsContract.Action.OnChangeVisibleItems -> {
                // -1 on either index means no item position, so a pending error is shown only once
                // real items are visible. The flag is cleared on every visible-item change either
                // way.
                if (action.firstIndex != -1 && action.lastIndex != -1 && state.isNotDisplayedErrorExist) {
                    effectHandler(TabContentsContract.Effect.ShowErrorMessage)
                }
                state.copy(
                    firstVisibleItemIndex = action.firstIndex,
                    lastVisibleItemIndex = action.lastIndex,
                    isNotDisplayedErrorExist = false,
                ).buildContentState()
            }
            is TabContentsContract.Action.StartPaging -> {
                state.copy(
                    isLoading = true,
                ).buildContentState()
            }
            is TabContentsContract.Action.OnOptOut -> {
                effectHandler(
                    TabContentsContract.Effect.NavigationEffect.NavigateToExternalBrowser(
                        url = action.url,
                    ),
                )
                state
            }
            is TabContentsContract.Action.OnFetchSignUpState -> {
                state.copy(
                    isSignUp = action.isSignUp
                )
            }
            is TabContentsContract.Action.OnViewBrand -> {
                effectHandler(
                    TabContentsContract.Effect.OnViewBrands(
                        listOf(
                            ImpCouponBrand(
                                location = location.convertToLogLocation(),
                                couponBrandId = action.brand.id,
                                placement = action.placement,
                            )
                        )
                    )
                )
                state
            }
            is TabContentsContract.Action.AddBrandImpCache -> {
                // cachedBrandImpLogs is a set, so an identical impression cached twice is logged
                // once.
                state.copy(
                    cachedBrandImpLogs = state.cachedBrandImpLogs + ImpCouponBrand(
                        location = location.convertToLogLocation(),
                        couponBrandId = action.brand.id,
                        placement = action.placement,
                    )
                )
            }
            is TabContentsContract.Action.AddShownErrorScreenCache -> {
                state.copy(
                    cachedErrorScreen = state.cachedErrorScreen + action.location
                )
            }
            is TabContentsContract.Action.RemoveShownErrorScreenCache -> {
                state.copy(
                    cachedErrorScreen = state.cachedErrorScreen - action.location
                )
            }
            is TabContentsContract.Action.OnViewBrandList -> {
                // All cached brand impressions are sent as one log effect, then the cache is
                // emptied so they are not sent again.
                effectHandler(TabContentsContract.Effect.OnViewBrands(state.cachedBrandImpLogs.toList()))
                state.copy(
                    cachedBrandImpLogs = setOf()
                )
            }
            is TabContentsContract.Action.OnLoadWeatherData -> {
                state.copy(
                    weather = action.weatherNews,
                    isWeatherPlaceSetting = action.isWeatherPlaceSetting
                ).buildContentState()
            }
            is TabContentsContract.Action.OnAnimateAnnouncement -> {
                // Kept outside the state, so recording an animated announcement never rebuilds the
                // content rows. Repeated ids are ignored by the set.
                animatedAnnouncementIds.add(action.id)
                state
            }
            is TabContentsContract.Action.StartAudio -> {
                effectHandler(TabContentsContract.Effect.StartAudio)
                state
            }
            is TabContentsContract.Action.StopAudio -> {
                effectHandler(TabContentsContract.Effect.StopAudio)
                state
            }
            is TabContentsContract.Action.ClearHeadlines -> {
                effectHandler(TabContentsContract.Effect.ClearHeadlines)
                state
            }
            is TabContentsContract.Action.OnAcceptLocationPermissionChange -> {
                effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToSystemSetting)
                state
            }
            is TabContentsContract.Action.OnRefuseLocationPermissionChange -> {
                effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToRainCloudRadar)
                state
            }
            is TabContentsContract.Action.OnChangeVisibleCarouselIndices -> {
                state.copy(
                    visibleCarouselIndices = action.indices
                )
            }
            is TabContentsContract.Action.OnViewCarouselContent -> {
                // An impression is logged only for carousel positions reported visible by the last
                // OnChangeVisibleCarouselIndices.
                if (state.visibleCarouselIndices.contains(action.adapterPosition)) {
                    effectHandler(TabContentsContract.Effect.SendCarouselContentImpLog(action.carouselContent))
                }
                state
            }
            is TabContentsContract.Action.OnClickCarouselContent -> {
                effectHandler(
                    TabContentsContract.Effect.SendCarouselContentClickLog(
                        action.carouselAd,
                        action.area,
                        action.itemPosition)
                )
                state
            }
            is TabContentsContract.Action.ShowProgress -> {
                effectHandler(
                    TabContentsContract.Effect.ShowProgress
                )
                state
            }
            is TabContentsContract.Action.HideProgress -> {
                effectHandler(
                    TabContentsContract.Effect.HideProgress
                )
                state
            }
            is TabContentsContract.Action.SetBranodexVideoAdStartPattern -> {
                // One start pattern is kept per bid id, and a later pattern for the same bid
                // overwrites the earlier one.
                val newStartPatterns = state.startPatterns.toMutableMap().apply {
                    this[action.bidId] = action.startPattern
                }
                // A copied map is assigned, so the previous state's map is left unmodified.
                state.copy(startPatterns = newStartPatterns)
            }
            is TabContentsContract.Action.NavigateToBranodexVideoAdFullScreen -> {
                effectHandler(
                    TabContentsContract.Effect.NavigationEffect.NavigateToBranodexVideoAdFullScreen(
                        ad = action.adStubRow.adStub,
                        shouldLarge = action.adStubRow.shouldLarge,
                        currentPosition = action.currentPosition,
                        onActivityResult = action.onActivityResult
                    )
                )
                state
            }
            is TabContentsContract.Action.SendThirdPartyTrackingTag -> {
                effectHandler(TabContentsContract.Effect.SendThirdPartyTrackingTag(action.thirdPartyTrackingTag))
                state
            }
            is TabContentsContract.Action.NavigationAction -> {
                when (action) {
                    is TabContentsContract.Action.NavigationAction.NavigateToAnnouncement -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToAnnouncement(action.announcement))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToBrand -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToBrand(action.brand))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToExternalBrowser -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToExternalBrowser(action.url))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToAdUrl -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToAdUrl(action.url))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToCouponDetail -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToCouponDetail(action.couponId))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToDeeplink -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToDeeplink(action.deeplink))
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToSignUp -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToSignUp)
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToArticleDetail -> {
                        effectHandler(
                            TabContentsContract.Effect.NavigationEffect.NavigateToArticleDetail(
                                article = action.article,
                                placement = action.placement,
                                column = action.column,
                                playBackStatus = action.playBackStatus,
                            )
                        )
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToNativeAdDetail -> {
                        effectHandler(
                            TabContentsContract.Effect.NavigationEffect.NavigateToNativeAdDetail(
                                ad = action.ad,
                                placement = action.placement,
                            )
                        )
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToNativeCarouselAdDetail -> {
                        effectHandler(
                            TabContentsContract.Effect.NavigationEffect.NavigateToNativeCarouselAdDetail(
                                ad = action.ad,
                                placement = action.placement,
                            )
                        )
                    }
                    is TabContentsContract.Action.NavigationAction.NavigateToWeatherNews -> {
                        effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToWeatherNews(action.weatherNews))
                    }
                }
                state
            }
            is TabContentsContract.Action.VideoAction -> {
                // The sub-reducer returns its new state and whether the content rows depend on the
                // change. Rows are rebuilt only when it says so.
                val (videoState, needReconstruct) = videoPresenter.reduce(
                    state = state.videoState,
                    action = action,
                    effectHandler = { effectHandler(it) }
                )
                val updatedState = state.copy(videoState = videoState)
                if (needReconstruct) updatedState.buildContentState() else updatedState
            }
            is TabContentsContract.Action.HeaderVideoAdAction -> {
                val (videoState, needReconstruct) = headerVideoAdPresenter.reduce(
                    state = state.headerVideoAdState,
                    action = action,
                    effectHandler = { effectHandler(it) }
                )
                val updatedState = state.copy(headerVideoAdState = videoState)
                if (needReconstruct) updatedState.buildContentState() else updatedState
            }
            is TabContentsContract.Action.ShowDebugPlacement -> {
                effectHandler(TabContentsContract.Effect.ShowDebugPlacement(action.text))
                state
            }
            is TabContentsContract.Action.CoachMaskAction -> {
                val (coachMark, needReconstruct) = coachMaskPresenter.reduce(
                    state = state.coachMarkState,
                    action = action,
                    effectHandler = { effectHandler(it) },
                )
                val updatedState = state.copy(coachMarkState = coachMark)
                // This branch returns directly. The result matches the other branches, which yield
                // their value through the when expression.
                return if (needReconstruct) updatedState.buildContentState() else updatedState
            }
            is TabContentsContract.Action.StopLaunchTrace -> {
                // The launch trace is stopped only once there is content. An empty list leaves it
                // running.
                if (state.contents.isNotEmpty()) {
                    effectHandler(TabContentsContract.Effect.StopLaunchTrace)
                }
                state
            }
            is TabContentsContract.Action.OnLoadedCurrentLocation -> {
                // If no location can be put into the url, the original url is opened unchanged.
                val deeplink = IntentHandleData(uri = Uri.parse(action.url))
                    .replaceWebViewUrlWithLocation(action.latitude, action.longitude)
                    ?: action.url

                effectHandler(TabContentsContract.Effect.NavigationEffect.NavigateToDeeplink(deeplink))
                state
            }
            is TabContentsContract.Action.ShowLocationPermissionDialogWithDeeplink -> {
                // API 30 (Android 11) and below get a different dialog message from later
                // versions.
                val messageId = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    R.string.location_permission_dialog_deeplink_message_api30_or_less
                } else {
                    R.string.location_permission_dialog_deeplink_message
                }

                effectHandler(
                    TabContentsContract.Effect.ShowLocationPermissionDialog(
                        messageRes = messageId,
                        onAccept = { onAcceptedLocationPermissionChange() },
                        onRefuse = { refuseLocationPermissionWithDeepLink(action.url) },
                    )
                )
                state
            }
            is TabContentsContract.Action.FinishedLoadingTab -> {
                // Stored in the launch repository, so the flag outlives this presenter's state.
                launchRepository.setFinishedLoadingTab(true)
                return state
            }
        }
    }

}
