package com.branodex.ads.sdk.android.adstub

import com.branodex.ads.sdk.android.Ad

interface HeaderAdStub : AdStub {
    /**
     * Narrows AdStub.ad: header stubs always yield a non-null BranodexHeaderAd.
     */
    override val ad: Ad.BranodexHeaderAd
}
