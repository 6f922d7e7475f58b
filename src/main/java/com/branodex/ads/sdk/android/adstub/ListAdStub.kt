package com.branodex.ads.sdk.android.adstub

interface ListAdStub : AdStub {
    /**
     * Adds a placement to AdStub; getAd stays nullable here.
     */
    fun getPlacement(): Int
}
