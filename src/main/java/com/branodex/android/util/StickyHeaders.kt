package com.branodex.android.util

/**
 * An adapter that marks which of its positions are section headers.
 */
interface StickyHeaders {
    fun isStickyHeader(position: Int): Boolean
}
