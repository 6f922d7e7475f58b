/*
 * Maps an optional device location to an action for a cell's deep link. A known location yields
 * OnLoadedCurrentLocation with latitude and longitude as strings. A null location asks for a
 * permission dialog that carries the same deep link.
 */
package com.branodex.android.feature.contentlist

import android.location.Location
import com.branodex.android.feature.contentlist.model.ContentListRow

class LocationToAction(private val cell: ContentListRow.WithImageCell) : (Location?) -> TabContentsContract.Action {
    override fun invoke(location: Location?): TabContentsContract.Action {
        // The coordinates are formatted through string templates, so a latitude of 35.5 becomes
        // "35.5".
        return if (location != null) {
            TabContentsContract.Action.OnLoadedCurrentLocation(
                cell.imageCell.deepLinkUrl,
                "${location.latitude}",
                "${location.longitude}"
            )
        } else {
            TabContentsContract.Action.ShowLocationPermissionDialogWithDeeplink(
                cell.imageCell.deepLinkUrl
            )
        }
    }
}
