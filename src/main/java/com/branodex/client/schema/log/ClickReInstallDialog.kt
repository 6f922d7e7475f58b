package com.branodex.client.schema.log

import com.c.a.i_2
import com.branodex.client.schema.common.StreamData

data class ClickReInstallDialog(
    @i_2(a = "target")
    val targetPattern: TargetPattern
) : StreamData {
    /**
     * Constant names differ from their strings, e.g. Terms carries "terms_button"; keep them
     * paired.
     */
    enum class TargetPattern {
        @i_2(a = "terms_button")
        Terms,
        @i_2(a = "privacy_button")
        Privacy,
        @i_2(a = "use_for_first_time")
        First,
        @i_2(a = "used_before")
        Before
    }
}
