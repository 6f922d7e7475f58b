/*
 * Keeps an in-memory popup list set through setCache. Lookups return null while no list is set.
 */
package com.branodex.android.data.repository

import com.branodex.android.domain.repository.PopupsRepository
import com.branodex.android.entity.Popup
import javax.inject.Inject

/**
 * ポップアップ基盤
 */
class PopupsDataRepository @Inject constructor() : PopupsRepository {
    private var popups: List<Popup>? = null

    /**
     * Returns the first popup whose id matches; duplicates after it are ignored.
     */
    override fun getPopup(id: String): Popup? {
        return popups?.firstOrNull { it.id == id }
    }

    override fun getPopups(): List<Popup>? = popups

    override fun setCache(popups: List<Popup>?) {
        this.popups = popups
    }
}
