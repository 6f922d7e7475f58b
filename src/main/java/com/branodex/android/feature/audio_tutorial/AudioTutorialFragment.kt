/*
 * Hosts a two-page audio tutorial: a genre page, then a follow page, each added as a child
 * fragment onto the child back stack. While this fragment exists and is visible, it hides the
 * activity's tab container and coupon icon, and it restores them when it is hidden or destroyed. A
 * back-stack listener keeps the back button, the tab indicator and impression logging in step with
 * whichever child page is on top. Finishing the tutorial, whether completed or skipped, is
 * reported to audioBaseCallback with the current page. That callback is taken from the parent
 * AudioBaseFragment on attach and cleared on detach.
 */
package com.branodex.android.feature.audio_tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.branodex.android.activity.MainActivity
import com.branodex.android.entity.AudioGenre
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_base.AudioBaseCallback
import com.branodex.android.feature.audio_base.AudioBaseFragment
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow.AudioTutorialFollowFragment
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.AudioTutorialGenreFragment
import com.branodex.android.presentation.modules.BasePresenterFragment
import com.branodex.android.presentation.view.OnBackPressedHandler
import com.branodex.client.schema.log.FinishAudioTutorial
import com.branodex.client.schema.log.ImpAudioTutorial

class AudioTutorialFragment : BasePresenterFragment(), AudioTutorialCallback, OnBackPressedHandler {

    /**
     * Null when the parent is not an AudioBaseFragment; every finish and impression report then
     * does nothing.
     */
    private var audioBaseCallback: AudioBaseCallback? = null

    /**
     * Kept so onDestroyView can remove it, because childFragmentManager outlives the view this
     * listener reads.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * The last child fragment counts as the visible page. The follow page is added after the genre
     * page, so when it exists it is last.
     */
    val currentFragment: Fragment?
        get() = childFragmentManager.fragments.let { fragments ->
            if (fragments.isNotEmpty()) fragments.last() else null
        }


