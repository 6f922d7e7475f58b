/*
 * Shows a cached article as a RecyclerView list with a header video ad, and routes user actions to
 * a presenter built per fragment. Adapter callbacks and click listeners are installed inside a
 * callbackFlow, which turns them into ArticleNativeAdContract intents that setupPresenter feeds to
 * presenter.sendIntent; ad events go straight to the presenter's articleDetailAdPresenter. Two
 * collectors on the view lifecycle apply presenter output: row lists are diffed into the adapter,
 * and one-shot view actions drive the header video, previews, analytics and item refreshes. A
 * custom LinearLayoutManager draws a scroll bar from item positions rather than pixel heights.
 * onViewCreated must set up the list before the presenter wiring.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.AiCommentFeedBack
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getQueryLastLocation
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.isVisible
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail.ArticleDetailChildView
import com.branodex.android.feature.articledetail.ArticleDetailView
import com.branodex.android.feature.articledetail.databinding.FragmentArticleNativeAdBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.ArticleDetailAdCallback
import com.branodex.android.feature.articledetail_cache.view.ArticleCacheAdapter
import com.branodex.android.feature.articledetail_cache.view.RelatedArticleListItemDecoration
import com.branodex.android.feature.articledetail_cache.view.setup
import com.branodex.android.feature.video.view.player.Mp4Player
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.modules.BaseFragment
import com.branodex.android.presentation.modules.imagepreview.PreviewDialogFragment
import com.branodex.android.service.DCMTrackingWorker
import com.branodex.android.service.WebClientWorker
import com.branodex.android.ui.FixedAspectImageView
import com.branodex.android.ui.VideoViewType
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ArticleNativeAdFragment : BaseFragment() {
    companion object {
        const val TAG = "ArticleNativeAdFragment"
        const val ARG_KEY_ARTICLE_ID = "arg_key_article_id"
        const val ARG_KEY_CLICK_ID = "arg_key_click_id"
        const val ARG_KEY_BID_ID = "arg_key_bid_id"
        /**
         * Only the article ID is always present; clickId and bidId may be null and are read back
         * as null by the presenter factory.
         */
        fun newInstance(articleId: Long, clickId: String?, bidId: String?): ArticleNativeAdFragment {
            val fragment = ArticleNativeAdFragment()
            val arguments = Bundle()
            arguments.putLong(ARG_KEY_ARTICLE_ID, articleId)
            arguments.putString(ARG_KEY_CLICK_ID, clickId)
            arguments.putString(ARG_KEY_BID_ID, bidId)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a safe call
     * and does nothing once the view is gone.
     */
    private var binding: FragmentArticleNativeAdBinding? = null
    /**
     * Built on first access, which is normally when the intent flow starts in onViewCreated. It is
     * scoped to the fragment's lifecycleScope, not the view's, so one presenter outlives view
     * recreation. With no arguments the article ID falls back to -1, and with no activity intent
     * the source location is an empty Location.
     */
    private val presenter: ArticleNativeAdPresenter by lazy {
        DaggerArticleNativeAdComponent.builder().appComponent(applicationComponent).activityModule(
            createActivityModule()
        ).build().apply { inject(this@ArticleNativeAdFragment) }.getFactory().create(
            coroutineScope = lifecycleScope,
            articleId = arguments?.getLong(ARG_KEY_ARTICLE_ID) ?: -1L,
            sourceLocation = activity?.intent?.let { it.getQuerySourceLocation() } ?: Location(""),
            lastLocation = activity?.intent?.let { it.getQueryLastLocation() },
            clickId = arguments?.getString(ARG_KEY_CLICK_ID),
            bidId = arguments?.getString(ARG_KEY_BID_ID),
        )
    }
    /**
     * Held for the whole fragment and reused by each new view, which is why onDestroyView detaches
     * it. It captures the adapter once, when it is created.
     */
    private val layoutManger: LinearLayoutManager by lazy {
        val viewDetailAdapter = adapter
        object : LinearLayoutManager(requireContext()) {
            /**
             * Scroll bar units, not pixels: each item counts as 100 units and the thumb is always
             * 300 units long, whatever the real item heights are.
             */
            val ROW_HEIGHT = 100
            val SCROLL_BAR_HEIGHT = 300

            /**
             * Top edge including the top margin; it is negative when the item is partly scrolled
             * above the list.
             */
            fun View.actualTop(): Int {
                return top - (this.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            }

            /**
             * Height including both vertical margins, so the fractions below add up across
             * neighbouring items.
             */
            fun View.actualHeight(): Int {
                return height + (this.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin + bottomMargin
                }
            }

            /**
             * Returning true reports the focus request as handled, so RecyclerView does not scroll
             * to bring the focused child into view.
             */
            override fun onRequestChildFocus(
                parent: RecyclerView,
                state: RecyclerView.State,
                child: View,
                focused: View?
            ): Boolean {
                // child のフォーカスによるスクロール範囲の補正を無効化する
                return true
            }

            /**
             * Example: 10 items; first visible item 2 with an actual top of -50 and height 200
             * gives f1 = 2.25. Last visible item 5 with a top of 800 and height 400 in a 1000 px
             * list gives f2 = 5.5. The offset is (1000 - 300) * 2.25 / (10 - 3.25) = 233. If
             * either view holder is not laid out yet, it returns 0.
             */
            override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
                val firstVisibleItemPosition = findFirstVisibleItemPosition()
                val lastVisibleItemPosition = findLastVisibleItemPosition()
                val firstVisibleItemViewHolder =
                    binding?.recyclerView?.findViewHolderForAdapterPosition(firstVisibleItemPosition)
                        ?: return 0
                val lastVisibleItemViewHolder =
                    binding?.recyclerView?.findViewHolderForAdapterPosition(lastVisibleItemPosition)
                        ?: return 0
                // 先頭・末尾の表示アイテムの位置を、表示されている割合を含めた小数で求める
                val f1 = firstVisibleItemPosition +
                        -(firstVisibleItemViewHolder.itemView.actualTop().toFloat() /
                                firstVisibleItemViewHolder.itemView.actualHeight().toFloat())
                // Last position plus the fraction of that item that is on screen, so f2 - f1 is
                // the number of items currently visible.
                val f2 = lastVisibleItemPosition +
                        ((binding?.recyclerView?.height?.toFloat() ?: 0f) -
                                lastVisibleItemViewHolder.itemView.actualTop()
                                    .toFloat()) / lastVisibleItemViewHolder.itemView.actualHeight()
                        .toFloat()

                // The thumb travels from 0 to range minus extent: the offset reaches 700 of 1000
                // when f1 equals itemCount minus the visible span, that is, at the bottom.
                return ((viewDetailAdapter.itemCount * ROW_HEIGHT - SCROLL_BAR_HEIGHT) * f1 /
                        (viewDetailAdapter.itemCount - (f2 - f1))).toInt()
            }

            override fun computeVerticalScrollExtent(state: RecyclerView.State): Int {
                return SCROLL_BAR_HEIGHT
            }

            /**
             * Grows with the item count, so the fixed 300-unit thumb gets shorter as rows are
             * added.
             */
            override fun computeVerticalScrollRange(state: RecyclerView.State): Int {
                return viewDetailAdapter.itemCount * ROW_HEIGHT
            }
        }
    }
    /**
     * Lives as long as the fragment; its callback and click listener are set and cleared by the
     * intent flow.
     */
    private val adapter: ArticleCacheAdapter by lazy {
        ArticleCacheAdapter(requireContext())
    }
    /**
     * Used by the hosting screen to pass font zoom, playback state and lifecycle events to this
     * page. Lifecycle calls reach the ad presenter through adapter.callback, so they do nothing
     * while no intent flow is active.
     */
    val articleDetailChildView: ArticleDetailChildView by lazy {
        object : ArticleDetailChildView {
            override fun setFontZoom(fontZoom: PreferenceRepository.FontZoom) {
                presenter.sendIntent(ArticleNativeAdContract.Intent.OnSetFontZoom(fontZoom))
            }

            override fun updatePlaybackStatus(playBackStatus: PlayBackStatus) {
                super.updatePlaybackStatus(playBackStatus)
                presenter.articleDetailAdPresenter.videoAdPresenter.playBackStatus = playBackStatus
            }

            /**
             * Forces the ad to restart only when the header video container is visible.
             */
            override fun onResume() {
                super.onResume()
                adapter.callback?.onResume(binding?.headerVideoView?.isVisible == true)
            }

            override fun onPause() {
                super.onPause()
                adapter.callback?.onPause()
            }

            override fun onDestroy() {
                super.onDestroy()
                adapter.callback?.onDestroy()
            }
        }
    }

    /**
     * Wiring happens when collection starts and needs binding to be set. If it is null, only
     * awaitClose runs, and no callbacks are installed.
     */
    private fun intents(): Flow<ArticleNativeAdContract.Intent> {
        return callbackFlow {
            binding?.run {
                with(recyclerView) {
                    this@ArticleNativeAdFragment.adapter.callback = object :
                        ArticleDetailAdCallback, ArticleCacheListCallback {
                        // Ad callbacks report this page's location as the cache for this article
                        // ID, or -1 without arguments.
                        private val cacheLocation =
                            Location.Cache(this@ArticleNativeAdFragment.arguments?.getLong(ARG_KEY_ARTICLE_ID) ?: -1L)
                        private val articleDetailAdPresenter = presenter.articleDetailAdPresenter
                        override val sourceLocation: Location
                            get() = cacheLocation

                        override fun onClickAiCommentCollapse(aiCommentArticle: CacheContentRow.AiCommentArticle) {
                            // 非対応
                        }

                        override fun onInitializedAiCommentCollapse(
                            newCollapseData: CacheContentRow.AiCommentArticle.CollapseData,
                            aiCommentArticle: CacheContentRow.AiCommentArticle
                        ) {
                            // 非対応
                        }

                        override fun onClickAboutAiComment() {
                            // 非対応
                        }

                        override fun onClickShareAiComment(aiCommentArticle: CacheContentRow.AiCommentArticle) {
                            // 非対応
                        }

                        override fun onSelectAiCommentFeedBack(
                            newSelection: AiCommentFeedBack.FeedBack,
                            aiCommentArticle: CacheContentRow.AiCommentArticle
                        ) {
                            // 非対応
                        }

                        override fun onClickAboutCharacter(aiCommentArticle: CacheContentRow.AiCommentArticle) {
                            // 非対応
                        }

                        override fun sendTrackingTag(trackingTag: String) {
                            DCMTrackingWorker.executeWork(recyclerView.context, trackingTag)
                        }

                        // Looks up the neighbour by list offset, for example self at index 3 with
                        // relativeIndex -1 returns the row at 2. getOrNull returns null past
                        // either end of the list.
                        override fun getItemRelative(self: CacheContentRow, relativeIndex: Int): CacheContentRow? {
                            val items = this@ArticleNativeAdFragment.adapter.items
                            return items.getOrNull(items.indexOf(self) + relativeIndex)
                        }

                        override fun onImp(wrapper: ArticleAd, row: ArticleAdRow) {
                            articleDetailAdPresenter.onImp(wrapper, row)
                        }

                        override fun onClick(wrapper: ArticleAd, row: ArticleAdRow) {
                            articleDetailAdPresenter.onClick(wrapper, row)
                        }

                        override fun onIMarkClick(ad: ADGNativeAd, optOutUrlProvider: () -> String?) {
                            articleDetailAdPresenter.onIMarkClick(ad, optOutUrlProvider)
                        }

                        override fun onClickClose() {
                            articleDetailAdPresenter.onClickClose()
                        }

                        override fun onClickFullScreen() {
                            articleDetailAdPresenter.onClickFullScreen()
                        }

                        override fun onClickMute() {
                            articleDetailAdPresenter.onClickMute()
                        }

                        override fun onClickReplay() {
                            articleDetailAdPresenter.onClickReplay()
                        }

                        override fun onClickDetail() {
                            articleDetailAdPresenter.onClickDetail()
                        }

                        override fun setUp(
                            view: VideoViewType,
                            videoAd: HeaderVideoAd,
                            sourceLocation: Location,
                            onVideoClose: (() -> Unit)?,
                            onVideoEnd: (() -> Unit)?,
                            onVideoImp: (() -> Unit)?,
                            muteVideoLocation: com.branodex.client.schema.common.Location?,
                            isReleaseOnDetached: Boolean
                        ) {
                            articleDetailAdPresenter.setUp(
                                view,
                                videoAd,
                                sourceLocation,
                                onVideoClose,
                                onVideoEnd,
                                onVideoImp,
                                muteVideoLocation,
                                isReleaseOnDetached
                            )
                        }

                        override fun onPause() {
                            articleDetailAdPresenter.onPause()
                        }

                        override fun onResume(forceStart: Boolean) {
                            articleDetailAdPresenter.onResume(forceStart)
                        }

                        override fun onDestroy() {
                            articleDetailAdPresenter.onDestroy()
                        }

                        // trySend does not suspend and its result is not checked, so an intent is
                        // dropped if the channel is closed or full.
                        override fun onLinkClick(url: String, text: String) {
                            trySend(ArticleNativeAdContract.Intent.OnLinkClick(url, text))
                        }

                        override fun onShareWithFacebook() {
                            trySend(ArticleNativeAdContract.Intent.OnShareWithFacebook)
                        }

                        override fun onShareWithTwitter() {
                            trySend(ArticleNativeAdContract.Intent.OnShareWithTwitter)
                        }

                        override fun onWordShare(word: String) {
                            trySend(ArticleNativeAdContract.Intent.OnWordShare(word))
                        }

                        override fun onLikeBtnClick(isLike: Boolean, withAnimation: Boolean) {
                            // 非対応
                        }

                        override fun onFeedbackBtnClick() =
                            Unit
                    }
                    // Keeps existing views rather than recycling them. The item decoration is
                    // added here, once for each view, because the flow is launched once in each
                    // onViewCreated.
                    swapAdapter(this@ArticleNativeAdFragment.adapter, false)
                    addItemDecoration(
                        RelatedArticleListItemDecoration(recyclerView.context, this@ArticleNativeAdFragment.adapter)
                    )
                    // A row click becomes an OnClickItem intent carrying the clicked value.
                    this@ArticleNativeAdFragment.adapter.onClickListener = {
                        trySend(ArticleNativeAdContract.Intent.OnClickItem(it))
                    }
                }
            }
            // Runs when the view lifecycle scope cancels collection. It clears both hooks so the
            // adapter, which outlives the view, no longer holds the dead channel or view.
            awaitClose {
                adapter.onClickListener = null
                adapter.callback = null
            }
        }
    }

    private fun setupPresenter() {
        // The intent flow is collected in the view's lifecycleScope. It is closed, and awaitClose
        // runs, when that scope is cancelled.
        intents()
            .onEach(presenter::sendIntent)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            // This collects from CREATED until the view is destroyed, so updates keep arriving
            // while it is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Emissions are handled one at a time: a new list waits until the previous
                    // diff has been applied. The old list is copied and the first fully visible
                    // position is read before the update.
                    presenter.cacheContentRows.collect { rows ->
                        val oldItems = adapter.items.toList()
                        val position = layoutManger.findFirstCompletelyVisibleItemPosition()
                        // The diff runs off the main thread. Rows match by id and count as
                        // unchanged only when they are equal, so a row with the same id but
                        // changed fields is reported as changed rather than moved.
                        val result = withContext(Dispatchers.Default) {
                            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                    return oldItems[oldItemPosition].id == rows[newItemPosition].id
                                }

                                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                    return oldItems[oldItemPosition] == rows[newItemPosition]
                                }

                                override fun getOldListSize(): Int = oldItems.size

                                override fun getNewListSize(): Int = rows.size
                            })
                        }
                        // Applies the new list together with the precomputed diff.
                        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                        // shown, so the scroll below only happens for a list that was at the very
                        // top.
                        adapter.setItems(rows, result)
                        // 先頭が完全に表示されていた場合は先頭位置に戻す
                        if (position == 0) {
                            layoutManger.scrollToPositionWithOffset(0, 0)
                        }
                    }
                }
                launch {
                    // Runs in its own child coroutine, so a slow action here never holds up row
                    // updates, and rows never hold up actions.
                    presenter.views.collect {
                        when (it) {
                            is ArticleNativeAdContract.Action.View.ShowLoadArticleError ->
                                (activity as? ArticleDetailView)?.showLoadArticleError()
                            is ArticleNativeAdContract.Action.View.SetFontZoom ->
                                articleDetailChildView.setFontZoom(it.fontZoom)
                            is ArticleNativeAdContract.Action.View.SetUpVideoAdView -> {
                                // The header player's controls are routed through
                                // adapter.callback, so taps are ignored while no intent flow is
                                // active. Does nothing if the view is already gone.
                                binding?.headerVideoView?.let { videoAdContainer ->
                                    videoAdContainer.findViewById<Mp4Player>(com.branodex.android.feature.video_ad.R.id.mp4Player)
                                        .setOnClickListener {
                                            adapter.callback?.onClickFullScreen()
                                        }
                                    videoAdContainer.findViewById<ImageButton>(com.branodex.android.feature.video_ad.R.id.btnMute)
                                        .setOnClickListener {
                                            adapter.callback?.onClickMute()
                                        }
                                    videoAdContainer.findViewById<TextView>(com.branodex.android.feature.video_ad.R.id.btnReplayVideo)
                                        .setOnClickListener {
                                            adapter.callback?.onClickReplay()
                                        }
                                    videoAdContainer.findViewById<FixedAspectImageView>(com.branodex.android.feature.video_ad.R.id.cardImage)
                                        .run {
                                            setOnClickListener {
                                                adapter.callback?.onClickDetail()
                                            }
                                            // The end card image is loaded only when the action
                                            // carries one; otherwise cardImage keeps what it had.
                                            it.endCard?.let { endCard ->
                                                load(endCard)
                                            }
                                        }
                                    videoAdContainer.show()
                                    // The container is shown before the presenter carried by the
                                    // action is set up on it and resumed, so playback starts on a
                                    // visible view.
                                    it.videoAdPresenter.setUp(
                                        view = videoAdContainer,
                                        videoAd = it.headerVideoAd,
                                        sourceLocation = it.sourceLocation
                                    )
                                    it.videoAdPresenter.onResume()
                                }
                            }
                            is ArticleNativeAdContract.Action.View.ShowImagePreview ->
                                activity?.let { activity: androidx.fragment.app.FragmentActivity ->
                                    PreviewDialogFragment.getInstance(
                                        it.cachedArticle,
                                        it.url,
                                        it.location,
                                    )
                                        .show(
                                            activity.supportFragmentManager,
                                            PreviewDialogFragment::class.java.simpleName
                                        )
                                }
                            is ArticleNativeAdContract.Action.View.LoadAnalyticsUrl -> {
                                // This suspends the whole view-action collector for one second, so
                                // later actions wait behind it. The delay sits outside the try, so
                                // cancellation during it is not caught or logged.
                                delay(1000)
                                try {
                                    // A null or empty analytics URL sends nothing. Other
                                    // exceptions are only logged.
                                    val analyticsUrl = it.cachedArticle.analyticsUrl
                                    if (!analyticsUrl.isNullOrEmpty()) {
                                        context?.let { context ->
                                            WebClientWorker.executeWork(context, analyticsUrl)
                                        }
                                    }
                                } catch (e: Exception) {
                                    Timber.e(e.localizedMessage)
                                }
                            }
                            is ArticleNativeAdContract.Action.View.NotifyItems -> {
                                // Rebinds only the given range; the adapter's list itself is
                                // unchanged.
                                adapter.notifyItemRangeChanged(it.positionStart, it.itemCount)
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.run { recyclerView.setup(layoutManger, adapter) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentArticleNativeAdBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached view holders that were built for the old view.
        binding?.recyclerView?.recycledViewPool?.clear()
        // A LayoutManager can be attached to only one RecyclerView. Detaching the long-lived
        // layoutManger here lets the next view's list take it.
        binding?.recyclerView?.layoutManager = null
        binding = null
    }

    /**
     * The list gets its layout manager and adapter first, so the rows collector and the adapter
     * swap in the intent flow act on a ready RecyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupPresenter()
    }
}
