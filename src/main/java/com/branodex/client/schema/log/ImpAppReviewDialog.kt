/*
 * Marks an app review dialog impression that has no fields, so every instance is treated as the
 * same value.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

class ImpAppReviewDialog : StreamData {

    override fun equals(other: Any?): Boolean {
        // The class must match exactly, so a subclass instance is never equal; hashCode returns
        // one constant to match.
        return other?.javaClass == ImpAppReviewDialog::class.java
    }

    override fun hashCode(): Int {
        return ImpAppReviewDialog::class.java.hashCode()
    }
}
