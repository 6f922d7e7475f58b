/*
 * Sends the place the user picked in the places dialog to the presenter.
 */
package com.branodex.android.feature.morning

import android.content.DialogInterface

import com.branodex.android.feature.morning.MorningContract.Action
import com.branodex.android.feature.morning.MorningContract.Intent

internal class PlaceSelectClickListener(
    private val activity: MorningActivity,
    private val view: Action.View,
) : DialogInterface.OnClickListener {
    /**
     * which is used as an index into the action's places, so the dialog must list them in the same
     * order. An action other than ShowPlacesDialog makes the cast throw.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.presenter.sendIntent(
            Intent.SelectPlace(
                (view as Action.View.ShowPlacesDialog).places[which],
            )
        )
    }
}
