/*
 * Builds a GPS permission action that always marks permission as granted, carrying the given place
 * name candidates.
 */
package com.branodex.android.feature.contentlist

internal object GpsPermissionGrantedMapper : (List<String>) -> TabContentsContract.Action.OnRequestGpsPermission {

    override fun invoke(placeNameCandidates: List<String>):
            TabContentsContract.Action.OnRequestGpsPermission =
        TabContentsContract.Action.OnRequestGpsPermission(true, placeNameCandidates)
}
