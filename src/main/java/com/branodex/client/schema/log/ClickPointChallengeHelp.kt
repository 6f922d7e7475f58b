package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

object ClickPointChallengeHelp : StreamData {

    // Equal to any object of exactly this class
    override fun equals(other: Any?): Boolean {
        // A null other gives null here, which never matches the class, so the result is false.
        return other?.let { it::class.java } == ClickPointChallengeHelp::class.java
    }
}
