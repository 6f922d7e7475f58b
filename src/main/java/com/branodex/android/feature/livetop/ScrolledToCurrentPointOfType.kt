package com.branodex.android.feature.livetop

object ScrolledToCurrentPointOfType : (Any?) -> LiveTopContract.Event.OnScrolledToCurrentPoint? {
    override fun invoke(p1: Any?): LiveTopContract.Event.OnScrolledToCurrentPoint? {
        // Passes through only OnScrolledToCurrentPoint; other inputs map to null.
        return if (p1 is LiveTopContract.Event.OnScrolledToCurrentPoint) {
            p1
        } else {
            null
        }
    }
}
