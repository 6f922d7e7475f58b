/*
 * Runs the search screen as a passive view: user input (typing, the search key, clear,
 * pull-to-refresh, result rows becoming visible, sheet and dialog buttons) is forwarded to the
 * presenter. The presenter drives the screen back through the contract methods, which switch
 * between suggestions and results, fill the list and show toasts. onCreate must inject first, then
 * inflate the binding, wire the views, and only then call presenter.setUp. That way the adapter
 * and listeners already exist when the presenter pushes the initial query or items.
 */
package com.branodex.android.feature.search

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branodex.android.R
import com.branodex.android.entity.Article
import com.branodex.android.extension.focus
import com.branodex.android.extension.gone
import com.branodex.android.extension.get
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.show
import com.branodex.android.extension.unfocus
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListAdapter
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.contentlist.view.ContentListLayoutManager
import com.branodex.android.feature.search.databinding.ActivitySearchContentsBinding
import com.branodex.android.presentation.modules.BasePresenterActivity
import com.branodex.android.presentation.modules.search.suggestion.SuggestionRow
import com.branodex.android.presentation.view.custom.Action
import com.branodex.android.presentation.view.custom.ActionBottomSheet
import com.branodex.android.util.ShareUtil
import com.branodex.android.entity.log.Location
import kotlin.collections.emptyList

class SearchContentsActivity() : BasePresenterActivity<SearchContentsPresenter>(),
    SearchContentsContract.View {

    private lateinit var binding: ActivitySearchContentsBinding

    /**
     * Lazy, so it is first built in setUpViews after injection; the presenter must implement
     * ContentListCallback or this cast throws.
     */
    private val adapter: ContentListAdapter by lazy {
        ContentListAdapter(this, presenter as ContentListCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerSearchContentsComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .inject(this)

        // Create View.
        binding = ActivitySearchContentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setHomeAsUpEnabled()

        setUpViews()

        // A missing source location becomes Location(""); the query comes from the intent data and
        // may be null.
        presenter.setUp(
            view = this,
            sourceLocation = intent.getQuerySourceLocation() ?: Location(""),
            query = intent.data?.get("query")
        )

        binding.queryEdit.requestFocus()
        binding.queryEdit.focus()
    }

    // region binding
    private fun setUpViews() {
        // Added before presenter.setUp, so a setQuery call during setup already reaches
        // onSearchTextChanged.
        binding.queryEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.onSearchTextChanged(s?.toString() ?: "")
            }
        })
        // These listener properties are created when the activity is constructed. Their lambdas
        // read presenter and binding only when they fire, after onCreate has set both.
        binding.queryEdit.setOnEditorActionListener(onEditorAction)

        binding.clearBtn.setOnClickListener(onClearClick)

        binding.suggestionView.setup(this.presenter)

        binding.searchResultView.adapter = adapter
        binding.searchResultView.layoutManager = ContentListLayoutManager(this, 1, adapter)
        binding.searchResultView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view whose adapter
                // position is unknown, such as one being removed; such views are skipped.
                val position = binding.searchResultView.getChildAdapterPosition(view)
                if (position != -1) {

                    // Fires on every attach, so a row scrolled off and back reports again.
                    presenter.onViewContent(adapter.getItem(position), position)
                }
            }
            override fun onChildViewDetachedFromWindow(view: View) {}
        })

        binding.swipeRefreshLayout.setOnRefreshListener(onRefreshAction)
    }
    // endregion

    // region SearchContentsContract.View
    override fun setQuery(query: String) {
        // setText fires the TextWatcher, so the presenter also receives this query through
        // onSearchTextChanged.
        binding.queryEdit.setText(query)
        binding.queryEdit.clearFocus()

        binding.queryEdit.unfocus()
    }

    override fun setSuggestions(suggestionRows: List<SuggestionRow>) {
        binding.suggestionView.setSuggestions(suggestionRows)
    }

    override fun setScreenState(screenState: SearchContentsContract.ScreenState) {
        // Other states leave the suggestion view's visibility as it is.
        when (screenState) {
            SearchContentsContract.ScreenState.SUGGESTION -> binding.suggestionView.show()
            SearchContentsContract.ScreenState.SEARCH -> binding.suggestionView.gone()
            else -> {
            }
        }
    }

    override fun setItems(contentRows: List<ContentListRow>?, diffResult: DiffUtil.DiffResult?) {
        // A null list only empties the adapter, without a diff and without changing the not-found
        // view.
        if (contentRows == null) {
            adapter.setItems(emptyList())
            return
        }

        adapter.setItems(contentRows, diffResult)
        // An empty but non-null result means the search ran and found nothing, so the not-found
        // view appears.
        if (contentRows.isEmpty()) {
            binding.notFound.show()
        } else {
            binding.notFound.gone()
        }
    }

    override fun setLoadingState(loadingState: SearchContentsContract.LoadingState) {
        // Every state other than LOADING stops the refresh spinner.
        binding.swipeRefreshLayout.isRefreshing =
            (loadingState == SearchContentsContract.LoadingState.LOADING)
    }

    override fun scrollToTop() {
        binding.searchResultView.smoothScrollToPosition(0)
    }

    override fun showActionDialog(article: Article) {
        val actions = arrayOf(
            Action(getString(R.string.article_action_clip), R.drawable.ic_clip) {
                presenter.onClickClip(article)
            },
            Action(getString(R.string.article_action_share), R.drawable.ic_share_black) {
                // The chooser is started before the presenter is told, so onClickShare runs even
                // if the user backs out of the chooser.
                startActivity(
                    Intent.createChooser(
                        ShareUtil.buildShareIntent(article.title, article.shareUrl()),
                        getString(R.string.article_action_share_title)
                    )
                )
                presenter.onClickShare(article)
            }
        )

        // The actions are passed in order, clip first and then share.
        ActionBottomSheet(this, *actions).show()
    }

    override fun showFollowCompleted(channelName: String) {
        Toast.makeText(this, "${channelName}をフォローしました", Toast.LENGTH_SHORT).show()
    }

    override fun showHistoryDeleteConfirmationDialog() {
        AlertDialog.Builder(this)
            .setMessage("検索履歴を全て削除しますか？")
            .setPositiveButton("全て削除", onHistoryDeleteConfirmClick)
            .setNegativeButton("キャンセル", onHistoryDeleteCancelClick)
            .show()
    }

    override fun showLoadError() {
        Toast.makeText(
            this,
            "エラーが発生しました。時間をおいてお試しください。",
            Toast.LENGTH_SHORT
        ).show()
    }

    // endregion

    // region view click listeners.
    private val onEditorAction =
        TextView.OnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the IME search action is consumed; any other action returns false so the
                // system's default handling runs.
                presenter.onClickSearch()
                binding.queryEdit.clearFocus()
                binding.queryEdit.unfocus()
                return@OnEditorActionListener true
            } else false
        }

    private val onClearClick =
        View.OnClickListener { v: View ->
            presenter.onClickClear()
        }

    private val onRefreshAction =
        SwipeRefreshLayout.OnRefreshListener { presenter.onRefresh() }

    private val onHistoryDeleteConfirmClick =
        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            presenter.onClickHistoryDeleteConfirm()
        }
    /**
     * Intentionally empty: AlertDialog dismisses itself on a button press, and cancelling needs no
     * presenter call.
     */
    private val onHistoryDeleteCancelClick =
        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
        }
    // endregion

}
