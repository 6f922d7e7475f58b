package com.branodex.android.util

/**
 * Hands out stable ids for list rows and request codes: get(key) returns the same id for equal
 * keys, a new key gets the next number from [start]; get() always returns a new number.
 */
class IdGenerator(private val start: Long = 0L) {
    private val ids = HashMap<Any?, Long>()
    private var next = start

    @Synchronized
    fun get(key: Any?): Long = ids.getOrPut(key) { next++ }

    @Synchronized
    fun get(): Long = next++
}
