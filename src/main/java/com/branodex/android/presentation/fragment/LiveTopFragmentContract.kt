/*
 * Base class for the live top screen fragment, whose concrete class is looked up by name at run
 * time instead of being referenced directly. newInstance loads that class through
 * LiveTopFragmentLoader on first use and creates it reflectively. Hosts then drive the fragment
 * through the abstract hooks for tab selection, backgrounding and toasts.
 */
package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.modules.BasePresenterFragment

abstract class LiveTopFragmentContract : BasePresenterFragment() {
    companion object {
        private val fragmentClassLazy = lazy(LiveTopFragmentLoader)
        private val fragmentClass: Class<Fragment>
            get() = fragmentClassLazy.value

        /**
         * Uses the loaded class's no-argument constructor, so that class must declare one.
         */
        fun newInstance(): Fragment = fragmentClass.newInstance()
    }

    abstract fun getMaxLastVisiblePosition(): Int
    abstract fun onSelected(location: Location)
    abstract fun onInBackground()

    abstract fun onOtherBottomTabClicked(targetLocation: Location)
    abstract fun onClickLiveToast(toast: LiveVideoCell)
    abstract fun showChallengeDialog()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
