/*
 * Holds a nullable popup list cache with lookup by popup id.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Popup

interface PopupsRepository {
    fun getPopups(): List<Popup>?
    fun setCache(popups: List<Popup>?)
    fun getPopup(id: String): Popup?
}
