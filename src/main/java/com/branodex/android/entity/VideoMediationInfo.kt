/*
 * Holds the partner that serves a video; Gson reads "inmobi" as InMobi.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class VideoMediationInfo(
    val partner: Partner?
) {
    enum class Partner {
        @SerializedName("inmobi")
        InMobi
    }
}
