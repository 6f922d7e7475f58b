/*
 * Field-less log event whose instances all compare equal and share one hash taken from the class.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

class SkipSelectDemographic : StreamData {
    override fun equals(other: Any?): Boolean {
        return other?.javaClass == SkipSelectDemographic::class.java
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
