/*
 * Field-less event whose equality compares only the runtime class, so all instances are equal and
 * share one hash.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

class CloseSecondATTPopup : StreamData {
    override fun equals(other: Any?): Boolean = other?.let { it::class.java } == CloseSecondATTPopup::class.java

    override fun hashCode(): Int = CloseSecondATTPopup::class.java.hashCode()
}
