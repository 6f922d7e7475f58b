/*
 * Shows one tab's content list in a RecyclerView and connects it to a Dagger-built set of
 * presenters (contents, navigation, logs, videos, header video ads) and a full-impression manager.
 * Rows and their diffs flow from the contents presenter's flow into the adapter. Row events come
 * back through contentListCallback to the presenters, and the presenters drive dialogs, toasts and
 * progress through contractView. The lazy chain module → component → presenters is first forced in
 * onAttach, where the presenters are also given each other's sub-objects. Lifecycle, hide and
 * refresh events switch visible-position tracking and impressions on or off, and scroll positions
 * are tracked so the furthest read position can be reported to the parent.
 */
package com.branodex.android.feature.contentlist

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.R
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.entity.Article
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.isClipTab
import com.branodex.android.entity.isCouponTab
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.indexOrNullOf
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.FragmentTabContentsBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListAdapter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.contentlist.view.ContentListItemDecoration
import com.branodex.android.feature.contentlist.view.ContentListLayoutManager
import com.branodex.android.presentation.fragment.ArticleListFragmentContract
import com.branodex.android.presentation.fragment.ArticleTabsFragmentContract
import com.branodex.android.presentation.fragment.CouponBottomTabFragmentContract
import com.branodex.android.presentation.fragment.TabContentsFragmentContract
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.modules.categorytabs.dialog.RainRadarAreaSettingDialogFragment
import com.branodex.android.presentation.view.custom.Action
import com.branodex.android.presentation.view.custom.ActionBottomSheet
import com.branodex.android.service.DCMTrackingWorker
import com.branodex.android.util.BuildUtil
import com.branodex.android.util.DebugUtil
import com.branodex.android.util.ShareUtil
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickGpsPermissionDialog
import com.branodex.client.schema.log.StartVideoAd
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TabContentsFragment :
    TabContentsFragmentContract(),
    ArticleListFragmentContract {

    companion object {
        /**
         * Adapter index of the top row, used both to keep the list pinned when new rows arrive and
         * to answer isCurrentPositionTop.
         */
        const val defaultPosition = 0
    }

    /**
     * Highest last-visible adapter position seen so far, or -1 before any. It is raised by the
     * drag-only scroll listener and by getMaxLastVisiblePosition, and nothing here lowers or
     * resets it.
     */
    @JvmField
    var maxLastVisiblePosition: Int = -1
    /**
     * Item count recorded the first time the reported position landed on the final row. It stays
     * -1 until then, and getMaxLastVisiblePosition compares against it so the last row keeps being
     * discounted.
     */
    private var lastItemCount = -1

    @VisibleForTesting
    var binding: FragmentTabContentsBinding? = null

    @VisibleForTesting
    var errorView: View? = null

    /**
     * Wall-clock millis taken at the start of each onResume. The value is -1 before the first
     * resume, and it is read by contentListCallback.isResumed(duration).
     */
    private var lastResumeTime: Long = -1L

    /**
     * The fragment side of the presenters' contract, handed to TabContentsModule. Methods that
     * need a context, binding or activity return or do nothing when it is missing, so presenters
     * may call them at any lifecycle point.
     */
    private val contractView = object : TabContentsContract.View {
        // Wrapped in runCatching because even creating layoutManager needs a context, and any
        // failure is turned into the -1 pair.
        override fun findCompletelyVisiblePositions() = runCatching {
            layoutManager.findFirstCompletelyVisibleItemPosition() to layoutManager.findLastCompletelyVisibleItemPosition()
        }.getOrElse {
            // Fall back to -1 when the layout manager fails to resolve the positions
            -1 to -1
        }

        override fun findVisiblePositions() = runCatching {
            layoutManager.findFirstVisibleItemPosition() to layoutManager.findLastVisibleItemPosition()
        }.getOrElse {
            // Fall back to -1 when the layout manager fails to resolve the positions
            -1 to -1
        }

        override fun hideProgress() {
            binding?.progressBar?.gone()
        }

        override fun navigateByDeepLink() {
            // Passes a predicate rather than a Boolean, so the manager reads whether the fragment
            // is resumed and visible at the moment it checks.
            fullImpressionManager.navigateDeepLink({ isResumed && !isHidden }, adapter.items)
        }

        override fun notifyParentOnAdClicked() {
            // Only an ArticleTabsFragmentContract parent is told. getMaxLastVisiblePosition can
            // also raise maxLastVisiblePosition as a side effect.
            val parent = parentFragment as? ArticleTabsFragmentContract
            parent?.onAdClicked(getMaxLastVisiblePosition())
        }

        override fun notifyParentOnArticleClicked(articleId: Long) {
            val parent = parentFragment as? ArticleTabsFragmentContract
            parent?.onArticleClicked(articleId, getMaxLastVisiblePosition())
        }

        override fun notifyParentOnNavigated(location: Location) {
            // Unlike the click notifications, navigation is reported to either parent contract.
            // Any other parent gets nothing.
            val parent = parentFragment
            if (parent is ArticleTabsFragmentContract) {
                parent.onNavigated(location, getMaxLastVisiblePosition())
            } else if (parent is CouponBottomTabFragmentContract) {
                parent.onNavigated(location, getMaxLastVisiblePosition())
            }
        }

        override fun requestLocationPermission() {
            // Asks for fine and coarse location in one request, and the combined answer arrives in
            // onLocationPermissionResult.
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }

        override fun sendTrackingTag(trackingTag: String) {
            val context = context ?: return
            DCMTrackingWorker.executeWork(context, trackingTag)
        }

        override fun setIsRefreshing(isRefreshing: Boolean) {
            binding?.swipeRefreshLayout?.isRefreshing = isRefreshing
        }

        override fun showArticleActionDialog(article: Article, @StringRes clipTitleResId: Int, clipAction: () -> Unit) {
            val context = context ?: return
            // The bottom sheet has two actions: a clip action whose title and behaviour come from
            // the caller, and a share action built here.
            ActionBottomSheet(
                context,
                Action(
                    getString(clipTitleResId),
                    R.drawable.ic_clip,
                    clipAction
                ),
                Action(
                    getString(R.string.article_action_share),
                    R.drawable.ic_share_black
                ) {
                    activity?.startActivity(
                        Intent.createChooser(
                            ShareUtil.buildShareIntent(article.title, article.shareUrl()),
                            getString(R.string.article_action_share_title)
                        )
                    )
                    // Logged right after the chooser is started, whether or not the user then
                    // picks a target.
                    logsPresenter.shareArticle(article)
                }
            ).show()
        }

        override fun showDebugPlacement(message: String) {
            val context = context ?: return
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        override fun showErrorToast() {
            val context = context ?: return
            Toast.makeText(
                context,
                R.string.message_error_loading_try_again,
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun showLocationPermissionDialog(@StringRes messageResId: Int, onAccept: () -> Unit, onRefuse: () -> Unit) {
            val context = context ?: return
            AlertDialog.Builder(context)
                .setTitle(R.string.location_permission_dialog_title)
                .setMessage(messageResId)
                .setPositiveButton(R.string.location_permission_dialog_positive_button) { _, _ ->
                    onAccept()
                    // The caller's callback runs first and the button choice is logged after it.
                    // The same order applies to the refuse button.
                    logsPresenter.clickGpsPermissionDialog(ClickGpsPermissionDialog.ButtonType.Accept)
                }
                .setNegativeButton(R.string.location_permission_dialog_negative_button) { _, _ ->
                    onRefuse()
                    logsPresenter.clickGpsPermissionDialog(ClickGpsPermissionDialog.ButtonType.Refuse)
                }
                .show()
            // Logged once the dialog has been shown, independent of which button is later pressed.
            logsPresenter.viewGpsPermissionDialog()
        }

        override fun showPlaceSettingDialog(placeNames: List<String>) {
            val context = context ?: return
            AlertDialog.Builder(context)
                .setTitle(R.string.setting_current_weather_place)
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setItems(placeNames.toTypedArray()) { _, which ->
                    contentsPresenter.clickWeatherPlace(placeNames[which])
                }
                .setOnDismissListener {
                    // Runs on every dismissal, whether a place was picked or the dialog was
                    // cancelled, so the parent is always told the setting dialog closed.
                    val parent = parentFragment as? ArticleTabsFragmentContract
                    parent?.onDismissWeatherSetting()
                }
                .show()
        }

        override fun showProgress() {
            binding?.progressBar?.show()
        }

        override fun showRainRadarAreaSettingDialog() {
            activity?.supportFragmentManager?.let {
                // Uses the activity's fragment manager and the tab's location from the module.
                // Nothing is shown when the fragment has no activity.
                RainRadarAreaSettingDialogFragment.show(it, module.location())
            }
        }
    }

    /**
     * The adapter's outlet for row events. Most handlers forward to an action presenter, a logs
     * presenter, or both, in the order written.
     */
    private val contentListCallback = object : ContentListCallback {
        override fun isResumed(): Boolean = this@TabContentsFragment.isResumed

        // True once more than duration ms have passed since the last onResume, without checking
        // the current state. For example, resumed at 10_000 and now 10_600 gives true for 500 and
        // false for 1000; before any resume the -1 start makes it true.
        override fun isResumed(duration: Long): Boolean = System.currentTimeMillis() - lastResumeTime > duration

        override fun onAdGenerationIMarkClick(ad: ADGNativeAd, optOutUrlProvider: () -> String?) {
            navigationPresenter.clickAdGenerationIMark(ad, optOutUrlProvider)
        }

        override fun onAnimateAnnouncement(id: Int) {
            contentsPresenter.animateAnnouncement(id)
        }

        override fun onBackFromBranodexVideoAdFullScreen(ad: Ad.BranodexAd, playbackState: Int) {
            logsPresenter.backFromVideoAdFullScreen(ad, playbackState)
        }

        override fun onBeforeNavigateToFullScreenAd(position: Long) {
            headerVideoAdsPresenter.beforeNavigateToFullScreen(position)
        }

        override fun onBeforeNavigateToVideoDetail(article: Article, lastVideoPosition: Long) {
            // Rows whose article carries no video are ignored.
            val video = article.video ?: return
            videosPresenter.beforeNavigateToVideoDetail(video, lastVideoPosition)
        }

        override fun onChangeHeaderVideoMuteSetting(isMute: Boolean, contentRow: ContentListRow) {
            // The header ad's mute is applied first, then logged with isHeader = true. Article
            // videos below log with false.
            headerVideoAdsPresenter.mute(isMute)
            logsPresenter.muteVideo(contentRow, isMute, isHeader = true)
        }

        override fun onChangeMuteSetting(
            contentRow: ContentListRow.ArticleVideoRow,
            video: Article.Video,
            isMute: Boolean,
            currentPosition: Long
        ) {
            videosPresenter.clickMute(video, isMute, currentPosition)
            logsPresenter.muteVideo(contentRow, isMute, isHeader = false)
        }

        override fun onClickBrand(brand: BrandList.Brand, placement: Int) {
            // Navigation runs before the click is logged. onClickContent follows the same order.
            navigationPresenter.clickBrand(brand)
            logsPresenter.click(brand, placement)
        }

        override fun onClickCarouselContent(carouselAd: BranodexAdsResponse.CarouselAd, area: AdsCarouselArea, carouselItemPosition: Int?) {
            logsPresenter.click(carouselAd, area, carouselItemPosition)
        }

        override fun onClickContent(contentRow: ContentListRow, placement: Int) {
            navigationPresenter.click(contentRow, placement)
            logsPresenter.click(contentRow, placement)
        }

        override fun onClickFullScreenVideo(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
            headerVideoAdsPresenter.clickFullScreenVideo(ad)
        }

        override fun onClickPlayBtn(rowId: Long) {
            videosPresenter.clickPlay(rowId)
        }

        override fun onClickRainCloudRadar() {
            navigationPresenter.clickRainCloudRadar()
            logsPresenter.clickRainCloudRadar()
        }

        override fun onClickReplayButton() {
            headerVideoAdsPresenter.replay()
        }

        override fun onClickVideoAdEndCard(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
            headerVideoAdsPresenter.clickEndCard(ad)
        }

        override fun onClickWeatherPlace(placeName: String) {
            contentsPresenter.clickWeatherPlace(placeName)
        }

        override fun onClickWeatherPlaceSetting(currentPlace: String) {
            navigationPresenter.clickWeatherPlaceSetting()
            logsPresenter.clickWeather(currentPlace, StaticLocation.WeatherLocationSettings)
        }

        override fun onCloseHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
            headerVideoAdsPresenter.close(ad)
        }

        override fun onEndHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
            // Ending a header ad both updates the presenter and logs the finish.
            headerVideoAdsPresenter.end(ad)
            logsPresenter.finish(ad)
        }

        override fun onEndVideo(contentRow: ContentListRow.ArticleVideoRow, placement: Int) {
            videosPresenter.end(contentRow)
        }

        override fun onBranodexVideoAdIsPlayingChanged(adStubRow: ContentListRow.AdStubRow, isPlaying: Boolean) {
            logsPresenter.videoAdIsPlayingChanged(adStubRow, isPlaying)
        }

        override fun onBranodexVideoAdPlaybackStateChanged(ad: Ad.BranodexAd, playbackState: Int) {
            logsPresenter.videoAdPlaybackStateChanged(ad, playbackState)
        }

        override fun onBranodexVideoAdPlayWhenReadyChanged(
            adStubRow: ContentListRow.AdStubRow,
            playWhenReady: Boolean,
            playbackState: Int,
            currentPosition: Long,
            duration: Long
        ) {
            logsPresenter.videoAdPlayWhenReadyChanged(adStubRow, playWhenReady, playbackState, currentPosition, duration)
        }

        override fun onImpHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
            // Fires the ad's tracking tag and then logs the impression.
            headerVideoAdsPresenter.sendTrackingTag(ad)
            logsPresenter.impress(ad)
        }

        override fun onLongClickContent(contentRow: ContentListRow, placement: Int) {
            navigationPresenter.longClick(contentRow)
        }

        override fun onNavigateToBranodexVideoAdFullScreen(
            adStubRow: ContentListRow.AdStubRow,
            currentPosition: Long,
            onActivityResult: (Boolean, Int, Long) -> Unit
        ) {
            // The navigation is logged before it happens. The navigation presenter receives
            // onActivityResult to report the full-screen result back.
            logsPresenter.navigateToVideoAdFullScreen(adStubRow)
            navigationPresenter.navigateToVideoAdFullScreen(adStubRow, currentPosition, onActivityResult)
        }

        override fun onPauseVideo(contentRow: ContentListRow.ArticleVideoRow, video: Article.Video, placement: Int, position: Float, stopPattern: ContentListCallback.StopPattern) {
            // Pausing logs first and then tells the presenter. onStartVideo uses the same
            // log-then-act order.
            logsPresenter.pause(contentRow, video, position)
            videosPresenter.pause(video)
        }

        override fun onStartHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd) {
            logsPresenter.start(ad)
        }

        override fun onStartVideo(contentRow: ContentListRow.ArticleVideoRow, video: Article.Video, placement: Int, startPattern: ContentListCallback.StartPattern) {
            logsPresenter.start(contentRow, video, startPattern)
            videosPresenter.start(contentRow, video)
        }

        override fun onStopHeaderVideoAd(contentRow: ContentListRow, ad: Ad.BranodexHeaderAd, position: Long) {
            // The stop position goes to both the presenter and the log.
            headerVideoAdsPresenter.stop(ad, position)
            logsPresenter.stop(ad, position)
        }

        override fun onViewBrand(brand: BrandList.Brand, placement: Int) {
            logsPresenter.impress(brand, placement)
        }

        override fun onViewCarouselContent(bidId: String, carouselContent: BranodexAdsResponse.CarouselContent) {
            logsPresenter.impress(carouselContent, bidId)
        }

        override fun setBranodexVideoAdStartPattern(bidId: String, startPattern: StartVideoAd.StartPattern) {
            logsPresenter.setVideoAdStartPattern(bidId, startPattern)
        }
    }

    /**
     * Built on first access with requireContext, so it cannot be touched before the fragment is
     * attached. It outlives each view and is reattached in setUpRecyclerView.
     */
    private val adapterLazy = lazy {
        ContentListAdapter(requireContext(), contentListCallback)
    }

    @VisibleForTesting
    internal val adapter: ContentListAdapter by adapterLazy

    private val layoutManagerLazy = lazy {
        // The span count comes from the coupon_column integer resource, and the layout manager
        // keeps a reference to the adapter.
        ContentListLayoutManager(
            requireContext(),
            spanCount = resources.getInteger(com.branodex.android.feature.contentlist.R.integer.coupon_column),
            adapter = adapter
        )
    }

    @VisibleForTesting
    internal val layoutManager: ContentListLayoutManager by layoutManagerLazy

    /**
     * Built once from lifecycleScope, the fragment arguments and contractView. Debug placement is
     * on only for staging or QA builds with the debug preference set; requireContext is reached
     * only when the build check passes.
     */
    private val moduleLazy = lazy(LazyThreadSafetyMode.NONE) {
        TabContentsModule(
            coroutineScope = lifecycleScope,
            arguments = arguments,
            view = contractView,
            enableDebugPlacement = isStagingOrQa() && DebugUtil.getOptionValue(requireContext(), DebugUtil.SHOW_PREF_KEY_DEBUG_PLACEMENT, false) == true
        )
    }

    private val module: TabContentsModule by moduleLazy

    private val componentLazy = lazy(LazyThreadSafetyMode.NONE) {
        // The single component every presenter lazy below resolves through. Touching any presenter
        // therefore builds the module and component first.
        DaggerTabContentsComponent
            .builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .tabContentsModule(module)
            .build()
    }

    private val component: TabContentsComponent by componentLazy

    private val contentsPresenterLazy = lazy(LazyThreadSafetyMode.NONE) { component.contentsPresenter }

    @VisibleForTesting
    internal val contentsPresenter: ContentsPresenter by contentsPresenterLazy

    private val navigationPresenterLazy = lazy(LazyThreadSafetyMode.NONE) { component.navigationPresenter }

    private val navigationPresenter: NavigationPresenter by navigationPresenterLazy

    private val logsPresenterLazy = lazy(LazyThreadSafetyMode.NONE) { component.logsPresenter }

    @VisibleForTesting
    internal val logsPresenter: LogsPresenter by logsPresenterLazy

    private val videosPresenterLazy = lazy(LazyThreadSafetyMode.NONE) { component.videosPresenter }

    private val videosPresenter: VideosPresenter by videosPresenterLazy

    private val headerVideoAdsPresenterLazy = lazy(LazyThreadSafetyMode.NONE) {
        // On first access the header video ads presenter is given the contents, navigation and
        // logs sub-objects, which forces those three presenters too. It is not created in onAttach
        // but on its first use.
        component.headerVideoAdsPresenter.also {
            it.contents = contentsPresenter.contents
            it.navigation = navigationPresenter.navigation
            it.logs = logsPresenter.logs
        }
    }

    private val headerVideoAdsPresenter: HeaderVideoAdsPresenter by headerVideoAdsPresenterLazy

    private val fullImpressionManagerLazy = lazy(LazyThreadSafetyMode.NONE) { component.fullImpressionManager }

    private val fullImpressionManager: FullImpressionManager by fullImpressionManagerLazy

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        val binding = FragmentTabContentsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onAttach(context: Context) {
        // Initialize the presenters before super.onAttach
        contentsPresenter
        navigationPresenter
        videosPresenter
        logsPresenter
        super.onAttach(context)
        contentsPresenter.navigation = navigationPresenter.navigation
        contentsPresenter.logs = logsPresenter.logs
        navigationPresenter.contents = contentsPresenter.contents
        navigationPresenter.videos = videosPresenter.videos
        videosPresenter.contents = contentsPresenter.contents
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate, so the flows are collected in the fragment's lifecycleScope once
        // per fragment instance rather than once per view.
        setUpPresenterFlows()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated and before the RecyclerView is configured.
        contentsPresenter.retryOnViewCreated()
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Criteo teardown is given the rows still in the adapter, before both presenters stop
        // their subscriptions.
        contentsPresenter.destroyCriteo(adapter.items)
        contentsPresenter.unsubscribe()
        videosPresenter.unsubscribe()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        contentsPresenter.destroyView()
        // The adapter and layout manager are fragment-scoped lazies that survive the view. They
        // are detached from the old RecyclerView here and attached again to the new one in
        // setUpRecyclerView.
        binding?.recyclerView?.run {
            adapter = null
            layoutManager = null
        }
        binding = null
        errorView = null
    }

    @CallSuper
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Positions and impressions run only when the fragment is both shown and resumed. Any
        // other combination disables and pauses them.
        if (hidden || !isResumed) {
            contentsPresenter.disableVisiblePositions()
            pauseImpressions()
        } else {
            contentsPresenter.enableVisiblePositions()
            resumeImpressions()
        }
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        // Pausing always disables tracking, whatever the hidden state.
        contentsPresenter.disableVisiblePositions()
        pauseImpressions()
    }

    override fun onInBackground() {
        // Background and foreground transitions go straight to the impression manager; the
        // foreground path does not receive the items.
        fullImpressionManager.pauseOnBackground(activity, adapter.items)
    }

    override fun onInForeground() {
        fullImpressionManager.resumeOnForeground(activity)
    }

    @CallSuper
    override fun onResume() {
        // Recorded before super.onResume so that isResumed(duration) measures from the start of
        // this resume.
        lastResumeTime = System.currentTimeMillis()
        super.onResume()
        // While hidden, impressions stay paused and no resume logs are sent.
        if (!isHidden) {
            contentsPresenter.enableVisiblePositions()
            logsPresenter.impressResumed()
            logsPresenter.impressError(isResumed)
            logsPresenter.viewCarouselAds(isResumed(), binding?.recyclerView)
            resumeImpressions()
        } else {
            pauseImpressions()
        }
        // Announcements resume on every onResume, hidden or not.
        contentsPresenter.resumeAnnouncements()
    }

    private fun setUpRecyclerView() {
        // Nothing is configured when the view has already been destroyed.
        val binding = binding ?: return
        binding.recyclerView.run {
            setHasFixedSize(true)
            // No item animations are run for adapter changes.
            itemAnimator = null
            adapter = this@TabContentsFragment.adapter
            layoutManager = this@TabContentsFragment.layoutManager

            addItemDecoration(ContentListItemDecoration(requireContext(), this@TabContentsFragment.adapter))

            // Scope the recycled view pool to the parent fragment's view lifecycle
            parentFragment?.viewLifecycleOwner?.let {
                // The shared pool is applied only when there is a parent fragment. Otherwise the
                // RecyclerView keeps its own pool.
                applicationComponent.recycledViewPoolFactory().create(it, ContentListRow.types).let(::setRecycledViewPool)
            }

            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {

                override fun onChildViewAttachedToWindow(view: View) {
                    // Each newly attached row triggers a paging check and an impression log at its
                    // adapter position. Views without a position, reported as NO_POSITION, are
                    // skipped.
                    val binding = this@TabContentsFragment.binding ?: return
                    val position = binding.recyclerView?.getChildAdapterPosition(view) ?: return
                    if (position == RecyclerView.NO_POSITION) {
                        return
                    }
                    val contentRow = this@TabContentsFragment.adapter.getItem(position)
                    contentsPresenter.paging(isResumed, position)
                    logsPresenter.impressAttached(isResumed, contentRow, position)
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Runs on every scroll pass, whether dragged, flung or programmatic, and
                    // updates contents, carousel view logs and full impressions.
                    contentsPresenter.scroll(isResumed)
                    logsPresenter.viewCarouselAds(isResumed(), this@TabContentsFragment.binding?.recyclerView)
                    fullImpressionManager.scroll(isResumed(), this@TabContentsFragment, this@TabContentsFragment.adapter.items, this@TabContentsFragment.binding?.recyclerView)
                }
            })

            // Chosen once per view. In clip tabs it reports 0 while the list holds EmptyRow, so an
            // empty clip list never raises the read position; other tabs use the real last visible
            // position.
            val lastVisiblePositionSupplier: () -> Int
            if (isClipTab(module.v3ChannelId())) {
                lastVisiblePositionSupplier = { if (!this@TabContentsFragment.adapter.items.contains(ContentListRow.EmptyRow)) this@TabContentsFragment.layoutManager.findLastVisibleItemPosition() else 0 }
            } else {
                lastVisiblePositionSupplier = this@TabContentsFragment.layoutManager::findLastVisibleItemPosition
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only scrolls made while the user is dragging count. Flings settling
                    // afterwards, scrollToPosition and scrollToTop leave the max unchanged; for
                    // example, dragging until row 12 shows gives 12, and a later scroll back to 0
                    // keeps it at 12.
                    if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                        return
                    }
                    val lastVisiblePosition = lastVisiblePositionSupplier.invoke()
                    // The stored value only ever grows.
                    if (maxLastVisiblePosition < lastVisiblePosition) {
                        maxLastVisiblePosition = lastVisiblePosition
                    }
                }
            })

            // Each new view starts at the top row.
            scrollToPosition(0)

            if (BuildUtil.isStagingOrQa()) {
                // Label each attached row with the tab mode and the row type
                addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {

                    override fun onChildViewAttachedToWindow(view: View) {
                        val binding = this@TabContentsFragment.binding ?: return
                        val position = binding.recyclerView?.getChildAdapterPosition(view) ?: return
                        if (position == RecyclerView.NO_POSITION) {
                            return
                        }

                        // Article mode is labelled Home, and any other mode uses its string form.
                        // A parent without the article-tabs contract gives the text null.
                        val lastVisitedTabTitle = (parentFragment as? ArticleTabsFragmentContract)?.currentMode().let {
                            if (it == ArticleTabsFragmentContract.Mode.Article) {
                                "Home"
                            } else {
                                "$it"
                            }
                        }
                        // The view type is read as an index into ContentListRow.Type.entries. When
                        // no view holder is found at the position, the row's own type is used, for
                        // example Home_ followed by the type name.
                        val typeId = this@TabContentsFragment.binding?.run {
                            recyclerView.findViewHolderForAdapterPosition(position)?.itemViewType
                        }

                        view.contentDescription = "${lastVisitedTabTitle}_${
                            typeId?.let { ContentListRow.Type.entries[it] } ?: (this@TabContentsFragment.adapter.getItem(position) as ContentListRow).type
                        }"
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {
                    }
                })
            }
        }

        binding.swipeRefreshLayout.run {
            setOnRefreshListener { onSwipeRefresh() }
            // Coupon tabs get their own list background, and all tabs refresh through
            // onSwipeRefresh.
            if (isCouponTab(module.v3ChannelId())) {
                setBackgroundColor(requireContext().getColorCompat(R.color.coupon_list_background))
            }
        }
    }

    /**
     * Two collectors start in lifecycleScope: one applies row lists with their diffs to the
     * adapter, and one shows or hides the error view. Both outlive individual views, so each view
     * access is null-checked.
     */
    private fun setUpPresenterFlows() {
        val presenter = contentsPresenter
        contentsPresenter.contentListRows.onEach { (items, diffResult) ->
            adapter.setItems(items, diffResult)
            // When the first fully visible row is the top row, the list is pinned at position 0
            // with no offset after the new items are set.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == defaultPosition) {
                layoutManager.scrollToPositionWithOffset(defaultPosition, 0)
            }

            if (isHidden || !isResumed) {
                // While hidden or not resumed, RecyclerView's non-public
                // consumePendingUpdateOperations is invoked by reflection on the current
                // RecyclerView so the queued adapter updates are processed. Any failure, including
                // a missing binding, is swallowed by runCatching.
                runCatching {
                    val consumePendingUpdateOperations = RecyclerView::class.java.getDeclaredMethod("consumePendingUpdateOperations")
                    consumePendingUpdateOperations.isAccessible = true
                    consumePendingUpdateOperations.invoke(binding?.recyclerView)
                }
            }
        }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            // The error flow is collected while the fragment is at least CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    presenter.errorShown.collect {
                        if (it) {
                            // Coupon bottom-tab parents show their own error view. Every other
                            // parent gets the inflated stub, whose reload button calls retry, and
                            // each showing logs an error impression.
                            if (parentFragment !is CouponBottomTabFragmentContract) {
                                val errorView = errorView ?: binding?.errorStub?.inflate()?.also {
                                    it.findViewById<Button>(R.id.reloadCharacterButton).setOnClickListener {
                                        contentsPresenter.retry()
                                    }
                                    this@TabContentsFragment.errorView = it
                                }
                                errorView?.show()
                                logsPresenter.impressError(isResumed)
                            } else {
                                (parentFragment as CouponBottomTabFragmentContract).showErrorView()
                            }
                        } else {
                            // A false value hides only the local error view and never reaches a
                            // coupon parent.
                            errorView?.gone()
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        onLocationPermissionResult(result)
    }

    private fun onLocationPermissionResult(result: Map<String, Boolean>) {
        // Either permission is enough. For example, fine denied but coarse granted gives true, and
        // keys missing from the result count as denied.
        val permitted = result[Manifest.permission.ACCESS_FINE_LOCATION] == true || result[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        contentsPresenter.requestLocationPermission(permitted)
        logsPresenter.permitGps(permitted)
    }

    private fun onSwipeRefresh() {
        // Impressions are paused before the reload and the pull is logged afterwards. onRefresh
        // does the same steps without the log.
        pauseImpressions()
        contentsPresenter.refresh()
        logsPresenter.pullToRefresh()
    }

    private fun pauseImpressions() {
        fullImpressionManager.pauseOnLifecycle(activity, this, adapter.items)
    }

    private fun resumeImpressions() {
        fullImpressionManager.resumeOnLifecycle(this)
    }

    override fun getLocationAndLastPosition(): Pair<Location, Int> {
        // Only content rows count as read. Empty, progress, coupon title and header title rows are
        // left out of the position.
        val readItems = adapter.items.filter { contentListRow ->
            contentListRow !is ContentListRow.EmptyRow &&
                contentListRow !is ContentListRow.ProgressRow &&
                contentListRow !is ContentListRow.CouponTitleCellRow &&
                contentListRow !is ContentListRow.HeaderTitleRow
        }

        val lastPosition = if (readItems.isNotEmpty() && layoutManager.findLastVisibleItemPosition() != RecyclerView.NO_POSITION) {
            // Maps the last visible adapter row to its index among read rows and falls back to the
            // last read index when the lookup gives null. For example, with items [Header, A, B,
            // C, Progress], a last visible index of 2 (B) gives 1, and 4 (Progress) gives 2.
            readItems.indexOrNullOf(adapter.items[layoutManager.findLastVisibleItemPosition()]) ?: (readItems.size - 1)
        } else {
            // An empty read list, or no visible row, reports position 0.
            0
        }

        return module.location() to lastPosition
    }

    override fun getCouponBottomTabReadTabLogPosition(): Int {
        return getMaxLastVisiblePosition()
    }

    override fun getMaxLastVisiblePosition(): Int {
        // Clip tabs still showing EmptyRow report the stored max, clamped to 0 when it is -1 or 0.
        // Other tabs report the current last visible position, which also raises the stored max.
        var maxPosition = if (isClipTab(module.v3ChannelId()) && adapter.items.contains(ContentListRow.EmptyRow)) {
            maxLastVisiblePosition.takeIf { it > 0 } ?: 0
        } else {
            layoutManager.findLastVisibleItemPosition().also { lastVisiblePosition ->
                if (maxLastVisiblePosition < lastVisiblePosition) {
                    maxLastVisiblePosition = lastVisiblePosition
                }
            }
        }
        // A position on the final row is reduced by one. The first time it happens the count is
        // stored, so later calls match it too; for example, 20 items with last visible 19 stores
        // 20 and gives 18.
        if (maxPosition + 1 == lastItemCount) {
            maxPosition -= 1
        } else if (maxPosition + 1 == adapter.items.size) {
            lastItemCount = adapter.items.size
            maxPosition -= 1
        }
        // Non-coupon tabs count HeaderTitleRow and coupon tabs count CouponTitleCellRow as section
        // headers.
        val headerIndices = if (!isCouponTab(module.v3ChannelId())) {
            adapter.items.indices.filter { adapter.items[it] is ContentListRow.HeaderTitleRow }
        } else {
            adapter.items.indices.filter { adapter.items[it] is ContentListRow.CouponTitleCellRow }
        }
        // All headers are subtracted only when the last one lies at or before the position. For
        // example, headers at 0 and 5 with position 18 give 16, while headers at 0 and 25 leave 18
        // unchanged.
        headerIndices.maxOrNull()?.let {
            if (it <= maxPosition)
                maxPosition -= headerIndices.size
        }
        return maxPosition
    }

    override fun isCurrentPositionTop(): Boolean {
        // True when row 0 is at least partly visible, and false while no row is visible.
        return layoutManager.findFirstVisibleItemPosition() == defaultPosition
    }

    override fun onVideoResult(data: Intent) {
        // The full-screen result carries its state under the playback_status extra, and an intent
        // without it is ignored.
        val playBackStatus = data.getParcelableExtra<PlayBackStatus>("playback_status") ?: return
        headerVideoAdsPresenter.backFromFullScreen(playBackStatus)
    }

    override fun onSelectTabByChannel(v3ChannelId: String) {
        // Only the impression manager is told of the channel selection.
        fullImpressionManager.selectTabByChannel(v3ChannelId)
    }

    @CallSuper
    override fun onRefresh() {
        pauseImpressions()
        contentsPresenter.refresh()
    }

    /**
     * Unlike onRefresh, this only pauses impressions and starts no reload.
     */
    @CallSuper
    override fun onRefreshTab(): Unit = pauseImpressions()

    override fun scrollToTop() {
        // The impression manager sees the current rows before the smooth scroll starts. Being
        // programmatic, the scroll does not change maxLastVisiblePosition.
        fullImpressionManager.scrollToTop(adapter.items)
        binding?.recyclerView?.smoothScrollToPosition(0)
    }
}
