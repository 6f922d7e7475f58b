package com.branodex.ads.sdk.android.adstub

import com.branodex.ads.sdk.android.Ad

interface AdStub {
    /**
     * May return null; HeaderAdStub narrows this to a non-null header ad.
     */
    fun getAd(): Ad?
    fun getId(): String
}
