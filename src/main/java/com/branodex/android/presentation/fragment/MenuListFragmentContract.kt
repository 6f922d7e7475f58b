/*
 * Creates the menu list fragment reflectively, without arguments, from a class resolved once
 * through the lazy provider.
 */
package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.presentation.modules.BasePresenterFragment

abstract class MenuListFragmentContract : BasePresenterFragment() {
    companion object {
        private fun fragmentClass() = MenuListClassProvider.value

        fun newInstance(): Fragment = fragmentClass().newInstance()
    }
}
