/*
 * Singleton event that carries no payload.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

object ClickRainRadarNavigationButton : StreamData {
  /**
   * Equality is by runtime class, so any object of this class is equal to it, and null gives
   * false.
   */
  override fun equals(other: Any?): Boolean {
    return other?.javaClass == ClickRainRadarNavigationButton::class.java
  }
}
