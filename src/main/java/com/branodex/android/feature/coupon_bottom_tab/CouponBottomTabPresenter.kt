/*
 * Presenter for the coupon bottom tab that forwards every TabSessionManager member to the injected
 * TabSessionManagerImpl through Kotlin delegation, and adds only error-screen impression logging
 * through BranodexLogRepository.
 */
package com.branodex.android.feature.coupon_bottom_tab

import com.branodex.android.articletabs.TabSessionManager
import com.branodex.android.articletabs.TabSessionManagerImpl
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.entity.log.Location
import javax.inject.Inject

class CouponBottomTabPresenter @Inject constructor(
    private val tabSessionManagerImpl: TabSessionManagerImpl,
    private val branodexLogRepository: BranodexLogRepository,
) : TabSessionManager by tabSessionManagerImpl {
    fun logImpErrorScreen(location: Location) {
        branodexLogRepository.impErrorScreenIfNeeded(location)
    }
}
