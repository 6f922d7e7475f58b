package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

class ViewSelectInterest : StreamData {
    override fun equals(other: Any?): Boolean{
        return other?.javaClass == ViewSelectInterest::class.java
    }

    override fun hashCode(): Int {
        return ViewSelectInterest::class.java.hashCode()
    }
}
