package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

class ViewStartUseAppDialog : StreamData {
    override fun equals(other: Any?): Boolean{
        return other?.javaClass == ViewStartUseAppDialog::class.java
    }

    override fun hashCode(): Int {
        return ViewStartUseAppDialog::class.java.hashCode()
    }
}
