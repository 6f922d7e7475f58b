package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.feature.fortune_top.FortuneTopFragment

/**
 * Resolved once on first access. Later calls reuse the cached Class.
 */
internal val FortuneTopClassProvider = lazy {
    // Touches the fragment class so that it is initialized before use.
    FortuneTopFragment.defaultValue
    FortuneTopFragment::class.java as Class<Fragment>
}
