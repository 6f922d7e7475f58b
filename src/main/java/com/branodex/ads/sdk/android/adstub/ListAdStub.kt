package com.branodex.ads.sdk.android.adstub

interface ListAdStub : AdStub {
    /**
     * Adds a placement to AdStub; ad stays nullable here.
     */
    val placement: Int
}
