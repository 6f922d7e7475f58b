package com.branodex.android.feature.fortune_top

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.activity.MainActivity
import com.branodex.android.activity.MainContract
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.feature.fortune_top.databinding.FragmentFortuneTopBinding
import com.branodex.android.feature.fortune_top.view.FortuneRankingButtonViewHolder
import com.branodex.android.feature.fortune_top.view.FortuneWeekViewHolder
import com.branodex.android.presentation.fragment.FortuneTopFragmentContract
import com.branodex.android.ui.DrawableItemDecoration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FortuneTopFragment : FortuneTopFragmentContract() {

    private var _binding: FragmentFortuneTopBinding? = null
    /**
     * Null before onCreateView and after onDestroyView, so every use goes through a safe call and
     * does nothing while no view exists.
     */
    private val binding get() = _binding

    private var rootView: View? = null
    private var overlayAdView: OverlayAdView? = null
    private var overlayShown = false

    private var savedRecyclerState: Parcelable? = null

    private val adapter by lazy { FortuneTopAdapter(requireContext()) }
    private val onScrollListener by lazy { object : RecyclerView.OnScrollListener() {} }

    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling first lets the re-dispatched back press skip this callback and reach
                // the activity's other handlers instead of looping back here; onResume enables it
                // again.
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

    /**
     * Built on first access: the component injects this fragment's fields, then the presenter is
     * created over lifecycleScope, so it lives as long as the fragment, not its view.
     */
    private val presenter by lazy {
        DaggerFortuneTopComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .also { it.inject(this) }
            .factory
            .create(lifecycleScope)
    }

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered against the activity, so the callback stays registered until the activity is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFortuneTopBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.destroyView()
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            overlayAdView?.overlayVideoAdView?.playWhenReady = false
            // Scroll position is saved only when an overlay ad view is attached or one has been
            // shown.
            if (overlayAdView != null || overlayShown) {
                savedRecyclerState = binding?.recyclerview?.layoutManager?.onSaveInstanceState()
            }
        } else {
            refresh()
        }
    }

    /**
     * 他のボトムタブに遷移時やホーム画面へバックグランドに遷移した場合
     */
    override fun onInBackground() = presenter.onStop(null)

    override fun onOtherBottomTabClicked(targetLocation: Location) =
        presenter.onOtherBottomTabClicked(targetLocation, null)

    /**
     * ボトムタブ「占い」を選択時
     */
    override fun onReselectTab() {
        binding?.recyclerview?.smoothScrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
        presenter.onResume(presenter.getBottomTabLocation())
    }

    override fun onSelected(location: Location) {
        presenter.onSelected(location)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupPresenter()
        (activity as? MainActivity)?.hideFortuneNew()
        (activity as? MainActivity)?.let { activity ->
            val bottomTab = activity.intentBottomTab?.second
            // When an intent targets the Fortune tab, the activity handles it; any other start
            // clears the presenter session.
            if (bottomTab == MainContract.BottomTab.Fortune) {
                activity.onOtherBottomTabClicked()
            } else {
                presenter.clearSession()
            }
        }
    }

    override fun refresh() {
        presenter.sendIntent(FortuneTopContract.Intent.Refresh)
        presenter.sendIntent(FortuneTopContract.Intent.LoadOverlayAd)
    }

    private fun setupRecyclerView() {
        binding?.recyclerview?.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            // A missing drawable returns early and skips only the divider; the adapter and layout
            // manager are already set.
            val drawableDivider = ContextCompat.getDrawable(
                recyclerView.context,
                R.drawable.divider_fortune_thick
            ) ?: return
            recyclerView.addItemDecoration(
                DrawableItemDecoration(
                    drawableDivider,
                    FortuneRankingButtonViewHolder::class.java,
                    FortuneWeekViewHolder::class.java
                )
            )
        }
    }

    /**
     * Adapter callbacks and list child attach events as presenter intents.
     */
    private fun intents(): Flow<FortuneTopContract.Intent> = callbackFlow {
        adapter.callback = object : FortuneTopContract.AdapterCallback {
            override fun onClickRankingButton() {
                // trySend never suspends inside UI callbacks; an intent is dropped if the channel
                // is closed or its buffer is full.
                trySend(FortuneTopContract.Intent.OnClickRankingButton)
            }

            override fun onClickFortuneDetail(type: FortuneTopContract.FortuneDetailHeaderType) {
                trySend(FortuneTopContract.Intent.OnFortuneDetailItemClick(type))
            }

            override fun onClickArticleFortuneDone(position: Int, itemCount: Int) {
                // True when an item follows this one: position 2 of 5 items gives 3 < 5, true;
                // position 4 gives 5 < 5, false.
                val fortuneRemaining = itemCount > position.inc()
                trySend(FortuneTopContract.Intent.OnClickArticleFortuneDone(fortuneRemaining))
            }

            override fun onClickExpiredArticles() {
                trySend(FortuneTopContract.Intent.OnClickExpiredArticles)
            }

            override fun onClickArticleStamp(nextLevelPoint: Int) {
                trySend(FortuneTopContract.Intent.OnClickArticleStamp(nextLevelPoint))
            }

            override fun onClickRecommendedArticle(position: Int, url: String?, originType: ArticleOriginType?) {
                // Clicks without a URL or origin type send no intent.
                if (url == null || originType == null) return
                trySend(FortuneTopContract.Intent.OnClickRecommendedArticle(position, url, originType))
            }

            override fun onClickResetFortune() {
                trySend(FortuneTopContract.Intent.OnClickResetFortune)
            }

            override fun onClickAdReport() {
                trySend(FortuneTopContract.Intent.OnClickAdReport)
            }

            override fun onClickArticleSetting() {
                trySend(FortuneTopContract.Intent.OnClickArticleSetting)
            }
        }

        val childAttachStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                when (view) {
                    is AdReportView -> {
                        trySend(FortuneTopContract.Intent.OnShownAdReportButton)
                        trySend(FortuneTopContract.Intent.OnShownAdReport)
                    }
                    is OverlayAdView -> {
                        // Keep the attached overlay view so onHiddenChanged can pause its video;
                        // detaching clears it.
                        overlayAdView = view
                        trySend(FortuneTopContract.Intent.OnShownOverlayAdLoading)
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                when (view) {
                    is AdReportView -> {
                        trySend(FortuneTopContract.Intent.OnHiddenAdReportButton)
                        trySend(FortuneTopContract.Intent.OnHiddenAdReport)
                    }
                    is OverlayAdView -> overlayAdView = null
                }
            }
        }

        binding?.recyclerview?.addOnChildAttachStateChangeListener(childAttachStateListener)

        // Runs when the collecting scope is cancelled, so the adapter stops holding this flow's
        // callback.
        awaitClose {
            adapter.callback = null
            binding?.recyclerview?.removeOnChildAttachStateChangeListener(childAttachStateListener)
        }
    }

    private fun setupPresenter() {
        // Intents are collected until the fragment itself is destroyed, not just its view.
        intents().onEach(presenter::sendIntent).launchIn(lifecycleScope)

        lifecycleScope.launch {
            // Collection stops once the lifecycle falls below CREATED, which happens when the
            // fragment is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.state.collect { state ->
                    adapter.submitList(state.items)
                }
            }
        }
    }
}
