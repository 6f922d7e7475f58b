/*
 * YouTube player fragment that wraps the player's view in a SafeFrameLayout. After state is saved,
 * it hands the root view to the each extension with SaveFromParentDisabler.
 */
package com.branodex.android.feature.video.view.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.branodex.android.extension.each
import com.branodex.android.presentation.view.custom.SafeFrameLayout

class SafeYoutubePlayerSupportFragment : YouTubePlayerSupportFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wrap the player view in a SafeFrameLayout
        val parent = SafeFrameLayout(context!!)
        val child = super.onCreateView(inflater, container, savedInstanceState)
        // The wrapper becomes the fragment's view, so view in onSaveInstanceState is this
        // SafeFrameLayout.
        parent.addView(child)
        return parent
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        (view as? ViewGroup)?.each(SaveFromParentDisabler)
    }
}
