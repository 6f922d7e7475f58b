package com.branodex.ads.sdk.android.adstub

import com.branodex.ads.sdk.android.Ad

interface AdStub {
    /**
     * May be null; HeaderAdStub narrows this to a non-null header ad.
     */
    val ad: Ad?
    val id: String
}
