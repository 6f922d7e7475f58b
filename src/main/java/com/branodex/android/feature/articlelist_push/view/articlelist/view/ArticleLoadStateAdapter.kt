/*
 * Renders the paging load-state row as a single progress indicator. LoadStateAdapter creates a
 * ProgressViewHolder from the inflated progress layout and rebinds it whenever the load state it
 * is given changes. The indicator is shown only while the state is Loading; NotLoading and Error
 * both hide it.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.articlelist_push.databinding.ListrowProgressBinding

class ArticleLoadStateAdapter(
    private val context: Context

) : LoadStateAdapter<ArticleLoadStateAdapter.ProgressViewHolder>() {
    /**
     * Built on first use, so the Context is only touched when the first progress row is inflated.
     */
    private val inflaterLazy: Lazy<LayoutInflater> = lazy {
        LayoutInflater.from(context)
    }


    override fun onBindViewHolder(holder: ProgressViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): ProgressViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        val binding: ListrowProgressBinding = ListrowProgressBinding.inflate(inflater, parent, false)
        return ProgressViewHolder(binding)
    }


    private val inflater: LayoutInflater
        get() = inflaterLazy.value


    inner class ProgressViewHolder(
        private val binding: ListrowProgressBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(loadState: LoadState) {
            // Any state other than Loading, including Error, hides the indicator rather than
            // showing a separate message.
            val isLoading = loadState is LoadState.Loading
            if (isLoading) {
                binding.progress.show()
            } else {
                binding.progress.hide()
            }
        }
    }
}
