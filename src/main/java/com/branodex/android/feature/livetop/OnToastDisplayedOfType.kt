/*
 * Safe-casts an event to the toast-displayed subtype, so mismatches and null give null.
 */
package com.branodex.android.feature.livetop

object OnToastDisplayedOfType : (LiveTopContract.Event?) -> LiveTopContract.Event.OnToastDisplayed? {
    override operator fun invoke(event: LiveTopContract.Event?): LiveTopContract.Event.OnToastDisplayed? =
        (event as? LiveTopContract.Event.OnToastDisplayed)
}
