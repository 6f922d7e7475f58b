package com.branodex.android.domain.repository

import com.branodex.android.entity.ContentList

/**
 * Declares storing tab banners keyed by tab id and reading one back.
 */
interface TabLogoRepository {
    fun clearCache()
    /**
     * Each pair holds a tab id and the banner for that tab.
     */
    fun setLogos(logos: List<Pair<Long, ContentList.Content.TabBanner>>)
    fun getLogo(tabId: Long): ContentList.Content.TabBanner
}
