/*
 * Shows a paged list of pushed articles and connects it to a presenter in both directions. User
 * events become presenter intents through one callback flow: pull to refresh, a tap, a long press
 * (which opens a clip/share sheet) and each article row attaching to the window. The presenter's
 * paging data, one-off view actions and the adapter's refresh load state flow back into the
 * adapter, toasts and the refresh spinner. The flow reads binding when it starts collecting, so it
 * must start after onCreateView and end before onDestroyView clears binding.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.branodex.android.R
import com.branodex.android.extension.dp2px
import com.branodex.android.feature.articlelist_push.databinding.FragmentArticleListBinding
import com.branodex.android.feature.articlelist_push.view.articlelist.view.ArticleAdapter
import com.branodex.android.feature.articlelist_push.view.articlelist.view.ArticleLoadStateAdapter
import com.branodex.android.presentation.modules.BaseFragment
import com.branodex.android.presentation.view.adapter.SelectableDividerItemDecoration
import com.branodex.android.presentation.view.custom.Action
import com.branodex.android.presentation.view.custom.ActionBottomSheet
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PushedArticleListFragment : BaseFragment() {

    companion object {
        const val TAG = "PushedArticleListFragment"
        fun newInstance() = PushedArticleListFragment()
    }

    /**
     * Assigned only when intents() starts collecting. Until then, any read by the adapter's
     * forwarding callback throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: PushedArticleListContract.Callback

    /**
     * Non-null only from onCreateView until onDestroyView. Every access uses ?. so late callbacks
     * after the view is gone do nothing.
     */
    private var binding: FragmentArticleListBinding? = null

    /**
     * Built on first use. The component injects this fragment before its factory is read, and the
     * presenter is given the fragment's lifecycleScope, not the view's, so it lasts as long as the
     * fragment instance.
     */
    private val presenter: PushedArticleListPresenter by lazy {
        DaggerPushedArticleListComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule()).build().also { it.inject(this) }.factory
            .create(lifecycleScope)
    }

    /**
     * Kept on the fragment so each new RecyclerView can reuse it. It is emptied in onDestroyView.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }

    /**
     * Created once per fragment. Its callback does not capture a fixed target: it reads the
     * callback field on every click, so it reaches whichever callback the latest intents()
     * collection installed.
     */
    private val articleAdapter: ArticleAdapter by lazy {
        ArticleAdapter(requireContext(), object : PushedArticleListContract.Callback {
            override fun onClickArticle(articleRow: PushedArticleListContract.ArticleListRow.ArticleRow, position: Int) {
                callback.onClickArticle(articleRow, position)
            }

            override fun onLongClickArticle(
                articleRow: PushedArticleListContract.ArticleListRow.ArticleRow,
                position: Int
            ) {
                callback.onLongClickArticle(articleRow, position)
            }
        }, ArticleAdapter.PushedArticleListComparator)
    }
    /**
     * Collecting this flow sets up the RecyclerView and registers the refresh, click and attach
     * listeners. Cancelling collection runs awaitClose, which removes the attach and refresh
     * listeners. Events are pushed with trySend, which does not suspend.
     */
    private fun intents(): Flow<PushedArticleListContract.Intent> = callbackFlow {
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            // Only starts a reload. The spinner's on/off state is then set by the loadStateFlow
            // collector in setupPresenter.
            articleAdapter.refresh()
            binding?.recyclerView?.scrollToPosition(0)
        }

        // The adapter forwards each click to the callback that the latest flow assigned here.
        callback = object : PushedArticleListContract.Callback {
            override fun onClickArticle(articleRow: PushedArticleListContract.ArticleListRow.ArticleRow, position: Int) {
                trySend(PushedArticleListContract.Intent.OnClickItem(articleRow, position))
            }

            override fun onLongClickArticle(
                articleRow: PushedArticleListContract.ArticleListRow.ArticleRow,
                position: Int
            ) {
                // The context is null once the fragment is detached, and then no sheet is shown.
                val currentContext = context ?: return
                // Rows whose article returns false here get no action sheet and send no intent.
                if (articleRow.article.isShowLongClickDialog()) {
                    val actions = arrayOf(
                        Action(getString(R.string.article_action_clip), R.drawable.ic_clip) {
                            trySend(PushedArticleListContract.Intent.OnClickClipArticle(articleRow, position))
                        },
                        Action(getString(R.string.article_action_share), R.drawable.ic_share_black) {
                            trySend(PushedArticleListContract.Intent.OnClickShareArticle(articleRow, position))
                        }
                    )

                    ActionBottomSheet(currentContext, *actions).show()
                }
            }
        }

        // Sends an impression intent for each article row attached to the list.
        val listener = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Views whose holder is not a BaseViewHolder (such as the load-state footer) are
                // skipped.
                val baseViewHolder = binding?.recyclerView?.getChildViewHolder(view) as? BaseViewHolder<*> ?: return
                val position = baseViewHolder.bindingAdapterPosition
                // NO_POSITION means the holder is not bound to a position in the article adapter,
                // so there is no index to report.
                if (position == RecyclerView.NO_POSITION) return
                // Only article rows produce an impression; other row kinds, such as headers, are
                // ignored.
                val articleRow = baseViewHolder.item as? PushedArticleListContract.ArticleListRow.ArticleRow ?: return
                trySend(PushedArticleListContract.Intent.OnImpressionRow(articleRow, position))
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // NOP
            }
        }

        // Runs on every collection, which happens once per view, so decorations are added to a
        // fresh RecyclerView each time.
        binding?.recyclerView?.let {
            it.setHasFixedSize(true)
            // The RecyclerView does not save or restore its own instance state.
            it.isSaveEnabled = false
            it.layoutManager = layoutManager
            // With no animator, items are not animated when paging diffs change the list.
            it.itemAnimator = null
            // A 1dp divider, converted to pixels for the current screen density.
            val dividerWidth = it.context.dp2px(1f)
            it.addItemDecoration(SelectableDividerItemDecoration(it.context, dividerWidth, articleAdapter, true))
            it.addItemDecoration(StickyHeaderDecoration(articleAdapter))
            it.setRecycledViewPool(recycledViewPool)
            // The RecyclerView's adapter becomes a concatenation of the articles and a footer.
            // bindingAdapterPosition above therefore counts within articleAdapter only.
            it.adapter = articleAdapter.withLoadStateFooter(ArticleLoadStateAdapter(requireContext()))
            it.addOnChildAttachStateChangeListener(listener)
        }

        awaitClose {
            binding?.recyclerView?.removeOnChildAttachStateChangeListener(listener)
            binding?.swipeRefreshLayout?.setOnRefreshListener(null)
        }
    }

    private fun setupPresenter() {
        // Tied to the view's lifecycle scope, so the flow's awaitClose runs when the view is
        // destroyed.
        intents().onEach { presenter.sendIntent(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run while the fragment's view is at least CREATED and are cancelled
            // when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    presenter.articlesRows.collect {
                        // submitData suspends until the next PagingData arrives, replacing the
                        // current generation.
                        articleAdapter.submitData(it)
                    }
                }

                launch {
                    presenter.views.collect {
                        // Each clip result from the presenter is shown as a short toast.
                        when (it) {
                            PushedArticleListContract.Action.View.ShowClippedCompleted -> {
                                Toast.makeText(context, getString(R.string.article_action_clippd), Toast.LENGTH_SHORT).show()
                            }
                            PushedArticleListContract.Action.View.ShowClippedError -> {
                                Toast.makeText(context, getString(R.string.article_action_clip_error), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                launch {
                    articleAdapter.loadStateFlow.collect { loadState ->
                        when(loadState.refresh) {
                            is LoadState.NotLoading -> {
                                binding?.swipeRefreshLayout?.isRefreshing = false
                            }
                            is LoadState.Loading -> {
                                binding?.swipeRefreshLayout?.isRefreshing = true
                            }
                            is LoadState.Error -> {
                                binding?.swipeRefreshLayout?.isRefreshing = false
                                // Any refresh error shows this fixed message, whatever the error's
                                // cause.
                                Toast.makeText(context, R.string.error_inflating_webview, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before any view exists, independently of the lazy presenter.
        DaggerPushedArticleListComponent.builder().appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the fragment manager.
        return FragmentArticleListBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the pool drops the holders cached for this view.
        recycledViewPool.clear()
        // Detaching the adapter releases its link to the dying RecyclerView, because the adapter
        // itself outlives the view.
        binding?.recyclerView?.adapter = null
        // Cleared last, after the steps above have used it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts after onCreateView, so binding is already set when intents() starts collecting.
        setupPresenter()
    }
}
