/*
 * Builds a reducer that replaces the content rows and ad stubs and sets the coupon and video-label
 * flags. It also sets the item count to the given key paired with zero.
 */
package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.android.feature.contentlist.model.ContentListRow

class ResetRowsState(
    private val presenter: ContentsPresenter,
    private val rows: List<ContentListRow>,
    private val key: String,
    private val adStubs: List<AdStub>,
    private val couponTab: Boolean,
    private val videoTab: Boolean
) : Function1<TabContentsContract.State, TabContentsContract.State> {
    override fun invoke(it: TabContentsContract.State): TabContentsContract.State {
        // The result is built from presenter.state; the parameter passed in is not read.
        return presenter.state.copy(
            contentListRows = rows,
            contentItemsCount = key to 0L,
            adStubs = adStubs,
            isCouponContent = couponTab,
            isVideoLabelList = videoTab
        )
    }
}
