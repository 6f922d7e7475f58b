/*
 * Always returns Location.metapsGame, for use as a lazy initializer.
 */
package com.branodex.android.feature.metapsgame

import com.branodex.android.entity.log.Location

internal object LocationProvider : () -> Location {
  override fun invoke(): Location = Location.metapsGame
}
