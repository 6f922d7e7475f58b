/*
 * Hands out one RecycledViewPool per LifecycleOwner, keyed by the owner's hashCode in a lazily
 * built SparseArray, so repeated create calls from the same owner share one pool. A new pool caps
 * each listed view type at MAX_SCRAP, and an ON_DESTROY observer clears the pool and removes its
 * cache entry.
 */
package com.branodex.android.util

import android.util.SparseArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import javax.inject.Inject
import javax.inject.Singleton

/**
 * LifecycleOwnerごとにviewPoolを作る
 */
@Singleton
class RecycledViewPoolFactory @Inject constructor() {

    private val cache: Lazy<SparseArray<RecycledViewPool>> = lazy { SparseArray<RecycledViewPool>() }

    companion object {
        const val MAX_SCRAP = 16
    }


    fun create(lifecycleOwner: LifecycleOwner, viewTypes: List<Int>): RecycledViewPool {
        val key = lifecycleOwner.hashCode()

        // A cache hit returns the existing pool as it is, and the viewTypes passed on this call
        // are not applied to it.
        val cachedPool = cache.value.get(key)
        if (cachedPool != null) {
            return cachedPool
        }

        val pool = RecycledViewPool()
        viewTypes.forEach { pool.setMaxRecycledViews(it, MAX_SCRAP) }
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                pool.clear()
                cache.value.remove(key)
            }
        })
        cache.value.put(key, pool)
        return pool
    }
}
