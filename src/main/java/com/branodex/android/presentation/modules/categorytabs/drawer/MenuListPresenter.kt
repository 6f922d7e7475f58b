/*
 * Builds the side-menu drawer's list of rows, hands it to a MenuListView, and turns row taps into
 * navigation, cache clearing and click events added to the Kinesis repository. setView has to run
 * before fetchPlatformLinks or any tap that reaches CACHE_CLEAR, because menuView and
 * mainPresenter are lateinit and reading them earlier throws. fetchPlatformLinks loads links from
 * the repository, maps them to view models, stores them and rebuilds the whole menu. A failed
 * fetch rebuilds with the links stored earlier and logs the error, so the fixed rows still appear.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer

import com.branodex.android.activity.MainPresenter
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LoginRepository
import com.branodex.android.domain.repository.PlatformLinkRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.log
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.switch
import com.branodex.android.presentation.model.MenuListRow
import com.branodex.android.presentation.model.PlatformLink
import com.branodex.android.presentation.model.mapper.PlatformLinkViewMapper
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.android.util.BuildUtil
import com.branodex.client.schema.log.ClickMenuCell

import javax.inject.Inject

class MenuListPresenter @Inject constructor(
    val kinesisRepository: KinesisRepository,
    val activityScopedNavigator: ActivityScopedNavigator,
    val loginRepository: LoginRepository,
    val platformLinkRepository: PlatformLinkRepository,
    val platformLinkViewMapper: PlatformLinkViewMapper,
    val navigator: ActivityScopedNavigator
) : BasePresenter(), MenuListCallback {
    /**
     * Passed as the origin when the search bar opens search.
     */
    override val location = Location.SlideMenu
    lateinit var menuView: MenuListView
    lateinit var mainPresenter: MainPresenter
    /**
     * Holds the links from the last successful fetch; it starts empty, so a failure before any
     * success builds a menu with only the fixed rows.
     */
    private var platformLinks: List<PlatformLink> = mutableListOf()

    override fun onSearchBarClick() {
        navigator.navigateToSearch(location)
    }

    fun onClickItem(menuListRow: MenuListRow) {
        // A platform link wins over a menu type when a row has both; a row with neither is
        // ignored.
        when {
            menuListRow.platformLink != null -> openPlatformLink(menuListRow.platformLink)
            menuListRow.menuType != null -> onCommonMenuClick(menuListRow.menuType)
            else -> {
                /* Nothing to do */
            }
        }
    }

    private fun onCommonMenuClick(menuType: MenuListRow.MenuType) {
        // LOGIN and RELOGIN both open sign-up, and CACHE_CLEAR is the only case handled by
        // mainPresenter instead of a navigator.
        when (menuType) {
            MenuListRow.MenuType.LOGIN,
            MenuListRow.MenuType.RELOGIN -> activityScopedNavigator.navigateToSignUp()
            MenuListRow.MenuType.PUSHED_ARTICLE -> activityScopedNavigator.navigateToPushedArticle(Location.List)
            MenuListRow.MenuType.ANNOUNCEMENT -> activityScopedNavigator.navigateToAnnouncementList()
            MenuListRow.MenuType.SUPPORT -> activityScopedNavigator.navigateToHelpDialog()
            MenuListRow.MenuType.PUSH_SETTING -> activityScopedNavigator.navigateToPushSetting()
            MenuListRow.MenuType.CACHE_CLEAR -> mainPresenter.clearCache()
            MenuListRow.MenuType.PRIVACY_POLICY -> activityScopedNavigator.navigateToPrivacyPolicy()
            MenuListRow.MenuType.OPT_OUT -> activityScopedNavigator.navigateToOptOutSetting()
            MenuListRow.MenuType.TERMS -> activityScopedNavigator.navigateToUserTerms()
            MenuListRow.MenuType.CREDIT -> activityScopedNavigator.navigateToCredit()
            MenuListRow.MenuType.LICENSE -> activityScopedNavigator.navigateToLicense()
            MenuListRow.MenuType.DEBUG -> activityScopedNavigator.navigateToDebugMenu()
            MenuListRow.MenuType.VIDEO_SETTING -> activityScopedNavigator.navigateToVideoSetting()
            MenuListRow.MenuType.REWARD -> activityScopedNavigator.navigateToRewardList()
        }
        // The event is added after the navigation call and only for menu types with a non-null
        // target; the target's value becomes the event's JSON value.
        menuType.target?.let {
            kinesisRepository.add(ClickMenuCell(target = object : ClickMenuCell.Target {
                override val jsonValue: String = it.value
            }))
        }
    }

    private fun openPlatformLink(platformLink: PlatformLink) {
        activityScopedNavigator.navigateToSideMenuToWebView(url = platformLink.url)
        // The same URL that opens the web view is logged as a Deeplink target.
        kinesisRepository.add(ClickMenuCell(ClickMenuCell.DynamicTarget.Deeplink(platformLink.url)))
    }

    /**
     * Stores the fetched links and rebuilds the menu with them, an empty list included, so the
     * fixed rows appear even when there are no links.
     */
    private fun updatePlatformLinks(platformLinks: List<PlatformLink>) {
        this.platformLinks = platformLinks
        rebuildMenu()
    }

    /**
     * Each call builds a fresh list in a fixed order: title, search, REWARD, the links, the fixed
     * grid rows, login, a divider, then linear rows. Example: three stored links, one of them
     * WEATHER, give two link rows between REWARD and PUSHED_ARTICLE.
     */
    private fun rebuildMenu() = menuView.refreshMenu(mutableListOf<MenuListRow>().apply {
        add(MenuListRow.titleRow("メニュー"))
        add(MenuListRow.searchRow())
        add(MenuListRow.gridRow(MenuListRow.MenuType.REWARD))
        platformLinks.forEach { if (it.type != PlatformLink.Type.WEATHER) add(MenuListRow.gridRow(platformLink = it)) }
        add(MenuListRow.gridRow(MenuListRow.MenuType.PUSHED_ARTICLE))
        add(MenuListRow.gridRow(MenuListRow.MenuType.SUPPORT))
        add(MenuListRow.gridRow(MenuListRow.MenuType.ANNOUNCEMENT))
        add(MenuListRow.gridRow(MenuListRow.MenuType.PUSH_SETTING))
        add(MenuListRow.gridRow(MenuListRow.MenuType.VIDEO_SETTING))
        add(MenuListRow.gridRow(MenuListRow.MenuType.CACHE_CLEAR))
        // Chooses between LOGIN and RELOGIN from isTrial; both lead to the same sign-up screen.
        add(MenuListRow.gridRow(loginRepository.isTrial().switch(MenuListRow.MenuType.LOGIN, MenuListRow.MenuType.RELOGIN)))
        add(MenuListRow.dividerRow())
        add(MenuListRow.linearRow(MenuListRow.MenuType.PRIVACY_POLICY))
        add(MenuListRow.linearRow(MenuListRow.MenuType.OPT_OUT))
        add(MenuListRow.linearRow(MenuListRow.MenuType.TERMS))
        add(MenuListRow.linearRow(MenuListRow.MenuType.CREDIT))
        add(MenuListRow.linearRow(MenuListRow.MenuType.LICENSE))
        // DEBUG is added only when BuildUtil reports a staging or QA build.
        if (BuildUtil.isStagingOrQa()) add(MenuListRow.linearRow(MenuListRow.MenuType.DEBUG))
    })

    fun fetchPlatformLinks() {
        platformLinkRepository.getPlatformLinks()
            .autoUnsubscribe()
            .observeOnMainThread()
            .subscribe({ platformLinks ->
                updatePlatformLinks(platformLinkViewMapper.transform(platformLinks))
            }, {
                // Uses whatever links are already stored, not an empty list, so a failed refresh
                // keeps the links from an earlier success.
                rebuildMenu()
                it.log()
            })
    }

    /**
     * Sets both lateinit fields that the menu building and cache clearing read.
     */
    fun setView(view: MenuListView, mainPresenter: MainPresenter) {
        this.menuView = view
        this.mainPresenter = mainPresenter
    }
}
