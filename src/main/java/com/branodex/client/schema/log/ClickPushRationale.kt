package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

/**
 * A fieldless event whose type alone carries the meaning.
 */
object ClickPushRationale : StreamData {
    // Equal to any instance of this class, not only to the singleton itself
    override fun equals(other: Any?): Boolean {
        return other?.javaClass == ClickPushRationale.javaClass
    }
}
