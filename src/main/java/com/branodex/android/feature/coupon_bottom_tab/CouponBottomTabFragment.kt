/*
 * Hosts the coupon bottom tab by placing one tab-contents child fragment in couponTopContainer and
 * passing lifecycle, visibility, navigation and refresh events to its child fragments and to the
 * injected presenter. The current location and last visible position come from the newest
 * TabContentsFragmentContract child, and fall back to BottomCouponTab at position 0. The presenter
 * is injected only in onViewCreated, so presenter calls must come after that. The layout swaps
 * between the content container and an error view, and the error view's reload button calls
 * refresh().
 */
package com.branodex.android.feature.coupon_bottom_tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.branodex.android.activity.MainActivity
import com.branodex.android.activity.MainContract
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.coupon_bottom_tab.databinding.FragmentCouponBottomTabBinding
import com.branodex.android.presentation.fragment.CouponBottomTabFragmentContract
import com.branodex.android.presentation.fragment.TabContentsFragmentContract
import javax.inject.Inject

class CouponBottomTabFragment : CouponBottomTabFragmentContract() {

    @Inject
    lateinit var presenter: CouponBottomTabPresenter

    /**
     * Null between onDestroyView and the next onCreateView; _binding throws IllegalStateException
     * if it is read in that window.
     */
    private var binding: FragmentCouponBottomTabBinding? = null
    private val _binding
        get() = checkNotNull(binding)

    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // Turning itself off before it re-dispatches lets the dispatcher fall through to the
            // next enabled callback or to the default back handling, instead of calling this
            // handler again. onResume turns it back on.
            override fun handleOnBackPressed() {
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

    private fun injectDependencies() {
        DaggerCouponBottomTabComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .inject(this)
    }

    private fun addTabContentsFragment() {
        // Runs on every onViewCreated, so a recreated view gets a new child instance in place of
        // the old one.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.couponTopContainer,
                TabContentsFragmentContract.newInstance("bottom_tab:coupon", true),
                "CouponBottomTabFragment",
            ).commit()
    }

    override fun getCurrentLocation(): Pair<Location, Int> {
        // Reversed, so the most recently added contract child wins: with children [A, B], B's
        // location and position are returned.
        childFragmentManager.fragments.reversed().forEach { fragment ->
            if (fragment is TabContentsFragmentContract) {
                return fragment.getLocationAndLastPosition()
            }
        }
        return Location.BottomCouponTab to 0
    }

    override fun onActivityNavigated(location: Location) {
        // Only the position is used here, and the activity's location is reported instead.
        val (_, lastVisibleArticlePosition) = getCurrentLocation()
        presenter.onNavigated(location, lastVisibleArticlePosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned by the fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCouponBottomTabBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.forEach {
            it.onHiddenChanged(hidden)
        }
    }

    override fun onInBackground() {
        childFragmentManager.fragments.forEach {
            (it as? TabContentsFragmentContract)?.onInBackground()
            // Called once per child, and with null for a child that is not a
            // TabContentsFragmentContract; with no children the presenter gets no onStop at all.
            presenter.onStop((it as? TabContentsFragmentContract)?.getCouponBottomTabReadTabLogPosition())
        }
    }

    override fun onInForeground() {
        childFragmentManager.fragments.forEach {
            (it as? TabContentsFragmentContract)?.onInForeground()
        }
    }

    override fun onNavigated(location: Location, lastVisiblePosition: Int) {
        presenter.onNavigated(location, lastVisiblePosition)
    }

    override fun onOtherBottomTabClicked(targetLocation: Location) {
        val (location, lastVisibleArticlePosition) = getCurrentLocation()
        // The position goes to the presenter only while the child reports the coupon tab location;
        // in any other state the session is cleared instead.
        if (location == Location.BottomCouponTab) {
            presenter.onOtherBottomTabClicked(targetLocation, lastVisibleArticlePosition)
        } else {
            presenter.clearSession()
        }
    }

    override fun onReselectTab() {
        (childFragmentManager.fragments.first() as? TabContentsFragmentContract)
            ?.also {
                if (it.isVisible) {
                    it.scrollToTop()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Turns the back callback on again after handleOnBackPressed disabled it.
        backPressedCallback.isEnabled = true
        presenter.onResume(getCurrentLocation().first)
    }

    override fun onSelected(location: Location, sourceLocation: Location?) {
        presenter.onSelected(location)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addTabContentsFragment()

        // Runs after the child transaction is scheduled; any presenter use before this point
        // throws UninitializedPropertyAccessException because the field is lateinit.
        injectDependencies()

        // The activity was opened with the coupon tab as its target bottom tab
        (activity as? MainActivity)?.also { activity ->
            val targetBottomTabInfo: Pair<MainContract.BottomTab, MainContract.BottomTab>? =
                activity.getIntentBottomTab()

            // A null intent pair clears the session; if the activity is not a MainActivity,
            // neither branch runs.
            if (targetBottomTabInfo?.second == MainContract.BottomTab.Coupon) {
                activity.onOtherBottomTabClicked()
            } else {
                presenter.clearSession()
            }
        }
    }

    override fun refresh() {
        (childFragmentManager.fragments.first() as? TabContentsFragmentContract)
            ?.also {
                // Nothing changes while the child is hidden, so the error view stays up until a
                // visible refresh.
                if (it.isVisible) {
                    _binding.errorViewContainer.errorCharacterContainer.hide()
                    _binding.couponTopContainer.show()
                    it.onRefresh()
                }
            }
    }

    override fun showErrorView() {
        _binding.couponTopContainer.hide()
        _binding.errorViewContainer.errorCharacterContainer.show()
        // Each call sets a new listener in place of the earlier one, so repeated errors leave only
        // one reload handler.
        _binding.errorViewContainer.reloadCharacterButton.setOnClickListener {
            refresh()
        }
        presenter.logImpErrorScreen(getCurrentLocation().first)
    }

    companion object
}
