/*
 * Turns the presenter's current state into a paging-failed state: paging is switched off and
 * pagingErrorShown is switched on.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow
import kotlin.jvm.internal.Ref

internal class ErrorStateSetter(
    private val presenter: ContentsPresenter,
    private val list: Ref.ObjectRef<List<ContentListRow>>
) : (TabContentsContract.State) -> TabContentsContract.State {
    /**
     * The Ref is read at call time, so rows assigned to it before invoke are the ones used.
     */
    override fun invoke(t: TabContentsContract.State) = presenter.state.copy(
        contentListRows = list.element,
        paging = false,
        pagingErrorShown = true
    )
}
