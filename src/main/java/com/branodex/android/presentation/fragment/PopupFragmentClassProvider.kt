package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.feature.popup.PopupFragment

/**
 * Lazy, so the class is only touched when the first popup is created.
 */
internal val PopupFragmentClassProvider = lazy {
    // Touches the fragment class so that it is initialized before use.
    PopupFragment.DEFAULT_FLAG
    PopupFragment::class.java as Class<Fragment>
}
