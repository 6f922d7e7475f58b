/*
 * Rx function that maps any throwable to null, so an error becomes an absent value.
 */
package com.branodex.android.feature.metapsgame

import rx.functions.Func1

internal object ErrorToNullFunc : Func1<Throwable, String?> {
  override fun call(t: Throwable): String? = null
}
