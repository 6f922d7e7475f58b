/*
 * Emits platform links through an Observable and clears the cached copy.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.PlatformLink

import rx.Observable

interface PlatformLinkRepository {
    fun getPlatformLinks(): Observable<List<PlatformLink>>

    fun clearCache()
}
