/*
 * Hosts a pager of tab page fragments with a synced tab strip, and passes gestures and lifecycle
 * events to an ArticleTabsPresenter while drawing that presenter's state. onCreateView keeps the
 * view bindings, and onViewCreated attaches the adapter and then subscribes. UI callbacks become a
 * flow of intents fed to presenter.sendIntent, while tabItems, channelNewShown and views are
 * collected to rebuild the adapter, toggle labels, error and progress views, and move the pager.
 * Overridden callbacks forward to the presenter, often with the current tab's last visible
 * position, or to the current page fragment. A channel navigation overlay is added to the activity
 * under a fixed tag and reused on later opens.
 */
package com.branodex.android.articletabs

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.branodex.android.activity.MainActivity
import com.branodex.android.activity.MainContract
import com.branodex.android.databinding.IncludeLoadingCharacterErrorViewBinding
import com.branodex.android.entity.SwipeTransitionType
import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.log
import com.branodex.android.extension.post
import com.branodex.android.extension.show
import com.branodex.android.feature.articletabs.R
import com.branodex.android.feature.articletabs.databinding.FragmentArticleTabsBinding
import com.branodex.android.presentation.fragment.ArticleListFragmentContract
import com.branodex.android.presentation.fragment.ArticleTabsFragmentContract
import com.branodex.android.presentation.fragment.ArticleTabsFragmentContract.Mode
import com.branodex.android.presentation.fragment.ChannelNavigationFragmentContract
import com.branodex.android.presentation.fragment.TabContentsFragmentContract
import com.branodex.android.presentation.modules.tabs.TabPagerContract
import com.branodex.android.presentation.modules.tabs.view.TabPager
import com.branodex.android.presentation.view.adapter.PositionedItem
import com.branodex.android.ui.TabItem
import com.branodex.android.ui.TabsPagerAdapter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Bindings are non-null only between onCreateView and onDestroyView, so every view access uses
 * safe calls. Presenter, adapter and mode are created lazily and live as long as the fragment, not
 * the view.
 */
