/*
 * Base for ad sources. A subclass implements the suspending bid, which yields a Success carrying
 * an ad or a Failure carrying its cause.
 */
package com.branodex.ads.sdk.android

import java.util.UUID

abstract class SspAdProvider {

    sealed class BidResult {

        abstract val ssp: BranodexAdsResponse.Ssp

        data class Success(override val ssp: BranodexAdsResponse.Ssp, val ad: Ad) :
            BidResult() {
            override fun toTinyInt(): Int = 1
        }

        data class Failure(override val ssp: BranodexAdsResponse.Ssp, val throwable: Throwable) :
            BidResult() {
            override fun toTinyInt(): Int = 0
        }

        /**
         * Encodes the outcome as 1 for Success and 0 for Failure.
         */
        abstract fun toTinyInt(): Int

    }

    /**
     * Generated randomly once per provider instance.
     */
    val impressionId: String = UUID.randomUUID().toString()

    abstract suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult

}
