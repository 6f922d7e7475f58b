/*
 * Field-less log event marking that account deletion completed.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

class CompleteAccountDelete : StreamData {
    /**
     * A null argument yields false, because the null from let is compared with a non-null class.
     */
    override fun equals(other: Any?): Boolean {
        return other?.let { it::class.java } == CompleteAccountDelete::class.java
    }

    override fun hashCode(): Int {
        return CompleteAccountDelete::class.java.hashCode()
    }
}
