/*
 * Tells the presenter that the location-permission dialog's positive button was pressed; the
 * dialog and button index are not used.
 */
package com.branodex.android.feature.morning

import android.content.DialogInterface

import com.branodex.android.feature.morning.MorningContract.Intent

internal class LocationPermissionPositiveListener(
    private val activity: MorningActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.presenter.sendIntent(Intent.ClickLocationPermissionDialogPositive)
    }
}
