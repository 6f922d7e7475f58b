/*
 * Shows a video article as a RecyclerView list and connects it to a presenter through a flow of
 * intents. onCreateView creates the binding and onDestroyView clears it. In between, onViewCreated
 * sets up the list and then starts collecting intents(), a callbackFlow that wires the adapter's
 * callback, scroll and click listeners and hands each emitted intent to the presenter. The
 * presenter is built lazily through Dagger on first access. The articleDetailChildView object
 * turns host events into presenter intents, removes the overlay ad on destroy, and writes the
 * playback status into the activity result before a back press.
 */
package com.branodex.android.feature.articledetail_video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addScrollListener
import com.branodex.android.extension.getQueryLastLocation
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.feature.articledetail.ArticleDetailChildView
import com.branodex.android.feature.articledetail.databinding.FragmentArticleVideoBinding
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.feature.articledetail_cache.view.toPx
import com.branodex.android.feature.articledetail_video.view.ArticleVideoAdapter
import com.branodex.android.presentation.activity.ArticleDetailActivityContract
import com.branodex.android.presentation.modules.BaseFragment
import com.branodex.android.presentation.view.adapter.SelectableDividerItemDecoration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class ArticleVideoFragment : BaseFragment() {

    companion object {

        const val ARG_KEY_ARTICLE_ID = "arg_key_article_id"

        const val TAG = "ArticleVideoFragment"

        /**
         * The id is stored under ARG_KEY_ARTICLE_ID, which is the key the presenter initializer
         * reads back.
         */
        fun newInstance(articleId: Long) = ArticleVideoFragment()
            .apply {
                arguments = Bundle().apply {
                    putLong(ARG_KEY_ARTICLE_ID, articleId)
                }
            }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so calls
     * outside that window do nothing.
     */
    internal var binding: FragmentArticleVideoBinding? = null

    /**
     * requireContext throws if the adapter is first touched while the fragment is detached.
     */
    internal val adapter: ArticleVideoAdapter by lazy { ArticleVideoAdapter(this.requireContext()) }

    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }

    internal val presenter: ArticleVideoPresenter by lazy {
        // Falls back to -1L only when arguments is null; a bundle without the key yields 0.
        val articleId = arguments?.getLong(ARG_KEY_ARTICLE_ID) ?: -1L

        val component = DaggerArticleVideoComponent
            .builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
        // Runs once, on first presenter access, because the whole block sits inside the lazy
        // initializer.
        component.inject(this)

        component.factory.create(
            coroutineScope = lifecycleScope,
            articleId = articleId,
            sourceLocation = activity?.intent?.getQuerySourceLocation() ?: Location(""),
            lastLocation = activity?.intent?.getQueryLastLocation(),
        )
    }

    /**
     * Removed from the root view and destroyed both in onDestroy and when the intent flow closes.
     */
    internal var overlayAdView: OverlayAdView? = null

    internal var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.binding = FragmentArticleVideoBinding.inflate(inflater, container, false)
        return this.binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setupPresenter, so the layout manager is attached before intents() swaps in
        // the adapter.
        setupRecyclerView()
        setupPresenter()
    }

    private fun setupRecyclerView() {
        this.binding?.let {
            val recyclerView = it.recyclerView
            this.layoutManager.isSmoothScrollbarEnabled = false
            recyclerView.layoutManager = this.layoutManager

            recyclerView.setHasFixedSize(true)
            recyclerView.isDrawingCacheEnabled = true
            recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            // With no item animator, item changes are applied without animation.
            recyclerView.itemAnimator = null
        }
    }

    private fun setupPresenter() {
        val presenter = this.presenter
        // Collection is tied to the view lifecycle; destroying the view cancels it, which runs the
        // awaitClose block in intents().
        intents()
            .onEach { presenter.sendIntent(it) }
            .launchIn(this.viewLifecycleOwner.lifecycleScope)

        // Both collectors run in the view's lifecycleScope. They stay active until the view is
        // destroyed.
        this.viewLifecycleOwner.lifecycleScope.launch {
            // Receives both the presenter and the fragment, so it can apply presenter output to
            // this fragment's views.
            collectArticleVideoOnCreate(presenter, this@ArticleVideoFragment)
        }
    }

    val articleDetailChildView: ArticleDetailChildView = object : ArticleDetailChildView {
        override fun onInterceptBackPressEvent(): Boolean {
            return super.onInterceptBackPressEvent()
        }

        override fun onPause() {
            super.onPause()
            // If no intent arrived earlier, this call is what creates the presenter through its
            // lazy initializer.
            this@ArticleVideoFragment.presenter.sendIntent(ArticleVideoContract.Intent.OnPause)
        }

        override fun onResume() {
            super.onResume()
            this@ArticleVideoFragment.presenter.sendIntent(ArticleVideoContract.Intent.OnResume)
        }

        override fun onDestroy() {
            super.onDestroy()
            // The overlay view is detached from the root before destroy() so the hierarchy keeps
            // no destroyed view.
            this@ArticleVideoFragment.overlayAdView?.view?.let {
                val parent = this@ArticleVideoFragment.binding?.root as? ViewGroup
                parent?.removeView(it)
            }
            this@ArticleVideoFragment.overlayAdView?.destroy()
            this@ArticleVideoFragment.overlayAdView = null
        }

        override fun onBeforeBackPressed() {
            super.onBeforeBackPressed()
            // A result is set only when the video presenter reports a non-null status.
            this@ArticleVideoFragment.presenter.videoPresenter.getPlaybackStatus()?.let { playbackStatus ->
                val data = try {
                    Json {
                        this.encodeDefaults = true
                        this.ignoreUnknownKeys = true
                        this.allowStructuredMapKeys = true
                        this.allowSpecialFloatingPointValues = true
                    }.encodeToString(playbackStatus)
                } catch (e: Exception) {
                    Timber.e(e)
                    // After logging, the exception is rethrown, so no activity result is set for
                    // this back press.
                    throw e
                }
                activity?.run {
                    val intent = Intent().apply {
                        putExtra(ArticleDetailActivityContract.RESULT_KEY_PLAYBACK_STATUS, data)
                    }
                    // The caller reads the JSON string under RESULT_KEY_PLAYBACK_STATUS together
                    // with RESULT_OK.
                    setResult(Activity.RESULT_OK, intent)
                }
            }
        }

        // Font zoom has no effect on this screen.
        override fun setFontZoom(fontZoom: PreferenceRepository.FontZoom) = Unit

        override fun onClickFooterLike(isLiked: Boolean, isBookmarked: Boolean) {
            super.onClickFooterLike(isLiked, isBookmarked)
        }
    }

    /**
     * The wiring runs when collection starts; if binding is null nothing is attached, but the flow
     * still stays open until it is cancelled.
     */
    private fun intents(): Flow<ArticleVideoContract.Intent> = callbackFlow {
        this@ArticleVideoFragment.binding?.run {
            // The callback gets the producer scope so it can emit intents into this flow.
            val callback = ArticleVideoCallback(this@ArticleVideoFragment, this@callbackFlow)
            this@ArticleVideoFragment.adapter.callback = callback
            // Passing false keeps the current views instead of removing and recycling them.
            recyclerView.swapAdapter(this@ArticleVideoFragment.adapter, false)

            // The adapter acts as the divider selector and chooses which rows get a one-dp line.
            recyclerView.addItemDecoration(
                SelectableDividerItemDecoration(
                    context = recyclerView.context,
                    dividerWidth = 1.0f.toPx(recyclerView.context).toFloat(),
                    dividerSelector = this@ArticleVideoFragment.adapter
                )
            )
            // Keeps the listener returned by addScrollListener; onlyCompletelyVisible = false also
            // counts partly visible items.
            this@ArticleVideoFragment.scrollListener =
                recyclerView.addScrollListener(
                    adapter = this@ArticleVideoFragment.adapter,
                    onlyCompletelyVisible = false,
                    simpleScrollListener = ScrollItemLambda(this@callbackFlow)
                )

            this@ArticleVideoFragment.adapter.onClickListener = ClickItemLambda(this@callbackFlow)
        }
        // Runs on cancellation: removes and destroys the overlay, then ClearOverlayViewLambda
        // handles the rest of the cleanup for this fragment.
        awaitClose {
            this@ArticleVideoFragment.overlayAdView?.view?.let {
                val parent = this@ArticleVideoFragment.binding?.root as? ViewGroup
                parent?.removeView(it)
            }
            this@ArticleVideoFragment.overlayAdView?.destroy()
            ClearOverlayViewLambda(this@ArticleVideoFragment)()
        }
    }
}
