/*
 * Builds a GPS permission action from place name candidates, taking the granted flag from the
 * intent captured at construction.
 */
package com.branodex.android.feature.contentlist

internal class GpsPermissionMapper(
    private val intent: TabContentsContract.Intent
) : (List<String>) -> TabContentsContract.Action.OnRequestGpsPermission {

    override fun invoke(placeNameCandidates: List<String>):
            TabContentsContract.Action.OnRequestGpsPermission {
        // The cast throws ClassCastException unless the intent is an OnRequestGpsPermission, so
        // this mapper must be built only with that intent.
        val isGranted = (intent as TabContentsContract.Intent.OnRequestGpsPermission).isGranted
        return TabContentsContract.Action.OnRequestGpsPermission(isGranted, placeNameCandidates)
    }
}
