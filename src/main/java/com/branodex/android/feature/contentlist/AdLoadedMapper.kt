/*
 * Wraps a list of loaded ad stubs, even an empty one, unchanged in an OnAdLoaded action.
 */
package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.adstub.AdStub

internal object AdLoadedMapper : (List<AdStub>) -> TabContentsContract.Action {
    override fun invoke(adStubs: List<AdStub>): TabContentsContract.Action =
        TabContentsContract.Action.OnAdLoaded(adStubs)
}
