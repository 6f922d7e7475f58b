/*
 * Presents paged article rows in a RecyclerView and also supplies sticky section headers and
 * per-row divider decisions. Rows come from PagingData through getItem, which returns null for
 * placeholders that have not loaded yet, so binding, header ids and view types all have to cope
 * with a missing row. Content rows are built by PushedArticleViewHolder and headers by
 * SectionHeaderViewHolder, and both use one LayoutInflater that is created the first time a holder
 * is needed. Rows are grouped under one header when their header titles hash to the same id.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import com.branodex.android.feature.articlelist_push.view.articlelist.PushedArticleListContract
import com.branodex.android.feature.articlelist_push.view.articlelist.PushedArticleListContract.ArticleListRow
import com.branodex.android.feature.articlelist_push.view.articlelist.view.viewholder.PushedArticleViewHolder
import com.branodex.android.feature.articlelist_push.view.articlelist.view.viewholder.SectionHeaderViewHolder
import com.branodex.android.presentation.view.adapter.SelectableDividerItemDecoration
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ArticleAdapter(
    private val context: Context,
    private val callBack: PushedArticleListContract.Callback,
    diffCallback: DiffUtil.ItemCallback<PushedArticleListContract.ArticleListRow>,
) : PagingDataAdapter<
    PushedArticleListContract.ArticleListRow,
    BaseCallbackViewHolder<PushedArticleListContract.ArticleListRow, PushedArticleListContract.Callback>
    >(diffCallback),
    StickyHeaderAdapter<SectionHeaderViewHolder>,
    SelectableDividerItemDecoration.DividerSelector {

    /**
     * Two rows count as the same item when their ids match, so a row whose fields change is
     * updated in place rather than removed and re-inserted; a redraw happens only when == reports
     * a difference.
     */
    object PushedArticleListComparator :
        DiffUtil.ItemCallback<PushedArticleListContract.ArticleListRow>() {
        override fun areItemsTheSame(
            oldItem: PushedArticleListContract.ArticleListRow,
            newItem: PushedArticleListContract.ArticleListRow
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PushedArticleListContract.ArticleListRow,
            newItem: PushedArticleListContract.ArticleListRow
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Created on first access, so the Context is only used once a holder is actually inflated.
     */
    private val inflaterLazy: Lazy<LayoutInflater> = lazy {
        LayoutInflater.from(context)
    }


    override fun onBindViewHolder(
        holder: BaseCallbackViewHolder<PushedArticleListContract.ArticleListRow, PushedArticleListContract.Callback>,
        position: Int
    ) {
        // A placeholder row gives null here, and its holder is left unbound until the page holding
        // that row arrives and the adapter binds it again.
        getItem(position)?.also { item ->
            holder.bindItem(item, position, callBack)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<PushedArticleListContract.ArticleListRow, PushedArticleListContract.Callback> {
        // viewType is the ordinal returned by getItemViewType, so this lookup turns it back into
        // the enum; Content is the only entry, so every row gets a PushedArticleViewHolder.
        return when (ArticleListRow.ViewType.entries[viewType]) {
            ArticleListRow.ViewType.Content -> PushedArticleViewHolder.getInstance(inflater, parent)
        }
    }

    private val inflater: LayoutInflater
        get() = inflaterLazy.value

    override fun onCreateHeaderViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        return SectionHeaderViewHolder.getInstance(inflater, parent)
    }

    override fun onBindHeaderViewHolder(viewholder: SectionHeaderViewHolder?, position: Int) {
        // Positions at or past itemCount are skipped; only an ArticleRow carries a header title,
        // so a null or other row leaves the header unbound.
        if (itemCount <= position) return
        (getItem(position) as? ArticleListRow.ArticleRow)?.also { item ->
            viewholder?.bindItem(item.headerTitle, position)
        }
    }

    /**
     * Returns false when the list is empty and for position 0; every later position returns true.
     */
    override fun drawAbove(position: Int): Boolean {
        return if (itemCount == 0) {
            false
        } else {
            position > 0
        }
    }

    /**
     * Returns -1 for out-of-range positions and for rows without a title, otherwise the title's
     * hashCode widened to Long. Neighbours titled "Today" and "Today" share one id and one header.
     */
    override fun getHeaderId(position: Int): Long {
        if (itemCount <= position) return -1

        // Use the previous row when this one is not loaded yet
        val headerTitle =
            (getItem(position) ?: getItem(0.coerceAtLeast(position - 1))) as? ArticleListRow.ArticleRow
        return headerTitle?.headerTitle?.hashCode()?.toLong() ?: -1
    }

    /**
     * The ordinal returned here is what onCreateViewHolder receives and maps back through
     * ViewType.entries.
     */
    override fun getItemViewType(position: Int): Int {
        // A row that is still a null placeholder uses the Content type until its data arrives.
        return getItem(position)?.viewType?.ordinal ?: ArticleListRow.ViewType.Content.ordinal

    }
}
