package com.branodex.android.feature.articledetail_video.view

// Always-true predicate handed to the adapter's base class.
internal object TrueSupplier : (() -> Boolean) {

    /**
     * Returns true on every call and keeps no state.
     */
    override fun invoke(): Boolean = true
}
