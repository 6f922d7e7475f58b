/*
 * Picks a Video's default URL, falling back to mp4 when default is null.
 */
@file:JvmName("HeaderVideoAdKt")

package com.branodex.android.domain.model

import com.branodex.ads.sdk.android.BranodexAdsResponse

val BranodexAdsResponse.Video.suiteVideoUrl: String
    get() = this.default
        ?: this.mp4
