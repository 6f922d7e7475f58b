// Stand-in for ExoPlayer 2.15+'s PlaybackException, which ExoPlayer 2.14.2 does not have: there
// Player.Listener.onPlayerError reports the error as ExoPlaybackException.
package com.google.android.exoplayer2

typealias PlaybackException = ExoPlaybackException
