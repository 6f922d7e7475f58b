package com.branodex.ads.sdk.android.adstub

import com.branodex.ads.sdk.android.Ad

interface HeaderAdStub : AdStub {
    /**
     * Narrows AdStub.getAd: header stubs always yield a non-null BranodexHeaderAd.
     */
    override fun getAd(): Ad.BranodexHeaderAd
}
