/*
 * Hosts the fortune tab's list screen: it turns adapter button clicks and row attach events into
 * presenter intents, and applies the presenter's one-off view actions to the error view, the
 * overlay video and the tracking worker. The presenter is built lazily through a Dagger component
 * and bound to the fragment's lifecycleScope, so it outlives each view. The view binding exists
 * only between onCreateView and onDestroyView, which is why every view access goes through the
 * nullable binding. onViewCreated sets up the list before it starts the presenter. Hiding the
 * fragment pauses the overlay video, and showing it again refreshes the content and reloads the
 * overlay ad.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.activity.MainActivity
import com.branodex.android.activity.MainContract
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayAdView
import com.branodex.android.feature.fortune_top.databinding.FragmentFortuneTopBinding
import com.branodex.android.feature.fortune_top.view.FortuneRankingButtonViewHolder
import com.branodex.android.feature.fortune_top.view.FortuneWeekViewHolder
import com.branodex.android.presentation.fragment.FortuneTopFragmentContract
import com.branodex.android.service.DCMTrackingWorker
import com.branodex.android.ui.DrawableItemDecoration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FortuneTopFragment : FortuneTopFragmentContract() {

    /**
     * Non-null only while the view exists; onDestroyView sets it back to null.
     */
    private var _binding: FragmentFortuneTopBinding? = null
    internal val binding get() = _binding

    private var rootView: View? = null
    internal var overlayAdView: OverlayAdView? = null
    internal var overlayShown = false

    internal var savedRecyclerState: Parcelable? = null

    /**
     * Lazy because requireContext throws before the fragment is attached, so the first access must
     * come after attachment.
     */
    internal val adapter by lazy { FortuneTopAdapter(requireContext()) }
    internal val scrollListener by lazy { object : RecyclerView.OnScrollListener() {} }

    /**
     * Enabled from the start and re-enabled in each onResume, so each resume intercepts one back
     * press.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback disables itself before re-dispatching. While enabled, the
                // dispatcher would hand the press straight back to this callback, so it could
                // never reach the next handler or the activity's default behaviour.
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

    /**
     * On first use it builds the component, injects this fragment and creates the presenter with
     * the fragment's own lifecycleScope, not the view's, so one presenter serves every view this
     * fragment creates.
     */
    private val presenter by lazy {
        DaggerFortuneTopComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .also { it.inject(this) }
            .getFactory()
            .create(lifecycleScope)
    }

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered against this fragment, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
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
        // The presenter is told before the binding is cleared, so the binding is still set at that
        // moment.
        presenter.destroyView()
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            overlayAdView?.overlayVideoAdView?.setPlayWhenReady(false)
            // The scroll state is captured only when an overlay view exists or an overlay was
            // shown. Otherwise savedRecyclerState keeps whatever value it held before.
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
        // The presenter receives its own current bottomTabLocation back as the resume location.
        presenter.onResume(presenter.bottomTabLocation)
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
            val bottomTab = activity.getIntentBottomTab()?.second
            if (bottomTab == MainContract.BottomTab.Fortune) {
                activity.onOtherBottomTabClicked()
            } else {
                presenter.clearSession()
            }
        }
    }

    override fun refresh() {
        // Both intents are queued in this order, the content refresh before the overlay ad load.
        presenter.sendIntent(FortuneTopContract.Intent.Refresh)
        presenter.sendIntent(FortuneTopContract.Intent.LoadOverlayAd)
    }

    private fun setupRecyclerView() {
        binding?.recyclerview?.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            // If the drawable cannot be resolved, the method returns without a divider, but the
            // adapter and layout manager are already set.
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
        // The adapter callback is replaced each time the flow is collected. trySend does not
        // suspend and its result is ignored, so an intent that the channel cannot accept is
        // dropped.
        adapter.callback = object : FortuneTopContract.Callback {
            override fun onClickFortuneChannelButton() {
                trySend(FortuneTopContract.Intent.ClickFortuneChannelButton)
            }

            override fun onClickFortuneDetailButton(horoscope: HoroscopeData.Horoscope) {
                trySend(FortuneTopContract.Intent.ClickFortuneDetailButton(horoscope))
            }

            override fun onClickFortuneRankingButton() {
                trySend(FortuneTopContract.Intent.ClickFortuneRankingButton)
            }

            override fun onClickFortuneSettingButton() {
                trySend(FortuneTopContract.Intent.ClickFortuneSettingButton)
            }
        }

        val childAttachStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Each attached row is reported with its item, for the impression logs.
                val position = binding?.recyclerview?.getChildAdapterPosition(view) ?: return
                val row = adapter.items.getOrNull(position) ?: return
                trySend(FortuneTopContract.Intent.Attach(row))
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        }

        binding?.recyclerview?.addOnChildAttachStateChangeListener(childAttachStateListener)

        // Runs when collection is cancelled, for example when the view scope ends. It detaches the
        // callback and the listener so that neither keeps sending to a closed channel.
        awaitClose {
            adapter.callback = null
            binding?.recyclerview?.removeOnChildAttachStateChangeListener(childAttachStateListener)
        }
    }

    private fun setupPresenter() {
        // Intents are collected until the fragment's view is destroyed.
        intents().onEach(presenter::sendIntent).launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment's view is destroyed.
            onCreate(this@FortuneTopFragment, presenter)
        }
    }

    /**
     * The presenter's one-off view actions: the error view, the overlay video's playback and its
     * third-party tracking tag.
     */
    internal fun handleView(action: FortuneTopContract.Action.View) {
        // The when is used as a statement, so an action that matches no branch does nothing.
        when (action) {
            is FortuneTopContract.Action.View.ShowError -> {
                binding?.errorStub?.visibility = View.VISIBLE
            }
            is FortuneTopContract.Action.View.HideError -> {
                binding?.errorStub?.visibility = View.GONE
            }
            is FortuneTopContract.Action.View.PlayOverlayVideoAd -> {
                overlayAdView?.overlayVideoAdView?.setPlayWhenReady(true)
            }
            is FortuneTopContract.Action.View.ResumeOverlayVideoAd -> {
                // Runs inside the video view's own coroutine scope. For example, currentPosition
                // 12000 with play false first seeks to 12000 and only then delivers ON_RESUME,
                // with this fragment as the lifecycle owner, instead of starting playback
                // directly.
                overlayAdView?.overlayVideoAdView?.let { videoView ->
                    videoView.launch {
                        // The seek finishes before playback resumes from that position.
                        videoView.seekTo(action.currentPosition).join()
                        if (action.play) {
                            videoView.setPlayWhenReady(true)
                        } else {
                            videoView.onStateChanged(this@FortuneTopFragment, Lifecycle.Event.ON_RESUME)
                        }
                    }
                }
            }
            is FortuneTopContract.Action.View.SendThirdPartyTrackingTag -> {
                // The tag is sent only while the fragment has a context; once it is detached, the
                // tag is skipped.
                context?.let { DCMTrackingWorker.executeWork(it, action.thirdPartyTrackingTag) }
            }
        }
    }
}
