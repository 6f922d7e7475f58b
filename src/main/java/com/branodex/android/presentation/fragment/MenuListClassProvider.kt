package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.feature.menulist.MenuListFragment

internal val MenuListClassProvider = lazy {
    // Touches the fragment class so that it is initialized before use.
    MenuListFragment.INITIAL_STATE
    // The same Class object serves every later newInstance call.
    MenuListFragment::class.java as Class<Fragment>
}
