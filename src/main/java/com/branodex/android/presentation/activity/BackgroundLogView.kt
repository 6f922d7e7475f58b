/*
 * Lets a view report its current location and placement, each nullable.
 */
package com.branodex.android.presentation.activity

import com.branodex.android.entity.log.Location

interface BackgroundLogView {
    fun getCurrentLocationAndPlacement(): Pair<Location?, Int?>?
}
