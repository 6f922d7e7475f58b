/*
 * Combines two lists of possibly different element types into one Pair.
 */
package com.branodex.android.feature.search

object ListPairer {
    fun <A, B> toPair(left: List<A>, right: List<B>) =
        left to right
}
