/*
 * Declares a suspend ad fetch by id that may return null.
 */
package com.branodex.android.domain.repository

import com.branodex.android.domain.model.ArticleAd

interface GoogleMediationRepository {
    suspend fun fetchAds(id: Long): ArticleAd?
}
