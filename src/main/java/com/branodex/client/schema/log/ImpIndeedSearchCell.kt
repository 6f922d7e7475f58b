/*
 * Field-free StreamData whose instances all count as equal.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

class ImpIndeedSearchCell : StreamData {
    override fun equals(other: Any?): Boolean{
        return other?.javaClass == ImpIndeedSearchCell::class.java
    }

    /**
     * Hashing the class keeps every equal instance on the same hash.
     */
    override fun hashCode(): Int {
        return ImpIndeedSearchCell::class.java.hashCode()
    }
}
