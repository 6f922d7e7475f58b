/*
 * Log event with no fields; equals accepts any value whose runtime class is exactly this object's.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

object ClickAudioInitialScreen : StreamData {
    override fun equals(other: Any?): Boolean = other?.javaClass == ClickAudioInitialScreen::class.java
}
