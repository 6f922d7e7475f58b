/*
 * Hosts a nested grid RecyclerView for a multi-column content row. The first bind builds an
 * ArticleMultiColumnAdapter whose callback relays inner clicks to the outer ContentListCallback.
 * The holder keeps that adapter across binds until onRecycled clears it, and the next bind then
 * builds a new one. Each bind of a MultiColumnRow pushes its article list into the adapter and
 * installs a grid sized by the row's column type. On staging or QA builds it also registers a
 * one-time listener that sets content descriptions on child views.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.contentlist.databinding.ContentrowArticleMultiColumnBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ArticleMultiColumnAdapter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.contentlist.view.ContentListItemDecoration
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.BuildUtil

class ArticleMultiColumnViewHolder(
    private val binding: ContentrowArticleMultiColumnBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    /**
     * Reused across binds, so the callback it holds is the one captured from the bind that created
     * it.
     */
    private var adapter: ArticleMultiColumnAdapter? = null

    /**
     * Never reset, not even in onRecycled, so the attach listener is registered at most once for
     * this holder's lifetime.
     */
    private var childAttachListenerAdded = false

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleMultiColumnViewHolder {
            val binding = ContentrowArticleMultiColumnBinding.inflate(inflater, parent, false)
            return ArticleMultiColumnViewHolder(binding)
        }
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Only the first bind after construction or after onRecycled builds the adapter; a
        // different callback passed to later binds has no effect until then.
        if (adapter == null) {
            val articleCallBack =
                object : ArticleMultiColumnAdapter.ArticleMultiColumnRowCallBack {
                    override fun onClickItem(
                        articleMultiColumnRow: ContentListRow.ArticleMultiColumnRow,
                        articlePosition: Int
                    ) {
                        // Reports adapterPosition, which is this whole row's position in the outer
                        // list, not articlePosition.
                        callback.onClickContent(articleMultiColumnRow, adapterPosition)
                    }

                    override fun onLongClickItem(
                        articleMultiColumnRow: ContentListRow.ArticleMultiColumnRow,
                        articlePosition: Int
                    ) {
                        // Long clicks forward articlePosition, the article's position inside the
                        // inner grid.
                        callback.onLongClickContent(articleMultiColumnRow, articlePosition)
                    }
                }
            adapter = ArticleMultiColumnAdapter(context, articleCallBack)
        }

        (item as? ContentListRow.MultiColumnRow)?.let {
            // Items that are not MultiColumnRow skip everything below and leave the inner list
            // unchanged. This selector gives the MultiColumn divider to every inner position.
            val dividerSelector = object : ContentListItemDecoration.DividerSelector {
                override fun getDividerType(position: Int): ContentListItemDecoration.DividerType? {
                    return ContentListItemDecoration.DividerType.MultiColumn
                }
            }

            binding.apply {
                adapter?.setItems(it.articleList)

                with(recyclerView) {
                    // Without this check, each rebind would stack one more decoration on the same
                    // RecyclerView.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(ContentListItemDecoration(this@ArticleMultiColumnViewHolder.context, dividerSelector))
                    }
                    // A new GridLayoutManager is installed on every bind so the current row's span
                    // count applies; for example, spanCount 3 lays out three articles per line.
                    layoutManager = GridLayoutManager(this@ArticleMultiColumnViewHolder.context, it.columnType.spanCount)
                    this.adapter = this@ArticleMultiColumnViewHolder.adapter

                    // Runs on staging or QA builds only, and the flag keeps rebinds from
                    // registering duplicate listeners.
                    if (BuildUtil.isStagingOrQa() && !childAttachListenerAdded) {
                        childAttachListenerAdded = true
                        addOnChildAttachStateChangeListener(object :
                            RecyclerView.OnChildAttachStateChangeListener {
                            override fun onChildViewAttachedToWindow(view: View) {
                                val adapterPosition = getChildAdapterPosition(view)
                                // Children that are no longer tied to adapter data report
                                // NO_POSITION and are skipped.
                                if (adapterPosition != RecyclerView.NO_POSITION) {
                                    // Posting delays the update to a later message on the view's
                                    // queue, so it runs after the attach callback has returned.
                                    view.post {
                                        updateContentDescription(this@with, adapterPosition, view, this@ArticleMultiColumnViewHolder)
                                    }
                                }
                            }

                            override fun onChildViewDetachedFromWindow(view: View) {
                                // Not used but required by the interface
                            }
                        }
                        )
                    }
                }
            }
        }
    }

    private fun updateContentDescription(recyclerView: RecyclerView, adapterPosition: Int, view: View, holder: ArticleMultiColumnViewHolder) {
        // Uses the inner child's view type and falls back to this outer holder's type when no
        // child holder is found at that position. The result must be a valid index into
        // ContentListRow.Type.entries, or the lookup throws; for example, viewType 0 produces
        // "Home_" followed by the first entry's name.
        val viewType = recyclerView.findViewHolderForAdapterPosition(adapterPosition)?.itemViewType ?: holder.itemViewType
        view.contentDescription = "Home_" + ContentListRow.Type.entries[viewType].toString()
    }

    override fun onRecycled() {
        super.onRecycled()
        // Clearing the field makes the next bind build a new adapter around that bind's callback;
        // the RecyclerView keeps its reference to the old adapter until that bind replaces it.
        adapter = null
    }
}
