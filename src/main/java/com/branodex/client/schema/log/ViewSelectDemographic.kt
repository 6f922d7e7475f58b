package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

class ViewSelectDemographic : StreamData {
    override fun equals(other: Any?): Boolean{
        return other?.javaClass == ViewSelectDemographic::class.java
    }

    override fun hashCode(): Int {
        return ViewSelectDemographic::class.java.hashCode()
    }
}
