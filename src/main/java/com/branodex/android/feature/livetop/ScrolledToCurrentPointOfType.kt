/*
 * Returns the value cast to OnScrolledToCurrentPoint when it is that event, and null otherwise,
 * including for null input.
 */
package com.branodex.android.feature.livetop

object ScrolledToCurrentPointOfType : (Any?) -> LiveTopContract.Event.OnScrolledToCurrentPoint? {
    override fun invoke(value: Any?): LiveTopContract.Event.OnScrolledToCurrentPoint? {
        return if (value is LiveTopContract.Event.OnScrolledToCurrentPoint) {
            value
        } else {
            null
        }
    }
}
