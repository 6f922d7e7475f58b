/*
 * Hosts the audio tab. It keeps a stack of audio screens in audioTopContainer and an
 * AudioPlayerFragment inside a sliding-up panel. User events from child screens reach the
 * presenter through a callback that feeds a callbackFlow of intents. The presenter's view actions
 * then drive the child fragment transactions and the source-location updates. Back presses, tab
 * reselects, panel changes and back-stack changes all read currentLocation to tell the presenter
 * which screen is in view, and binding, sourceLocation and audioBaseCallback are shared across
 * these paths. onViewCreated runs setupView before observePresenter.
 */
package com.branodex.android.feature.audio_base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branodex.android.activity.MainActivity
import com.branodex.android.entity.log.Location
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio.databinding.FragmentAudioBaseBinding
import com.branodex.android.feature.audio_genre.AudioGenreFragment
import com.branodex.android.feature.audio_player.AudioPlayerFragment
import com.branodex.android.feature.audio_program.AudioProgramFragment
import com.branodex.android.feature.audio_setting.AudioSettingFragment
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowFragment
import com.branodex.android.feature.audio_setting_order.AudioSettingOrderFragment
import com.branodex.android.feature.audio_setting_push.AudioSettingPushFragment
import com.branodex.android.feature.audio_top.AudioTopFragment
import com.branodex.android.feature.audio_tutorial.AudioTutorialFragment
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow.AudioTutorialFollowFragment
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.AudioTutorialGenreFragment
import com.branodex.android.presentation.fragment.AudioBaseFragmentContract
import com.branodex.android.presentation.model.AudioDeeplink
import com.branodex.client.schema.log.FinishAudioTutorial
import com.branodex.client.schema.log.ImpAudioTutorial
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class AudioBaseFragment : AudioBaseFragmentContract() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through safe calls, so
     * panel reads and writes made outside that window do nothing.
     */
    private var binding: FragmentAudioBaseBinding? = null
    /**
     * Assigned only while the intent flow is being collected and reset to null when that flow
     * closes. Until then, panel changes requested through it are dropped.
     */
    var audioBaseCallback: AudioBaseCallback? = null
        private set
    /**
     * Source location handed to a newly created AudioTopFragment and reapplied when the stack is
     * unwound to its root.
     */
    private var sourceLocation: String? = null

    /**
     * Collapses an expanded player first so the pushed screen is visible. The screen is added
     * rather than replaced, so screens below keep their state. Each push gets its own unnamed
     * back-stack entry, so back pops one screen at a time, playing the last two animations in
     * reverse.
     */
    private fun pushFragment(fragment: Fragment) {
        collapsePanel()
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
            )
            .add(R.id.audioTopContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Returns true when the press was consumed. The order is fixed: an open tutorial handles back
     * itself, then an expanded panel is collapsed, and only after that is the back stack touched.
     * For example, with stack top, genre, program and toRoot false, the program screen is popped
     * and its presenter's location becomes the source location.
     */
    private fun handleBackPress(toRoot: Boolean): Boolean {
        // The most recently added child is treated as the visible screen.
        val topFragment = childFragmentManager.fragments.lastOrNull()
        if (topFragment is AudioTutorialFragment) {
            return topFragment.onBackPressed()
        }
        // collapsePanel reports whether the panel was expanded, so a collapse alone consumes the
        // press.
        if (collapsePanel()) {
            if (topFragment is AudioTopFragment) {
                topFragment.onRedisplayView()
            }
            return true
        }
        return if (childFragmentManager.backStackEntryCount > 0) {
            if (toRoot) {
                // Reapplies the fragment's stored source location, discarding any value set by
                // popped screens.
                updateSourceLocation(sourceLocation)
                popAllBackStack()
                // popAllBackStack only queues pops. Running them now makes the fragments list read
                // below reflect the emptied stack.
                childFragmentManager.executePendingTransactions()
            } else {
                // Only these five screens supply a location. Any other screen, such as
                // AudioSettingOrderFragment, leaves the current source location unchanged.
                val sl = when (topFragment) {
                    is AudioGenreFragment -> topFragment.presenter.location
                    is AudioProgramFragment -> topFragment.presenter.location
                    is AudioSettingFragment -> topFragment.presenter.location
                    is AudioSettingFollowFragment -> topFragment.presenter.location
                    is AudioSettingPushFragment -> topFragment.presenter.location
                    else -> null
                }?.value
                if (sl != null) {
                    updateSourceLocation(sl)
                }
                // The synchronous pop ensures the following read sees the uncovered screen.
                childFragmentManager.popBackStackImmediate()
            }
            // The newest child is read again after the pop, so the uncovered top screen is
            // redisplayed.
            val newTopFragment = childFragmentManager.fragments.lastOrNull()
            if (newTopFragment is AudioTopFragment) {
                newTopFragment.onRedisplayView()
            }
            true
        } else {
            false
        }
    }

    /**
     * Returns whether the panel was expanded, even though the collapse is routed through
     * audioBaseCallback. If the callback is not installed, the panel stays expanded while true is
     * still returned.
     */
    private fun collapsePanel(): Boolean {
        val isExpanded = binding
            ?.panelLayout
            ?.panelState == SlidingUpPanelLayout.PanelState.EXPANDED
        if (isExpanded) {
            audioBaseCallback?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        }
        return isExpanded
    }

    /**
     * The first access builds the Dagger component, injects this fragment, and creates a presenter
     * bound to the fragment's lifecycleScope. Later accesses reuse that instance.
     */
    private val presenter: AudioBasePresenter by lazy {
        DaggerAudioBaseComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .apply {
                inject(this@AudioBaseFragment)
            }
            .factory.create(lifecycleScope)
    }

    /**
     * Cold flow: the callback object exists only while a collector is active. Tutorial events are
     * offered with trySend and are not awaited. navigate skips the flow and calls the presenter
     * directly.
     */
    private fun createIntentFlow(): Flow<AudioBaseContract.Intent> =
        callbackFlow {
            audioBaseCallback = object : AudioBaseCallback {
                override fun navigate(location: Location) {
                    presenter.onNavigated(location, null)
                }

                override fun onImpressTutorial(page: ImpAudioTutorial.Page) {
                    trySend(
                        AudioBaseContract.Intent.ImpressTutorial(page)
                    )
                }

                override fun onFinishTutorial(type: FinishAudioTutorial.Type, page: FinishAudioTutorial.Page?) {
                    trySend(
                        AudioBaseContract.Intent.FinishTutorial(type, page)
                    )
                }

                override fun setPanelState(panelState: SlidingUpPanelLayout.PanelState) {
                    binding?.panelLayout?.panelState = panelState
                }
            }
            // Suspends the producer until collection is cancelled, which keeps the callback
            // installed until then. It is cleared afterwards so no events go to a closed channel.
            awaitClose {
                audioBaseCallback = null
            }
        }

    /**
     * Collapses the panel, then queues pops; popBackStack is asynchronous, so the stack is not yet
     * empty when this returns.
     */
    private fun popAllBackStack() {
        collapsePanel()
        val backStacks = childFragmentManager.backStackEntryCount
        for (i in 0..backStacks) {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * Reading the lazy presenter once here creates it before any collector starts.
     */
    private fun observePresenter() {
        val presenter = presenter

        // Launched directly in lifecycleScope rather than per lifecycle state, so
        // audioBaseCallback stays set until the fragment's lifecycle ends.
        createIntentFlow()
            .onEach { presenter.sendIntent(it) }
            .launchIn(lifecycleScope)

        lifecycleScope.launch {
            // Source-location updates are applied from CREATED onward, so they still reach the top
            // screen while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    presenter.views
                        .collect { action ->
                            when (action) {
                                is AudioBaseContract.Action.View.UpdateAudioTopSourceLocation -> {
                                    updateSourceLocation(action.sourceLocation)
                                }
                                else -> {}
                            }
                        }
                }
            }
        }

        lifecycleScope.launch {
            // Navigation actions are collected only while at least STARTED, so no child
            // transaction is committed while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    presenter.views
                        .collect { action ->
                            when (action) {
                                // Added without a back-stack entry, so back presses reach it
                                // through its own onBackPressed. The tag lets CloseTutorial find
                                // it.
                                AudioBaseContract.Action.View.ShowTutorial ->
                                    childFragmentManager
                                        .beginTransaction()
                                        .add(
                                            R.id.audioTopContainer,
                                            AudioTutorialFragment.newInstance(),
                                            "AudioTutorialFragment"
                                        )
                                        .commit()
                                // The root screen is added without a back-stack entry, so popping
                                // never removes it. Its tag is what hideGuide,
                                // updateSourceLocation and onReselectTab look up.
                                AudioBaseContract.Action.View.ShowAudioTop ->
                                    childFragmentManager
                                        .beginTransaction()
                                        .add(
                                            R.id.audioTopContainer,
                                            AudioTopFragment.newInstance(sourceLocation),
                                            "AudioTopFragment"
                                        )
                                        .commit()
                                // Does nothing when no tutorial with that tag is attached.
                                AudioBaseContract.Action.View.CloseTutorial ->
                                    childFragmentManager
                                        .findFragmentByTag("AudioTutorialFragment")
                                        ?.let { fragment ->
                                            childFragmentManager.beginTransaction()
                                                .remove(fragment)
                                                .commit()
                                        }
                                // Queued pops of every pushed screen, back to AudioTopFragment.
                                AudioBaseContract.Action.View.NavigateToAudioTop ->
                                    popAllBackStack()
                                is AudioBaseContract.Action.View.NavigateToProgramDetail ->
                                    pushFragment(
                                        AudioProgramFragment.newInstance(
                                            action.programId,
                                            action.sourceLocation,
                                            action.sourceSection
                                        )
                                    )
                                is AudioBaseContract.Action.View.NavigateToAudioGenre ->
                                    pushFragment(AudioGenreFragment.newInstance(action.genreId))
                                AudioBaseContract.Action.View.NavigateToAudioSetting ->
                                    pushFragment(AudioSettingFragment.newInstance())
                                AudioBaseContract.Action.View.NavigateToAudioFollowSetting ->
                                    pushFragment(AudioSettingFollowFragment.newInstance())
                                AudioBaseContract.Action.View.NavigateToAudioPushSetting ->
                                    pushFragment(AudioSettingPushFragment.newInstance())
                                AudioBaseContract.Action.View.NavigateToAudioOrderSetting ->
                                    pushFragment(AudioSettingOrderFragment.newInstance())
                                else -> {}
                            }
                        }
                }
            }
        }
    }

    /**
     * Must run after the view exists because it dereferences view with !!. The back-stack listener
     * and the panel listener both end in restartSession, so any screen or panel change starts a
     * new presenter session.
     */
    private fun setupView() {
        childFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged()
        }

        // This one instance is captured by the panel listener and also added to
        // audioPlayerContainer under a tag that onSelected looks up.
        val audioPlayerFragment = AudioPlayerFragment()
        view!!.findViewById<AudioSlidingUpPanelLayout>(R.id.panelLayout).addPanelSlideListener(
            object : SlidingUpPanelLayout.PanelSlideListener {
                // Last offset reported during a slide, used to settle an ANCHORED stop.
                var slideOffset = 0f
                override fun onPanelSlide(panel: View?, slideOffset: Float) {
                    this.slideOffset = slideOffset
                    audioPlayerFragment.onSlide(slideOffset)
                }

                override fun onPanelStateChanged(
                    panel: View?,
                    previousState: SlidingUpPanelLayout.PanelState?,
                    newState: SlidingUpPanelLayout.PanelState?
                ) {
                    when (newState) {
                        SlidingUpPanelLayout.PanelState.EXPANDED -> {
                            audioPlayerFragment.onExpand()
                            hideGuide()
                        }
                        SlidingUpPanelLayout.PanelState.COLLAPSED -> audioPlayerFragment.onCollapse()
                        SlidingUpPanelLayout.PanelState.HIDDEN -> audioPlayerFragment.onHidden()
                        // Resolves an anchored stop to an end state. A release at offset 0.7
                        // expands the panel, and one at 0.3 or exactly 0.5 collapses it. The
                        // offset is then reset to 0.
                        SlidingUpPanelLayout.PanelState.ANCHORED -> {
                            if (slideOffset > 0.5f) {
                                audioBaseCallback?.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
                            } else {
                                audioBaseCallback?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                            }
                            this.slideOffset = 0f
                        }
                        else -> {}
                    }
                    // Runs for every new state, so the session is restarted with the location the
                    // new panel state implies.
                    restartSession()
                }
            }
        )
        childFragmentManager.beginTransaction()
            .add(
                R.id.audioPlayerContainer,
                audioPlayerFragment,
                "AudioPlayerFragment"
            )
            .commit()
    }

    /**
     * Any screen other than AudioTopFragment on top hides the top screen's guide. The session then
     * restarts for whichever screen is now on top.
     */
    private fun onBackStackChanged() {
        val topFragment = childFragmentManager.fragments.last()
        if (topFragment !is AudioTopFragment) {
            hideGuide()
        }
        restartSession()
    }

    private fun hideGuide() {
        val fragment = childFragmentManager.findFragmentByTag("AudioTopFragment")
        (fragment as? AudioTopFragment)?.hideGuideFromStack?.invoke()
    }

    /**
     * Stores the value for future AudioTopFragment instances and forwards it to the current one,
     * if attached.
     */
    private fun updateSourceLocation(sourceLocation: String?) {
        this.sourceLocation = sourceLocation
        (childFragmentManager.findFragmentByTag("AudioTopFragment") as? AudioTopFragment)
            ?.setSourceLocation(sourceLocation)
    }

    /**
     * The old session is cleared before the new one starts with the visible screen's location.
     */
    private fun restartSession() {
        val currentLocation = currentLocation.first
        presenter.clearSession()
        presenter.onResume(currentLocation)
    }

    /**
     * Checks in this order: an expanded panel means the large player. Otherwise children are
     * walked newest first. A tutorial reports its inner page, or is skipped if the page is
     * unknown. Known screens report their presenter's location, and anything else is skipped. If
     * nothing matches, the result falls back to tutorial page 1 or audio top. For example,
     * children player, top, genre with the panel collapsed give the genre screen's location. The
     * second value is always null here.
     */
    override val currentLocation: Pair<Location, Int?> get() {
        val panelState = binding
            ?.panelLayout
            ?.panelState
        if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            return Location.audioPlayerLarge to null
        }
        for (fragment in childFragmentManager.fragments.reversed()) {
            if (fragment is AudioTutorialFragment) {
                return when (val currentFragment = fragment.currentFragment ?: continue) {
                    is AudioTutorialGenreFragment -> currentFragment.presenter.location to null
                    is AudioTutorialFollowFragment -> currentFragment.presenter.location to null
                    else -> continue
                }
            }
            return when (fragment) {
                is AudioTopFragment -> fragment.presenter.location to null
                is AudioProgramFragment -> fragment.presenter.location to null
                is AudioGenreFragment -> fragment.presenter.location to null
                is AudioSettingFragment -> fragment.presenter.location to null
                is AudioSettingFollowFragment -> fragment.presenter.location to null
                is AudioSettingPushFragment -> fragment.presenter.location to null
                else -> continue
            }
        }
        return if (presenter.shouldShowTutorial()) {
            Location.AudioTutorial(1) to null
        } else {
            Location.audioTop to null
        }
    }

    /**
     * Sent straight to the presenter as a synchronous intent, not through the intent flow.
     */
    override fun handleAudioIntent(audioDeeplink: AudioDeeplink) {
        presenter.sendIntent(
            AudioBaseContract.Intent.Sync.HandleAudioIntent(audioDeeplink)
        )
    }

    override fun onBackPressed(): Boolean {
        return handleBackPress(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAudioBaseBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Forwards the hidden flag to every child, including the player and tutorial.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.forEach {
            it.onHiddenChanged(hidden)
        }
    }

    override fun onInBackground() {
        presenter.onStop(null)
    }

    override fun onInForeground() {
        presenter.onResume(currentLocation.first)
    }

    /**
     * Reports the tab switch only when the audio top screen is current. From any other screen, it
     * just ends the session.
     */
    override fun onOtherBottomTabClicked(targetLocation: Location) {
        if (currentLocation.first == Location.audioTop) {
            presenter.onOtherBottomTabClicked(targetLocation, null)
        } else {
            presenter.clearSession()
        }
    }

    /**
     * Reselecting first tries to unwind, either by collapsing the panel or popping everything to
     * the root. Only when there is nothing to unwind does a visible top screen scroll to its top.
     */
    override fun onReselectTab() {
        if (handleBackPress(true)) return

        val topFragment = childFragmentManager.findFragmentByTag("AudioTopFragment") as? AudioTopFragment
        if (topFragment != null && topFragment.isVisible) {
            topFragment.scrollToTop()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume(currentLocation.first)
    }

    /**
     * Converts the source location to its value and pushes it to the top screen, to every program
     * screen in the stack, and to the player.
     */
    override fun onSelected(location: Location, sourceLocation: Location?) {
        presenter.onSelected(location)

        val sl = sourceLocation?.value
        updateSourceLocation(sl)
        childFragmentManager.fragments.forEach {
            if (it is AudioProgramFragment) {
                it.setSourceLocation(sl)
            }
        }

        val fragment = childFragmentManager.findFragmentByTag("AudioPlayerFragment")
        (fragment as? AudioPlayerFragment)?.setSourceLocation(sl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        observePresenter()

        // Stops here unless hosted by MainActivity and its intent names a bottom tab.
        val mainActivity = activity as? MainActivity ?: return

        val (_, bottomTab) = mainActivity.getIntentBottomTab() ?: return
        // When the intent's tab is named "Audio", the activity's other-tab-click handling is
        // triggered.
        if (bottomTab.name == "Audio") {
            mainActivity.onOtherBottomTabClicked()
        }
    }

    // Start with the player panel hidden whenever the view state is restored.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        binding
            ?.panelLayout
            ?.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Only the top and program screens are refreshed. Other children are left as they are.
     */
    override fun refresh() {
        childFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is AudioTopFragment -> fragment.refresh()
                is AudioProgramFragment -> fragment.refresh()
                else -> {}
            }
        }
    }
}
