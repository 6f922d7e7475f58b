/*
 * Fieldless event, so every instance compares equal and hashes alike.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

class ViewFirstATTPopup : StreamData {
    override fun equals(other: Any?): Boolean {
        // A null other gives a null class, which never matches.
        return other?.javaClass == ViewFirstATTPopup::class.java
    }

    override fun hashCode(): Int {
        return ViewFirstATTPopup::class.java.hashCode()
    }
}
