/*
 * Drives the menu list screen as a flow-based presenter. Initialize, listed as the initial intent,
 * loads platform links and the trial flag, builds menu rows from them and stores the rows in
 * state, and the screen reads them through menuListRows. Clicks on rows and on the search bar
 * become actions: a view action for cache-clear progress, events that navigate or log the click,
 * and a navigation action for the shared NavigationActionFlow. reduceEvent carries out the events,
 * running navigator calls on the main dispatcher, and reduceState handles the one state action,
 * which replaces the row list.
 */
package com.branodex.android.feature.menulist

import android.content.Context
import com.branodex.android.data.repository.CacheManager
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LoginRepository
import com.branodex.android.domain.repository.PlatformLinkRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.toSuspend
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickMenuCell
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The caller supplies the scope through assisted injection. navigationActionFlow is handed to the
 * base class as an extra action flow, and the A/B testing repository is lazy, so it is only
 * resolved when a video-setting row is handled.
 */
class MenuListPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    navigationActionFlow: NavigationActionFlow,
    private val platformLinkRepository: PlatformLinkRepository,
    private val kinesisRepository: KinesisRepository,
    private val navigator: ActivityScopedNavigator,
    private val loginRepository: LoginRepository,
    private val abTestingsRepository: dagger.Lazy<ABTestingsRepository>,
    private val cacheManager: CacheManager,
    private val context: Context
) : FlowPresenter<MenuListContract.Intent, MenuListContract.State, MenuListContract.Action, MenuListContract.Action.Event, MenuListContract.Action.View, MenuListContract.Action.State>(
    coroutineScope = coroutineScope,
    initializeState = MenuListContract.State.initialize(),
    initializeIntents = listOf(MenuListContract.Intent.Initialize),
    extraActionFlows = listOf(navigationActionFlow)
) {

    /**
     * Passed as the origin when opening search.
     */
    private val location = Location.Menu

    /**
     * Emits a row list only when it differs from the previous one and is not empty, so an empty
     * list in state never reaches subscribers.
     */
    private val menuListRowsFlow: Flow<List<MenuListContract.MenuListRow>> = this.states.distinctUntilChangedBy {
        it.menuListRows
    }.filter {
        it.menuListRows.isNotEmpty()
    }.map {
        it.menuListRows
    }

    val menuListRows: Flow<List<MenuListContract.MenuListRow>>
        get() = this.menuListRowsFlow

    /**
     * Splits the intent stream by type and merges the three branches. flatMapConcat runs each
     * intent's inner flow to completion before the next intent of the same type, so rapid clicks
     * are handled one after another, in order.
     */
    override fun Flow<MenuListContract.Intent>.increaseAction(
        state: () -> MenuListContract.State
    ): Flow<FlowAction> {
        return merge(
            filterIsInstance<MenuListContract.Intent.Initialize>().flatMapConcat {
                flow<FlowAction> {
                    // If loading the links throws, the error is logged and the flow ends without
                    // emitting, so the rows in state stay as they were.
                    val platformLinks = try {
                        platformLinkRepository.getPlatformLinks().toSuspend()
                    } catch (throwable: Throwable) {
                        Timber.e(throwable, throwable.message)
                        return@flow
                    }
                    val trial = loginRepository.isTrial()
                    // The rows depend on both the links and the trial flag, and the title comes
                    // from a string resource.
                    val menuListRows = MenuListContract.MenuListRow.createMenu(
                        platformLinks,
                        trial,
                        context.getString(R.string.menu_list_title)
                    )
                    emit(
                        MenuListContract.Action.State.SetMenuListRows(
                            menuListRows
                        )
                    )
                }
            },
            filterIsInstance<MenuListContract.Intent.ClickMenuListRow>().flatMapConcat {
                flow<FlowAction> {
                    val platformLink = it.menuListRow.platformLink
                    // A row with no platform link is a built-in entry identified by menuType; a
                    // row with neither a link nor a menuType is ignored.
                    if (platformLink == null) {
                        val menuType = it.menuListRow.menuType ?: return@flow
                        when (menuType) {
                            // Cache clear does not navigate; the view action carries the flow
                            // returned by clearCacheDirFlow.
                            MenuListContract.MenuListRow.MenuType.CACHE_CLEAR -> {
                                emit(
                                    MenuListContract.Action.View.ShowCacheClearProgress(
                                        cacheManager.clearCacheDirFlow()
                                    )
                                )
                            }
                            else -> {
                                emit(
                                    MenuListContract.Action.Event.NavigateToCommonMenu(menuType)
                                )
                            }
                        }
                        // The click is logged after the navigation or cache-clear action, for any
                        // menu type with a target, including CACHE_CLEAR. The target's value is
                        // wrapped as a ClickMenuCell.Target.
                        menuType.target?.let { target ->
                            emit(
                                MenuListContract.Action.Event.LogClickMenuRow(
                                    object : ClickMenuCell.Target {
                                        override val jsonValue: String = target.value
                                    }
                                )
                            )
                        }
                    } else {
                        // A link row with a null url neither navigates nor logs.
                        val url = platformLink.url ?: return@flow
                        // Link rows navigate through the shared NavigationActionFlow action, not
                        // the NavigateToSideMenuToWebView event handled in reduceEvent.
                        emit(NavigationActionFlow.NavigateToSideMenuToWebView(url))
                        emit(MenuListContract.Action.Event.LogClickMenuRow(ClickMenuCell.DynamicTarget.Deeplink(url)))
                    }
                }
            },
            filterIsInstance<MenuListContract.Intent.ClickSearchBar>().flatMapConcat {
                flow<FlowAction> {
                    emit(MenuListContract.Action.Event.NavigateToSearch)
                }
            }
        )
    }

    /**
     * Logging runs in the caller's context, while each navigator call is switched to
     * Dispatchers.Main.
     */
    override suspend fun MenuListContract.Action.Event.reduceEvent() {
        when (this) {
            is MenuListContract.Action.Event.LogClickMenuRow -> kinesisRepository.add(ClickMenuCell(target))
            is MenuListContract.Action.Event.NavigateToSideMenuToWebView -> {
                withContext(Dispatchers.Main) {
                    navigator.navigateToSideMenuToWebView(url)
                }
            }
            is MenuListContract.Action.Event.NavigateToSearch -> {
                withContext(Dispatchers.Main) {
                    navigator.navigateToSearch(location)
                }
            }
            is MenuListContract.Action.Event.NavigateToCommonMenu -> {
                withContext(Dispatchers.Main) {
                    when (menuType) {
                        // LOGIN and RELOGIN both open sign-up.
                        MenuListContract.MenuListRow.MenuType.LOGIN,
                        MenuListContract.MenuListRow.MenuType.RELOGIN -> navigator.navigateToSignUp()
                        // A pushed article opens with Location.List as its origin, not the menu
                        // location.
                        MenuListContract.MenuListRow.MenuType.PUSHED_ARTICLE -> navigator.navigateToPushedArticle(
                            Location.List
                        )
                        MenuListContract.MenuListRow.MenuType.ANNOUNCEMENT -> navigator.navigateToAnnouncementList()
                        MenuListContract.MenuListRow.MenuType.SUPPORT -> navigator.navigateToHelpDialog()
                        MenuListContract.MenuListRow.MenuType.PUSH_SETTING -> navigator.navigateToPushSetting()
                        MenuListContract.MenuListRow.MenuType.AREA_SETTING -> navigator.navigateToAreaSetting()
                        MenuListContract.MenuListRow.MenuType.PRIVACY_POLICY -> navigator.navigateToPrivacyPolicy()
                        MenuListContract.MenuListRow.MenuType.OPT_OUT -> navigator.navigateToOptOutSetting()
                        MenuListContract.MenuListRow.MenuType.EXTERNAL_MODULES_POLICY -> navigator.navigateToExternalModulesPolicy()
                        MenuListContract.MenuListRow.MenuType.TERMS -> navigator.navigateToUserTerms()
                        MenuListContract.MenuListRow.MenuType.CREDIT -> navigator.navigateToCredit()
                        MenuListContract.MenuListRow.MenuType.LICENSE -> navigator.navigateToLicense()
                        MenuListContract.MenuListRow.MenuType.DEBUG -> navigator.navigateToDebugMenu()
                        // The lazy repository is resolved only here, and the current value of its
                        // flag is read when the row is tapped.
                        MenuListContract.MenuListRow.MenuType.VIDEO_SETTING -> navigator.navigateToVideoSetting(
                            abTestingsRepository.get().isAcceptVideoAdsEnabled()
                        )
                        MenuListContract.MenuListRow.MenuType.REWARD -> navigator.navigateToRewardList()
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * SetMenuListRows is the only state action; its rows become the first constructor argument of
     * the copied state, and menuListRowsFlow then emits them if they differ from the last list and
     * are not empty.
     */
    override fun MenuListContract.Action.State.reduceState(
        state: MenuListContract.State
    ): MenuListContract.State = when (this) {
        is MenuListContract.Action.State.SetMenuListRows -> state.copy(
            this.menuListRows
        )
    }
}
