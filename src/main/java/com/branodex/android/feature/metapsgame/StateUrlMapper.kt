/*
 * Extracts the URL from a state; it is null until one is reduced in.
 */
package com.branodex.android.feature.metapsgame

internal object StateUrlMapper : (MetapsGameContract.State) -> String? {
  override fun invoke(state: MetapsGameContract.State): String? =
    state.url
}
