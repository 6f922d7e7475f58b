/*
 * Field-free log event whose instances all compare equal.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

class ClickFirstATTPopup : StreamData {
    override fun equals(other: Any?): Boolean = other?.javaClass == ClickFirstATTPopup::class.java

    /**
     * A class-based hash keeps equal instances hashing alike.
     */
    override fun hashCode(): Int = ClickFirstATTPopup::class.java.hashCode()
}
