/*
 * Declares the calls a host makes on the audio tab fragment: refresh, deeplink handling,
 * foreground and background changes, and bottom-tab selection. Instances come from a class found
 * by name at runtime, so callers need only this abstract type.
 */
package com.branodex.android.presentation.fragment

import androidx.fragment.app.Fragment
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.model.AudioDeeplink
import com.branodex.android.presentation.modules.BasePresenterFragment
import com.branodex.android.presentation.view.BottomTabView
import com.branodex.android.presentation.view.OnBackPressedHandler

abstract class AudioBaseFragmentContract : BasePresenterFragment(), OnBackPressedHandler, BottomTabView {
    abstract val currentLocation: Pair<Location, Int?>

    abstract fun refresh()
    abstract fun handleAudioIntent(audioDeeplink: AudioDeeplink)
    abstract fun onInForeground()
    abstract fun onInBackground()
    abstract fun onOtherBottomTabClicked(targetLocation: Location)
    abstract fun onSelected(location: Location, sourceLocation: Location?)

    companion object {
        // Loaded by name from the audio feature module
        private val fragmentClass: Class<Fragment> by lazy {
            Class.forName("com.branodex.android.feature.audio_base.AudioBaseFragment") as Class<Fragment>
        }

        // Each call makes a new instance through the no-argument constructor, while the class
        // lookup runs once, on first use.
        fun newInstance(): Fragment = fragmentClass.newInstance()
    }
}
