/*
 * Orders pairs solely by their Int second value; the first element is never compared.
 */
package com.branodex.android.feature.contentlist

class PairSecondComparator<T : Any> : Comparator<Pair<T, Int>> {
    override fun compare(pair: Pair<T, Int>, other: Pair<T, Int>): Int {
        return pair.second.compareTo(other.second)
    }
}
