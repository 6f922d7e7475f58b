/*
 * Shows one cached article as a RecyclerView list and forwards user and lifecycle events to a
 * presenter that a Dagger component builds. onCreateView inflates the binding. onViewCreated then
 * sets up the list and collects a callback flow that wires the adapter callback, scroll listener
 * and click listener, passing each emitted intent to presenter.sendIntent. The host drives pause,
 * resume, back press, like, font zoom and destroy through articleDetailChildView, which turns them
 * into presenter intents or an activity result. The binding, scroll listener and overlay ad view
 * are shared mutable state that view teardown or destroy clears.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.addScrollListener
import com.branodex.android.extension.getQueryLastLocation
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.isVisible
import com.branodex.android.feature.articledetail.ArticleDetailChildView
import com.branodex.android.feature.articledetail.databinding.FragmentArticleCacheBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.feature.articledetail_cache.view.ArticleCacheAdapter
import com.branodex.android.feature.articledetail_cache.view.RelatedArticleListItemDecoration
import com.branodex.android.feature.articledetail_cache.view.setup
import com.branodex.android.presentation.activity.ArticleDetailActivityContract
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.modules.BaseFragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class ArticleCacheFragment : BaseFragment() {

    internal var binding: FragmentArticleCacheBinding? = null

    /**
     * Built on first access. The component injects this fragment in `also` before `run` reads its
     * factory. The presenter gets the fragment's lifecycleScope rather than the view's, so it
     * lives across view re-creation. With no arguments the article id falls back to -1.
     */
    internal val presenter by lazy {
        DaggerArticleCacheComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build().also { it.inject(this@ArticleCacheFragment) }
            .run {
                // Before attach, or with no intent, activity?.intent is null and a default
                // Location is used instead.
                val location = activity?.intent?.let { intent ->
                    getQuerySourceLocation(intent)
                } ?: Location("")
                // Stays null when there is no activity or intent.
                val lastLocation = activity?.intent?.let { intent ->
                    intent.getQueryLastLocation()
                }
                factory.create(
                    coroutineScope = lifecycleScope,
                    articleId = arguments?.getLong(ARG_KEY_ARTICLE_ID) ?: -1,
                    sourceLocation = location,
                    lastLocation = lastLocation
                )
            }
    }

    /**
     * requireContext throws if the fragment is not attached. The first access happens in
     * setupRecyclerView, after the view exists.
     */
    internal val adapter by lazy {
        ArticleCacheAdapter(requireContext())
    }

    internal val layoutManager: LinearLayoutManager by lazy {
        ArticleCacheLayoutManager(requireContext(), adapter, this)
    }

    /**
     * articleDetailChildView.onDestroy removes this view from the root and destroys it. It is then
     * set to null so a second onDestroy does nothing.
     */
    internal var overlayAdView: OverlayAdView? = null

    /**
     * Holds the exact listener that was added, so ViewUnbindAction can remove that same instance.
     */
    internal var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The producer block runs only when setupPresenter collects the flow. The callback adapters
     * get this producer scope, so their events are sent into the flow. If binding is null, nothing
     * is wired, but awaitClose still suspends until cancellation.
     */
    private fun intents() = callbackFlow<ArticleCacheContract.Intent> {
        binding?.let { b ->
            b.recyclerView.let { rv ->
                val callback = ArticleCacheCallbackAdapter(this@ArticleCacheFragment, this, rv)
                adapter.callback = callback
                // Passing false keeps existing item views instead of recycling them during the
                // swap.
                rv.swapAdapter(adapter, false)
                rv.addItemDecoration(RelatedArticleListItemDecoration(rv.context, adapter))
            }
            // スクロールリスナーの設定
            scrollListener = b.recyclerView.addScrollListener(
                adapter,
                simpleScrollListener = CacheRowScrollHandler(this)::sendScrollIntent
            )

            adapter.onClickListener = ClickItemHandler(this)::sendClickItem
        }

        // Runs when collection is cancelled, i.e. when the view's lifecycleScope ends; it undoes
        // the adapter and scroll listener set above.
        awaitClose {
            // ViewUnbindAction is a function object, so the trailing () calls its invoke.
            ViewUnbindAction(this@ArticleCacheFragment)()
        }
    }

    private fun setupPresenter() {
        // Each UI event emitted by the callbacks above is forwarded to the presenter for as long
        // as the view's lifecycleScope is active.
        intents()
            .onEach { presenter.sendIntent(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Runs in a separate coroutine from the intent collection. Both are cancelled when the
        // view's lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ArticleCacheRepeatOnCreate(this@ArticleCacheFragment, presenter, this@ArticleCacheFragment).run()
        }
    }

    private fun setupRecyclerView() {
        // Runs before setupPresenter, so the list is configured before intents() swaps in the
        // adapter with its callback.
        binding?.recyclerView?.setup(layoutManager, adapter)
    }

    /**
     * Each override calls super first, except setFontZoom. It then reports the event to the
     * presenter.
     */
    val articleDetailChildView: ArticleDetailChildView by lazy {
        object : ArticleDetailChildView {
            override fun onPause() {
                super.onPause()
                presenter.sendIntent(ArticleCacheContract.Intent.OnPause)
                (adapter.callback as ArticleCacheListCallback?)?.onPause()
            }

            override fun onResume() {
                super.onResume()
                // Treated as false when the binding is already gone. For example, with rows 2 to 5
                // on screen this sends first=2 and last=5. With no visible rows,
                // LinearLayoutManager returns -1 for both.
                val headerVideoAd = binding?.headerVideoView?.isVisible ?: false
                val visibleStart = layoutManager.findFirstVisibleItemPosition()
                val visibleEnd = layoutManager.findLastVisibleItemPosition()
                presenter.sendIntent(
                    ArticleCacheContract.Intent.OnResume(
                        isHeaderVideoViewVisible = headerVideoAd,
                        firstVisiblePosition = visibleStart,
                        lastVisiblePosition = visibleEnd
                    )
                )
            }

            override fun onInterceptBackPressEvent(): Boolean {
                return super.onInterceptBackPressEvent()
            }

            override fun onClickFooterLike(isChecked: Boolean, withAnimation: Boolean) {
                super.onClickFooterLike(isChecked, withAnimation)
                presenter.sendIntent(ArticleCacheContract.Intent.OnLikeBtnClick(isChecked, withAnimation))
            }

            override fun updatePlaybackStatus(playBackStatus: PlayBackStatus) {
                super.updatePlaybackStatus(playBackStatus)
                // Writes the status straight into the nested video ad presenter instead of sending
                // an intent.
                presenter.articleDetailAdPresenter.videoAdPresenter.playBackStatus = playBackStatus
            }

            override fun onBeforeBackPressed() {
                super.onBeforeBackPressed()
                // When getPlaybackStatus returns null, no activity result is set. A new Json
                // configuration is built on each call. An encoding failure is logged and then
                // rethrown. Only the encoded string from the pair is used below.
                presenter.videoPresenter.getPlaybackStatus()
                    ?.let { playBackStatus ->
                        val json = Json {
                            encodeDefaults = true
                            ignoreUnknownKeys = true
                            allowSpecialFloatingPointValues = true
                            allowStructuredMapKeys = true
                        }
                        val encoded = try {
                            json.encodeToString(playBackStatus)
                        } catch (e: Exception) {
                            Timber.e(e)
                            throw e
                        }
                        playBackStatus to encoded
                    }
                    ?.let { (_, stringPlaybackStatus) ->
                        activity?.also { a ->
                            a.setResult(
                                Activity.RESULT_OK,
                                Intent().apply {
                                    // The caller reads the playback status from the result as a
                                    // JSON string under this key.
                                    putExtra(
                                        ArticleDetailActivityContract.RESULT_KEY_PLAYBACK_STATUS,
                                        stringPlaybackStatus
                                    )
                                }
                            )
                        }
                    }
            }

            override fun setFontZoom(fontZoom: PreferenceRepository.FontZoom) {
                presenter.sendIntent(ArticleCacheContract.Intent.OnSetFontZoom(fontZoom))
            }

            override fun onDestroy() {
                super.onDestroy()
                overlayAdView?.let { oa ->
                    oa.view?.let {
                        // Removal happens only while the binding exists and its root is a
                        // ViewGroup. destroy below runs either way.
                        binding?.root?.let { root -> (root as? ViewGroup)?.removeView(it) }
                    }
                }
                overlayAdView?.destroy()
                overlayAdView = null
                (adapter.callback as ArticleCacheListCallback?)?.onDestroy()
            }
        }
    }

    /**
     * Undoes the wiring from intents(). Detaching the adapter with swapAdapter(null) and removing
     * the listener stops events from reaching a closed flow.
     */
    private class ViewUnbindAction(private val fragment: ArticleCacheFragment) : () -> Unit {
        override fun invoke() {
            with(fragment) {
                binding?.recyclerView?.swapAdapter(null, false)
                scrollListener?.let { sl ->
                    binding?.recyclerView?.removeOnScrollListener(sl)
                }
                scrollListener = null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentArticleCacheBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    /**
     * The lazily held layoutManager outlives the view. Unsetting it here detaches it from the old
     * RecyclerView so a new view can take it. Nulling binding makes later callers see no view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.recyclerView?.recycledViewPool?.clear()
        binding?.recyclerView?.layoutManager = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupPresenter()
    }

    companion object {
        const val TAG = "ArticleCacheFragment"
        const val ARG_KEY_ARTICLE_ID = "arg_key_article_id"

        /**
         * The id stored here is what the presenter's factory reads. If it is missing, the
         * presenter gets -1.
         */
        fun newInstance(articleId: Long) = ArticleCacheFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_KEY_ARTICLE_ID, articleId)
            }
        }
    }
}
