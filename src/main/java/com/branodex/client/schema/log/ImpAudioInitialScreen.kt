/*
 * Singleton StreamData with no fields.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

object ImpAudioInitialScreen : StreamData {
    /**
     * Matches by runtime class, so a null argument compares unequal.
     */
    override fun equals(other: Any?): Boolean{
        return other?.javaClass == ImpAudioInitialScreen::class.java
    }
}
