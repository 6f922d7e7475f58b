/*
 * A stream event with no payload, so its identity is its class alone.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

class ClickSecondATTPopup : StreamData {
    override fun equals(other: Any?): Boolean {
        // The safe call turns a null other into a false result, and any other instance of this
        // class is equal.
        return if (other?.javaClass == ClickSecondATTPopup::class.java) true else false
    }

    override fun hashCode(): Int {
        return ClickSecondATTPopup::class.java.hashCode()
    }
}
