package com.branodex.android.domain.repository

import com.branodex.android.entity.TabPreference

interface TabLogoRepository {
    fun clearCache()
    /**
     * The Long in each pair is the tab id that getLogo looks up.
     */
    fun setLogos(logos: List<Pair<Long, TabPreference.Logo>>)
    fun getLogo(tabId: Long): TabPreference.Logo
}
