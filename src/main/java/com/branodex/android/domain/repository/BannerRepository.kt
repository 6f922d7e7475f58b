/*
 * Declares a suspend fetch of morning banners for a date string.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Banner

interface BannerRepository {
    suspend fun getMorningBanners(authorization: String, date: String): List<Banner>
}