class ArticleTabsFragment : ArticleTabsFragmentContract() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var binding: FragmentArticleTabsBinding? = null
    private var errorBinding: IncludeLoadingCharacterErrorViewBinding? = null

    /**
     * Indexes Mode.entries with the "mode_ordinal" argument. The Article ordinal is used only when
     * arguments is null; a Bundle without the key makes getInt return 0.
     */
    private val modeLazy = lazy {
        Mode.entries[arguments?.getInt("mode_ordinal") ?: Mode.Article.ordinal]
    }

    private val mode: Mode by modeLazy

    /**
     * On first access this builds the Dagger component, injects this fragment and asks its factory
     * for a presenter tied to the fragment's lifecycleScope. The boolean passed is true only in
     * Article mode.
     */
    private val presenterLazy: Lazy<ArticleTabsPresenter> = lazy {
        DaggerArticleTabsComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .apply { inject(this@ArticleTabsFragment) }
            .getFactory()
            .create(lifecycleScope, mode == Mode.Article)
    }

    val presenter: ArticleTabsPresenter by presenterLazy

    /**
     * Pages are child fragments of this fragment. The adapter is created once and outlives view
     * recreation; setupViewPager attaches it again to each new ViewPager.
     */
    private val adapterLazy = lazy { TabsPagerAdapter(childFragmentManager) }

    val pagerAdapter: TabsPagerAdapter by adapterLazy

    /**
     * Each read builds a new cold flow. Listeners are installed only when it is collected, and
     * awaitClose removes them when the collecting scope is cancelled. Binding is read at
     * collection time, so collection must start after onCreateView.
     */
    private val intents: Flow<ArticleTabsContract.Intent>
        get() = callbackFlow {
            binding?.tabPager?.setup(
                object : TabPagerContract.Callback {
                    override val mode: Mode
                        get() = this@ArticleTabsFragment.mode

                    // Tapping the tab that is already selected only scrolls to top (false means no
                    // ClickHomeTab intent). Any other tab moves the pager with the Tab transition.
                    override fun onTabClick(item: PositionedItem<TabItem>) {
                        if (item.item == pagerAdapter.currentTab) {
                            handleHomeTabTap(false)
                        } else {
                            selectTab(item.item, SwipeTransitionType.Tab)
                        }
                    }

                    // trySend drops the intent rather than suspending if the channel cannot take
                    // it. Location.List stands in when there is no current tab.
                    override fun onTabLongClick() {
                        trySend(
                            ArticleTabsContract.Intent.LongClickTab(
                                currentTabLocation() ?: Location.List
                            )
                        )
                    }

                    // The strip asks for tabs by index. An out-of-range index is logged and
                    // answered with null instead of propagating the exception.
                    override fun tabItemWithPosition(position: Int): TabItem? {
                        return try {
                            pagerAdapter.getTab(position)
                        } catch (e: IndexOutOfBoundsException) {
                            e.log()
                            null
                        }
                    }
                }
            )

            // The callback carries both the new and the previous tab. lastVisiblePosition is read
            // for the previous tab, the one being left, so the presenter gets where the user
            // stopped on it.
            pagerAdapter.setOnPageSelected { position, tabItem, previousPosition, previousTabItem, swipeTransitionType ->
                trySend(
                    ArticleTabsContract.Intent.OnPageSelected(
                        position = position,
                        transitionType = swipeTransitionType,
                        previousPosition = previousPosition,
                        item = tabItem,
                        previousItem = previousTabItem,
                        tabs = pagerAdapter.tabs,
                        isChannelNavigationShown = isChannelNavigationShown,
                        lastVisiblePosition = pagerAdapter.getTabLastVisiblePosition(previousTabItem)
                    )
                )
            }

            // The button and backdrop listeners are set up only in Article mode. The backdrop is a
            // view in the activity layout, looked up by id.
            if (mode == Mode.Article) {
                binding?.channelNavigationButton?.setOnClickListener {
                    showChannelNavigation()
                    trySend(ArticleTabsContract.Intent.ClickChannelNavigation)
                }
                binding?.channelNavigationButton?.setOnLongClickListener {
                    trySend(ArticleTabsContract.Intent.LongClickChannelNavigation(currentTabLocation() ?: Location.List))
                    true
                }
                activity?.findViewById<View>(com.branodex.android.R.id.channelNavigationBackground)?.setOnClickListener {
                    dismissChannelNavigation()
                }
            }

            // Clears every listener set above, plus the reload listener that ShowErrorView may
            // have set, so no callback keeps calling trySend on the closed channel.
            awaitClose {
                pagerAdapter.setOnPageSelected(null)
                binding?.channelNavigationButton?.setOnClickListener(null)
                binding?.channelNavigationButton?.setOnLongClickListener(null)
                activity?.findViewById<View>(com.branodex.android.R.id.channelNavigationBackground)?.setOnClickListener(null)
                errorBinding?.reloadCharacterButton?.setOnClickListener(null)
            }
        }

    /**
     * Reads the last visible position of whichever tab the adapter currently holds.
     */
    private val currentTabLastVisiblePosition: Int
        get() = pagerAdapter.getTabLastVisiblePosition(pagerAdapter.currentTab)

    override fun currentMode(): Mode = mode

    /**
     * The adapter must be attached first, because the tabItems collector reads
     * viewPager.currentItem and calls pagerAdapter.getTab with it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        observePresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // errorBinding points into an included layout of the same binding, and both are kept until
        // onDestroyView.
        return FragmentArticleTabsBinding.inflate(inflater, container, false).apply {
            this@ArticleTabsFragment.errorBinding = articleTabsErrorView
            this@ArticleTabsFragment.binding = this
        }.root
    }

    /**
     * Collectors launched on viewLifecycleOwner.lifecycleScope are cancelled as the view is
     * destroyed; nulling the bindings drops the view references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        errorBinding = null
        binding = null
    }

    override fun onDismissWeatherSetting() {
        resumeCurrentTab()
    }

    /**
     * Passes this fragment's hidden state on to the current page fragment through a child
     * transaction. Nothing happens before any page exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        pagerAdapter.currentFragment ?: return
        if (hidden) childFragmentManager.beginTransaction().hide(pagerAdapter.currentFragment!!).commit()
        else childFragmentManager.beginTransaction().show(pagerAdapter.currentFragment!!).commit()
    }

    override fun onInBackground() {
        // While channel navigation is open, the leave was already reported through onNavigated
        // with Location.ChannelNavigation, so onStop is reported only when it is closed.
        if (!isChannelNavigationShown) {
            presenter.onStop(currentTabLastVisiblePosition)
        }
        (pagerAdapter.currentFragment as? TabContentsFragmentContract)?.onInBackground()
    }

    override fun onInForeground() {
        (pagerAdapter.currentFragment as? TabContentsFragmentContract)?.onInForeground()
    }

    override fun onNavigated(location: Location, lastVisiblePosition: Int) {
        presenter.onNavigated(location, lastVisiblePosition)
    }

    override fun onAdClicked(lastVisiblePosition: Int) {
        presenter.onAdClicked(lastVisiblePosition)
    }

    override fun onArticleClicked(articleId: Long, lastVisiblePosition: Int) {
        presenter.onArticleClicked(articleId, lastVisiblePosition)
    }

    override fun onBeforeNavigateToVideoFullscreen(videoId: Long, lastVisiblePosition: Int) {
        presenter.onBeforeNavigateToVideoFullscreen(videoId, lastVisiblePosition)
    }

    /**
     * Only pages implementing ArticleListFragmentContract receive the video result; others ignore
     * it.
     */
    override fun onVideoResult(data: Intent) {
        (pagerAdapter.currentFragment as? ArticleListFragmentContract)?.onVideoResult(data)
    }

    /**
     * Evaluates to Unit when there is no current page or it does not implement
     * TabContentsFragmentContract.
     */
    override fun onRefreshTab() = (pagerAdapter.currentFragment as? TabContentsFragmentContract)
        ?.onRefreshTab() ?: Unit

    /**
     * Passes true, unlike the tab-strip tap, so besides scrolling to top the presenter also gets
     * ClickHomeTab.
     */
    override fun onReselectTab() = handleHomeTabTap(true)

    /**
     * post defers the check so isShown reflects the settled visibility. A fragment that is not on
     * screen reports no resume.
     */
    override fun onResume() {
        super.onResume()
        post { if (view?.isShown == true) resumeCurrentTab() }
    }

    override fun onSelected(location: Location) = presenter.onSelected(location)

    /**
     * A terms link counts as navigation to a WebView location carrying the url.
     */
    override fun onTermsClick(url: String) {
        presenter.onNavigated(Location.WebView(url), currentTabLastVisiblePosition)
    }

    override fun onOtherBottomTabClicked(targetLocation: Location) {
        presenter.onOtherBottomTabClicked(targetLocation = targetLocation, lastVisiblePosition = currentTabLastVisiblePosition)
    }

    /**
     * True only when the tagged fragment exists in the activity, implements the contract and
     * reports isShown. A missing activity or fragment gives false.
     */
    override val isChannelNavigationShown: Boolean
        get() = (activity?.supportFragmentManager?.findFragmentByTag("ChannelNavigationFragment") as? ChannelNavigationFragmentContract)?.isShown == true

    /**
     * Sends the initial load batch straight to the presenter with no view needed. The order is tab
     * items without restarting the session, then EndWithSend, then channel navigation data. The
     * reload button sends the same batch with restartSession = true.
     */
    override fun prefetchSetup() {
        listOf(
            ArticleTabsContract.Intent.Sync.LoadTabItems(restartSession = false),
            ArticleTabsContract.Intent.Sync.EndWithSend,
            ArticleTabsContract.Intent.Sync.LoadChannelNavigation
        ).forEach(presenter::sendIntent)
    }

    /**
     * Clearing and resetting the adapter makes the ViewPager drop and rebuild its pages. Position
     * 0 is then set in the pager, the adapter and the strip before Reset reaches the presenter.
     */
    override fun reset() {
        binding?.viewPager?.apply {
            adapter = null
            adapter = pagerAdapter
            currentItem = 0
        }
        pagerAdapter.resetCurrentItem()
        binding?.tabPager?.setSelected(0)
        presenter.sendIntent(ArticleTabsContract.Intent.Reset)
    }

    override fun selectTabByCategoryId(categoryId: Long, transitionType: SwipeTransitionType, sourceLocation: Location?) {
        presenter.onSelectTabByCategory()
        // 2305843009213693953 is the category id of the clip tab
        val tabType = when (categoryId) {
            -1L -> TabPreference.Type.TOPIC
            2305843009213693953L -> TabPreference.Type.CLIP
            else -> TabPreference.Type.CATEGORY
        }
        // Builds "type:id" from typeRaw and the id. -1 gives the TOPIC raw type with ":-1". The
        // clip id gives the CLIP raw type with ":0". Any other id, for example 42, gives the
        // CATEGORY raw type with ":42".
        selectChannelTab(
            v3ChannelId = "${tabType.typeRaw}:${if (categoryId == 2305843009213693953L) 0L else categoryId}",
            transitionType = transitionType,
            sourceLocation = sourceLocation
        )
    }

    override fun selectTabByV3ChannelId(v3ChannelId: String, transitionType: SwipeTransitionType, sourceLocation: Location?) {
        presenter.onSelectTabByChannel()
        selectChannelTab(v3ChannelId = v3ChannelId, transitionType = transitionType, sourceLocation = sourceLocation)
    }

    /**
     * The current page hears about the channel first. Then a reload and a SelectTab are sent in
     * that order, so the select follows the reload in the intent stream.
     */
    private fun selectChannelTab(v3ChannelId: String, transitionType: SwipeTransitionType, sourceLocation: Location?) {
        (pagerAdapter.currentFragment as? TabContentsFragmentContract)?.onSelectTabByChannel(v3ChannelId)
        presenter.sendIntent(ArticleTabsContract.Intent.Sync.LoadTabItems(restartSession = false))
        presenter.sendIntent(ArticleTabsContract.Intent.Sync.SelectTab(v3ChannelId = v3ChannelId, transitionType, sourceLocation = sourceLocation))
    }

    /**
     * Null when there is no current page or it does not implement TabContentsFragmentContract.
     */
    override fun getCurrentLocationAndPlacement(): Pair<Location, Int>? =
        (pagerAdapter.currentFragment as? TabContentsFragmentContract)?.getLocationAndLastPosition()

    override fun currentTabLocation(): Location? =
        pagerAdapter.currentTab?.location

    override fun getTabPager(): TabPager? = binding?.tabPager

    override fun getChannelNavigationButton(): FloatingActionButton? = binding?.channelNavigationButton

    /**
     * The adapter and the tab strip both listen to page changes. A swipe therefore updates the
     * adapter's current tab, and with it the page-selected callback, as well as the strip's
     * highlight.
     */
    private fun setupViewPager() {
        binding?.run {
            viewPager.adapter = pagerAdapter
            viewPager.addOnPageChangeListener(pagerAdapter)
            tabPager.apply {
                viewPager.addOnPageChangeListener(this)
            }
        }
    }

    private fun observePresenter() {
        // The intents flow is tied to the view lifecycle, so destroying the view cancels it and
        // runs awaitClose. The three collectors below restart whenever the view lifecycle reaches
        // CREATED again.
        intents.onEach(presenter::sendIntent).launchIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Every emission rebuilds the adapter's list from scratch and then re-selects
                    // the pager's current index.
                    presenter.tabItems.collect { tabItems ->
                        val tabPager = binding?.tabPager ?: return@collect
                        val progressBar = binding?.tabsProgress ?: return@collect
                        // The strip is swapped in for the progress bar only while it is still
                        // INVISIBLE and the new list has tabs.
                        if (tabItems.isNotEmpty() && tabPager.visibility == View.INVISIBLE) {
                            progressBar.hide()
                            tabPager.show()
                        }
                        // Captured before the rebuild. It is true only when the adapter held no
                        // tabs, so the first-load reporting below runs for the first list, or
                        // again after an empty one.
                        val firstAttempt = pagerAdapter.count == 0
                        tabPager.setItems(tabItems)
                        pagerAdapter.run {
                            clearMainList()
                            tabItems.forEach(pagerAdapter::addTab)
                            notifyDataSetChanged()
                        }
                        // Re-runs selection at the pager's current index so the adapter's current
                        // tab and the strip match the new list. For example, index 2 stays
                        // selected after a refresh.
                        binding?.viewPager?.currentItem?.let { index ->
                            pagerAdapter.onPageSelected(index)
                            tabPager.setSelected(index)
                        }
                        if (firstAttempt) {
                            binding?.viewPager?.apply {
                                presenter.onTabLoaded(location = pagerAdapter.getTab(currentItem).location)
                            }
                            (activity as? MainActivity)?.also { mainActivity ->
                                when (mode) {
                                    Mode.Article -> {
                                        // In Article mode, when the activity's intent names the
                                        // News bottom tab, the activity's onOtherBottomTabClicked
                                        // is called.
                                        if (mainActivity.getIntentBottomTab()?.second == MainContract.BottomTab.News) mainActivity.onOtherBottomTabClicked()
                                    }
                                }
                            }
                        }
                    }
                }
                launch {
                    presenter.channelNewShown.collect { channelNewShown ->
                        if (channelNewShown) binding?.newLabel?.show() else binding?.newLabel?.gone()
                    }
                }
                launch {
                    presenter.views.collect { view ->
                        when (view) {
                            // Showing the error view reports an impression and arms the reload
                            // button, which sends the load batch with restartSession = true.
                            // HideErrorView disarms it again.
                            ArticleTabsContract.Action.View.ShowErrorView -> {
                                errorBinding?.errorCharacterContainer?.also { container ->
                                    container.show()
                                    presenter.sendIntent(ArticleTabsContract.Intent.ImpressErrorView)
                                }
                                errorBinding?.reloadCharacterButton?.setOnClickListener {
                                    listOf(
                                        ArticleTabsContract.Intent.Sync.LoadTabItems(restartSession = true),
                                        ArticleTabsContract.Intent.Sync.EndWithSend,
                                        ArticleTabsContract.Intent.Sync.LoadChannelNavigation
                                    ).forEach(presenter::sendIntent)
                                }
                            }
                            ArticleTabsContract.Action.View.HideErrorView -> {
                                errorBinding?.errorCharacterContainer?.gone()
                                errorBinding?.reloadCharacterButton?.setOnClickListener(null)
                            }
                            ArticleTabsContract.Action.View.ShowProgress -> binding?.tabsProgress?.show()
                            ArticleTabsContract.Action.View.HideProgress -> binding?.tabsProgress?.gone()
                            is ArticleTabsContract.Action.View.ShowChannelNavigation -> {
                                // The design flag picks the color, the icon and an optional
                                // elevation. On the older design the elevation stays null, which
                                // leaves the button's elevation unchanged.
                                val channelNavigationBgColorRes: Int
                                val channelNavigationIconRes: Int
                                val elevation: Float?
                                if (view.isNewChannelEditButtonDesignEnabled) {
                                    channelNavigationBgColorRes = R.color.articletabs_fab_bg_v1
                                    channelNavigationIconRes = com.branodex.android.R.drawable.ic_channelnavigation_home_v1
                                    elevation = resources.getDimension(R.dimen.channelnavigation_home_v1_elevation)
                                } else {
                                    channelNavigationBgColorRes = R.color.articletabs_fab_bg
                                    channelNavigationIconRes = com.branodex.android.R.drawable.ic_channelnavigation_home
                                    elevation = null
                                }
                                binding?.channelNavigationButton?.apply {
                                    setImageResource(channelNavigationIconRes)
                                    backgroundTintList = ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            requireContext(), channelNavigationBgColorRes
                                        )
                                    )
                                    // Sets both the View elevation and the FloatingActionButton
                                    // compat elevation to the same value.
                                    elevation?.let {
                                        setElevation(it)
                                        setCompatElevation(it)
                                    }
                                    show()
                                    requestLayout()
                                }
                            }
                            is ArticleTabsContract.Action.View.SelectTab -> {
                                // The transition type is set before the move so the adapter's
                                // page-selected callback reports it.
                                pagerAdapter.setNextTransitionType(view.transitionType)
                                binding?.viewPager?.setCurrentItem(view.index)
                            }
                            ArticleTabsContract.Action.View.ShowFortuneNew -> {
                                (activity as? MainActivity)?.showFortuneNew()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * List pages are scrolled to top in both cases. ClickHomeTab is sent only when isHomeTabTap is
     * true and a current tab exists.
     */
    private fun handleHomeTabTap(isHomeTabTap: Boolean) {
        (pagerAdapter.currentFragment as? ArticleListFragmentContract)?.scrollToTop()
        pagerAdapter.currentTab?.location?.takeIf { isHomeTabTap }?.let { location ->
            presenter.sendIntent(ArticleTabsContract.Intent.ClickHomeTab(location))
        }
    }

    /**
     * Before any tab has loaded there is no current tab, and no resume is reported.
     */
    private fun resumeCurrentTab() {
        val currentTab = pagerAdapter.currentTab ?: return
        presenter.sendIntent(ArticleTabsContract.Intent.OnResume)
        presenter.onResume(currentTab.location)
    }

    /**
     * The strip is highlighted and the transition type stored before the pager moves, so the
     * page-selected callback carries that transition. The target index comes from the adapter's
     * position for the tab.
     */
    private fun selectTab(tabItem: TabItem, swipeTransitionType: SwipeTransitionType) {
        binding?.tabPager?.setSelected(tabItem)
        pagerAdapter.setNextTransitionType(swipeTransitionType)
        binding?.viewPager?.setCurrentItem(pagerAdapter.getPosition(tabItem))
    }

    /**
     * Reuses an existing overlay when there is one. Otherwise it creates one, attaches the
     * listener and adds it to the activity's coordinator under the tag. When the new fragment's
     * view is created, the listener runs showExistingChannelNavigation, which then finds it by tag
     * and runs the show steps.
     */
    override fun showChannelNavigation() {
        if (showExistingChannelNavigation()) return

        val channelNavigation = ChannelNavigationFragmentContract.newInstance() as ChannelNavigationFragmentContract
        channelNavigation.listener = (
            object : ChannelNavigationFragmentContract.Listener {
                override fun onViewCreated() {
                    showExistingChannelNavigation()
                }

                // Fades out and hides the backdrop, tells the current page it is visible again,
                // and reports the dismissal with the current tab's location when there is one.
                override fun onDismiss() {
                    channelNavigation.getActivity()?.findViewById<View>(com.branodex.android.R.id.channelNavigationBackground)
                        ?.let { background -> background.fadeOut { background.hide() } }
                    pagerAdapter.currentFragment?.onHiddenChanged(false)
                    pagerAdapter.currentTab?.let {
                        presenter.onDismissChannelNavigation(it.location)
                    }
                }
            }
        )
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(com.branodex.android.R.id.coordinator, channelNavigation, "ChannelNavigationFragment")
            ?.commit()
    }

    /**
     * Does nothing when the overlay was never added.
     */
    override fun dismissChannelNavigation() {
        (activity?.supportFragmentManager?.findFragmentByTag("ChannelNavigationFragment") as? ChannelNavigationFragmentContract)
            ?.dismiss()
    }

    // ChannelNavigationがすでに開かれている場合はそのまま流用します。
    private fun showExistingChannelNavigation(): Boolean {
        val fragmentManager = activity?.supportFragmentManager ?: return false
        val existingChannelNavigationFragment =
            fragmentManager.findFragmentByTag("ChannelNavigationFragment") as? ChannelNavigationFragmentContract
                ?: return false

        // The show steps wait until this fragment is at least STARTED. The true returned below
        // only means the fragment exists, not that it is already visible.
        lifecycleScope.launchWhenStarted {
            fragmentManager.beginTransaction().show(existingChannelNavigationFragment).commit()
            existingChannelNavigationFragment.show()
            activity?.findViewById<View>(com.branodex.android.R.id.channelNavigationBackground)
                ?.let { background ->
                    background.show()
                    background.fadeIn { }
                }
            pagerAdapter.currentFragment?.onHiddenChanged(true)
            // Records the move to ChannelNavigation. onInBackground relies on this to skip onStop
            // while the overlay is open.
            onNavigated(
                location = Location.ChannelNavigation,
                lastVisiblePosition = currentTabLastVisiblePosition
            )
        }
        return true
    }

}
