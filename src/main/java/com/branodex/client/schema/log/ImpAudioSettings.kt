/*
 * A singleton StreamData value that has no fields.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

object ImpAudioSettings : StreamData {
    /**
     * Compares runtime classes, so null or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        return other?.javaClass == ImpAudioSettings::class.java
    }
}