    companion object {
        const val TAG = "AudioTutorialFragment"
        fun newInstance(): AudioTutorialFragment {
            return AudioTutorialFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireParentFragment throws if this fragment is not nested in a parent fragment.
        audioBaseCallback = (requireParentFragment() as? AudioBaseFragment)?.audioBaseCallback
    }

    override fun onDetach() {
        super.onDetach()
        audioBaseCallback = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_audio_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    override fun onDestroyView() {
        // Removed before super so the listener cannot call requireView on a destroyed view.
        backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hidden from creation onward; onDestroy and onHiddenChanged bring the tab container and
        // coupon icon back.
        findTabContainer()?.gone()
        (activity as? MainActivity)?.hideCouponBottomNewIcon()
    }

    override fun onDestroy() {
        super.onDestroy()
        findTabContainer()?.show()
        (activity as? MainActivity)?.showCouponBottomNewIconIfNeeded()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When hidden, the host's chrome comes back; when shown again, it is hidden again.
        if (hidden) {
            findTabContainer()?.show()
            (activity as? MainActivity)?.showCouponBottomNewIconIfNeeded()
        } else {
            findTabContainer()?.gone()
            (activity as? MainActivity)?.hideCouponBottomNewIcon()
        }
    }

    //region OnBackPressedHandler

    override fun onBackPressed(): Boolean {
        // Back is consumed only on the follow page, which is popped to reveal the genre page. On
        // any other page, false lets the host handle back.
        return when (currentFragment) {
            is AudioTutorialFollowFragment -> {
                popFollowTutorial()
                true
            }
            else -> {
                false
            }
        }
    }

    //endregion

    //region AudioTutorialCallback

    override fun onNavigateToFollowTutorial(audioGenres: List<AudioGenre>) {
        launchFollowTutorial(audioGenres)
    }

    override fun onFinishTutorial() {
        // Reported as Start, with Page1 or Page2 taken from the top child page, or null when
        // neither page is on top.
        audioBaseCallback?.onFinishTutorial(FinishAudioTutorial.Type.Start, when (currentFragment) {
            is AudioTutorialGenreFragment -> FinishAudioTutorial.Page.Page1
            is AudioTutorialFollowFragment -> FinishAudioTutorial.Page.Page2
            else -> null
        })
    }

    //endregion

    private fun findTabContainer(): ConstraintLayout? {
        // Null when the activity is not a MainActivity or has no such view, so callers use safe
        // calls.
        return (activity as? MainActivity)?.findViewById(R.id.tabContainer)
    }

    private fun setupView(view: View) {
        view.findViewById<TabLayout>(R.id.tabLayout).run {
            // One tab for each tutorial page; the tabs act as a progress indicator only.
            addTab(newTab())
            addTab(newTab())
            // The first child of a TabLayout holds the tab views, so making each one unclickable
            // stops users from switching pages through the tabs.
            val tabLayout = getChildAt(0) as ViewGroup
            (0 until tabCount).forEach { index -> tabLayout.getChildAt(index).isClickable = false }
        }
        requireView().findViewById<AppCompatImageButton>(R.id.backButton).setOnClickListener {
            // The back button is shown only on the follow page, so this pop returns to the genre
            // page.
            popFollowTutorial()
        }
        view.findViewById<AppCompatTextView>(R.id.skipButton).setOnClickListener {
            // Same page mapping as onFinishTutorial, but reported as Skip.
            audioBaseCallback?.onFinishTutorial(FinishAudioTutorial.Type.Skip, when (currentFragment) {
                is AudioTutorialGenreFragment -> FinishAudioTutorial.Page.Page1
                is AudioTutorialFollowFragment -> FinishAudioTutorial.Page.Page2
                else -> null
            })
        }
        // Runs after every child back-stack change. On the genre page it hides back, selects tab 0
        // and logs Page1; on the follow page it shows back, selects tab 1 and logs Page2.
        backStackListener = FragmentManager.OnBackStackChangedListener {
            when (currentFragment) {
                is AudioTutorialGenreFragment -> {
                    requireView().findViewById<AppCompatImageButton>(R.id.backButton).gone()
                    requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()
                    audioBaseCallback?.onImpressTutorial(ImpAudioTutorial.Page.Page1)
                }
                is AudioTutorialFollowFragment -> {
                    requireView().findViewById<AppCompatImageButton>(R.id.backButton).show()
                    requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.select()
                    audioBaseCallback?.onImpressTutorial(ImpAudioTutorial.Page.Page2)
                }
            }
        }.also { childFragmentManager.addOnBackStackChangedListener(it) }
        // The tag lookup tells a first creation from a recreation, in which the fragment manager
        // has already restored the pages.
        if (childFragmentManager.findFragmentByTag("AudioTutorialGenreFragment") == null) {
            showGenreFragment()
        } else {
            // Restored pages commit nothing, so the new view is set for the current page here.
            backStackListener?.onBackStackChanged()
        }
    }

    private fun showGenreFragment() {
        // The tag is what setupView checks on recreation.
        childFragmentManager.beginTransaction()
            .add(R.id.contentLayout,
                AudioTutorialGenreFragment.newInstance(this),
                "AudioTutorialGenreFragment"
            )
            .addToBackStack("AudioTutorialGenreFragment")
            .commit()
    }

    private fun launchFollowTutorial(genres: List<AudioGenre>) {
        // launchWhenStarted holds the transaction until the lifecycle is at least STARTED, so the
        // commit does not run after state is saved. The tag check keeps repeated calls from
        // stacking a second follow page.
        lifecycleScope.launchWhenStarted {
            if (childFragmentManager.findFragmentByTag("AudioTutorialFollowFragment") == null) {
                childFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right
                    )
                    .add(
                        R.id.contentLayout,
                        AudioTutorialFollowFragment.newInstance(this@AudioTutorialFragment, genres),
                        "AudioTutorialFollowFragment"
                    )
                    .addToBackStack("AudioTutorialFollowFragment")
                    .commit()
            }
        }
    }

    private fun popFollowTutorial() {
        // Inclusive popping removes the follow entry itself, leaving the genre page on top.
        childFragmentManager.popBackStack("AudioTutorialFollowFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

}
