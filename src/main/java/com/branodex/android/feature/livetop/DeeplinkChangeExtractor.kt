/*
 * Maps a previous/current state pair to a deeplink that should now be opened, or null.
 */
package com.branodex.android.feature.livetop

private object DeeplinkChangeExtractor : (Pair<LiveTopContract.State?, LiveTopContract.State>) -> String? {
    override fun invoke(pair: Pair<LiveTopContract.State?, LiveTopContract.State>): String? {
        val (previous, current) = pair
        // A null previous state counts as a change; a repeated or null deeplink yields null.
        return current.deeplink.takeIf {
            previous?.deeplink != current.deeplink && current.deeplink != null
        }
    }
}
