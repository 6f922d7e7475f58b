/*
 * Applies a loaded page: copies the presenter's current state, stores the page's next token,
 * installs the rows from the shared Ref, ends paging and clears pagingErrorShown.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.entity.ContentList
import com.branodex.android.feature.contentlist.model.ContentListRow
import kotlin.jvm.internal.Ref

internal class NextPageUpdater(
    private val presenter: ContentsPresenter,
    private val contentList: ContentList,
    private val list: Ref.ObjectRef<List<ContentListRow>>
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(t: TabContentsContract.State) = presenter.state.copy(
        nextPageToken = contentList.nextPageToken,
        contentListRows = list.element,
        paging = false,
        pagingErrorShown = false
    )
}
