/*
 * Lets tutorial pages ask their host to show the follow page or finish.
 */
package com.branodex.android.feature.audio_tutorial

import com.branodex.android.entity.AudioGenre

interface AudioTutorialCallback {

    fun onNavigateToFollowTutorial(audioGenres: List<AudioGenre>)
    fun onFinishTutorial()
}
