/*
 * Holds ads in a priority queue ordered by AdScoreComparator, so poll returns the highest-scoring
 * ad; offer, clear, first and poll lock on the pool instance, and subclasses may override poll.
 */
package com.branodex.ads.sdk.android.pool

import com.branodex.ads.sdk.android.Ad
import java.util.PriorityQueue
import java.util.TreeSet

internal open class BranodexAdsPool {
    /**
     * The empty TreeSet only hands its comparator to the queue, and equal-scoring or repeated ads
     * are still kept.
     */
    private val adQueue = PriorityQueue(TreeSet(Comparator<Ad> { o1, o2 ->
        AdScoreComparator(
            o1,
            o2
        )
    }))

    @Synchronized
    fun offer(ad: Ad) {
        adQueue.add(ad)
    }

    @Synchronized
    fun offer(ads: List<Ad>) {
        adQueue.addAll(ads)
    }

    @Synchronized
    fun clear() {
        adQueue.clear()
    }

    @Synchronized
    fun first(): Ad? {
        return adQueue.firstOrNull()
    }

    @Synchronized
    open fun poll(): Ad? {
        return adQueue.poll()
    }

    fun size(): Int {
        return adQueue.size
    }
}
