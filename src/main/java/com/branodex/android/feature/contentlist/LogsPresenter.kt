package com.branodex.android.feature.contentlist

import androidx.recyclerview.widget.RecyclerView
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.model.getSuiteVideoUrl
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.BrandList
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.viewholder.AdsBranodexCarouselViewHolder
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.log.ImpCouponBrand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class LogsPresenter {
    private suspend fun CoroutineScope.carouselImpressionScan(
        isScrolled: Boolean,
        recyclerView: RecyclerView?,
    ) {
        if (!isScrolled) return

        val (firstPos, lastPos) = view.findVisiblePositions()
        // -1 means no visible range, so nothing is scanned.
        if (firstPos == -1 || lastPos == -1) return

        // One lazy job per visible carousel ad that has not been counted yet
        val deferredJobs: List<Deferred<Unit>> = (firstPos..lastPos).mapNotNull { pos ->
            val row = state.contentListRows.getOrNull(pos)
            val adStub = when (row) {
                is ContentListRow.AdStubRow -> row.adStub
                is ContentListRow.VideoAdStubRow -> row.adStub
                else -> null
            }
            val ad = adStub?.ad as? Ad.BranodexCarouselAd ?: return@mapNotNull null
            val bidId = ad.ad?.bidId ?: return@mapNotNull null
            // Ads whose bid id was already counted get no job.
            if (bidId in state.impressedCarouselAdIds) return@mapNotNull null

            // Jobs start lazily so the loop below can start and await them one at a time; each
            // visibility check and impression finishes before the next begins.
            async(Dispatchers.Default, start = CoroutineStart.LAZY) {
                val visible = withContext(Dispatchers.Main) {
                    // Lets other queued main-thread work run before the view holder is looked up
                    // and checked.
                    yield()
                    val vh = recyclerView?.findViewHolderForAdapterPosition(pos)
                        ?.let { it as? AdsBranodexCarouselViewHolder }
                        ?: return@withContext null
                    if (!vh.isCarouselContentVisible(recyclerView)) return@withContext null
                    vh
                } ?: return@async
                // The bid id is recorded before the callback so later scans skip this ad; each bid
                // id is counted once.
                updateState { state.copy(impressedCarouselAdIds = state.impressedCarouselAdIds + setOf(bidId)) }
                visible.onViewCarouselContents()
            }
        }

        // Holds the current batch only while the scan runs; cleared once all jobs finish.
        carouselAdJobs = deferredJobs

        carouselAdJobs?.forEach { deferred ->
            if (deferred.start()) {
                deferred.await()
            }
        }

        carouselAdJobs = null
    }

    private suspend fun suiteVideoFinish(branodexHeaderAd: Ad.BranodexHeaderAd) {
        // Without a video or a play URL, no finish is reported.
        val suiteVideo = branodexHeaderAd.ad.videoInfo?.video ?: return
        val moviePlayUrl = getSuiteVideoUrl(suiteVideo) ?: return

        videoAdRepository.onFinish(
            HeaderVideoAd.from(
                branodexHeaderAd,
                moviePlayUrl = moviePlayUrl
            ),
            location = location,
            parentLocation = location
        )
    }

    private suspend fun impCouponLogger(
        brand: BrandList.Brand,
        position: Int
    ) {
        val impCouponBrandModel = ImpCouponBrand(
            brandId = brand.id,
            page = logLocation,
            sequenceNumber = position
        )
        // While either visible position is unknown (-1), the log is queued in
        // pendingImpCouponBrands instead of being sent.
        if (state.firstVisiblePosition != -1 && state.lastVisiblePosition != -1) {
            kinesisRepository.add(impCouponBrandModel)
        } else {
            updateState { state.copy(pendingImpCouponBrands = state.pendingImpCouponBrands + listOf(impCouponBrandModel)) }
        }
    }

    private suspend fun headerVideoImpression(
        ad: Ad.BranodexHeaderAd
    ) {
        val suiteVideo = ad.ad.videoInfo?.video ?: return
        val moviePlayUrl = getSuiteVideoUrl(suiteVideo) ?: return

        videoAdRepository.onImpression(
            HeaderVideoAd.from(
                branodexHeaderAd = ad,
                moviePlayUrl = moviePlayUrl
            ),
            location = location,
            advertisementLogParam = AdvertisementLogParam(
                ad.ad.bidId,
                ad.ad.bidId,
                ad.ad.title,
                0,
                AdSource.Branodex,
                ad.ad.prSponsorText,
                AdPosition.ListHeaderVideo,
                logLocation,
                null
            )
        )
    }

    /**
     * Predicate that matches rows equal to the given row.
     */
    class RowMatcher(private val row: ContentListRow) : (ContentListRow) -> Boolean {

        override fun invoke(other: ContentListRow): Boolean {
            return other == row
        }
    }
}
