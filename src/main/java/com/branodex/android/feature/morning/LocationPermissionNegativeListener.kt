/*
 * Reports a negative click on the location-permission dialog to the presenter, along with the
 * route intent carried by the action that showed the dialog.
 */
package com.branodex.android.feature.morning

import android.content.DialogInterface

import com.branodex.android.feature.morning.MorningContract.Action
import com.branodex.android.feature.morning.MorningContract.Intent

internal class LocationPermissionNegativeListener(
    private val activity: MorningActivity,
    private val view: Action.View,
) : DialogInterface.OnClickListener {
    /**
     * The stored action must be ShowLocationPermissionDialog, or the cast throws.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.presenter.sendIntent(
            Intent.ClickLocationPermissionDialogNegative(
                (view as Action.View.ShowLocationPermissionDialog).routeIntent,
            )
        )
    }
}
