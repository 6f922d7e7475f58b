/*
 * Keeps ads in a synchronized priority queue, best score first, and after each poll reports to the
 * listener the score found at the cursor, or null when nothing is there.
 */
package com.branodex.ads.sdk.android

import java.util.PriorityQueue
import java.util.TreeSet

internal class AdPool(
    private val pollListener: (AdPool, Float?) -> Unit
) {

    // Higher scores come first; null entries are ordered last.
    private val queue: PriorityQueue<Ad> = PriorityQueue(TreeSet<Ad>({ a: Ad?, b: Ad? ->
        when {
            // Compares b's score to a's, so a 0.9 ad comes before a 0.5 one; the empty TreeSet
            // only lends this comparator to the queue.
            a != null -> b?.let {
                it.score.compareTo(a.score)
            } ?: -1
            else -> 1
        }
    }))
    private var cursor = 0

    @Synchronized
    fun offer(ad: Ad) {
        queue.add(ad)
    }

    @Synchronized
    fun offer(ads: List<Ad>) {
        queue.addAll(ads)
    }

    @Synchronized
    fun clear() = queue.clear()

    @Synchronized
    fun first(): Ad? {
        return queue.firstOrNull()
    }

    @Synchronized
    fun poll(): Ad? {
        val ad = queue.poll()
        val elementAtOfNull = queue.elementAtOrNull(cursor)
        elementAtOfNull?.let {
            pollListener(this, it.score)
        } ?: pollListener(this, null)
        return ad
    }

    fun size() = queue.size
}
