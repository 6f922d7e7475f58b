/*
 * Suspends to fetch morning banners for a category and cursor from the v3 banner API on the IO
 * dispatcher.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v3.BannerApi
import com.branodex.android.domain.repository.BannerRepository
import com.branodex.android.entity.Banner
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerDataRepository @Inject constructor(private val bannerApi: BannerApi) :
    BannerRepository {

    override suspend fun getMorningBanners(category: String, cursor: String): List<Banner> = withContext(Dispatchers.IO) {
        bannerApi.getMorningBanners(category, cursor)
    }
}
