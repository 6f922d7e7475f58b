/*
 * Copies the presenter's current state with the rows held in the shared Ref at call time and
 * paging set to true; pagingErrorShown is left unchanged.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow
import kotlin.jvm.internal.Ref

internal class ListReplacer(
    private val presenter: ContentsPresenter,
    private val list: Ref.ObjectRef<List<ContentListRow>>
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(t: TabContentsContract.State) = presenter.state.copy(
        contentListRows = list.element,
        paging = true
    )
}
