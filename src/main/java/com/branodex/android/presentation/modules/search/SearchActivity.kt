/*
 * Runs the search screen, which switches between a suggestion list and a results pane under one
 * query field. An optional query in the launch intent decides which pane shows first. User actions
 * on the clear button, the field and the keyboard's search key go to an injected presenter. The
 * presenter calls back through the view methods to push suggestions, set the query text, show
 * results or ask whether to clear history.
 */
package com.branodex.android.presentation.modules.search

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.branodex.android.R
import com.branodex.android.presentation.di.activity.ComponentHost
import com.branodex.android.presentation.fragment.SearchResultFragment
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.modules.search.suggestion.SuggestionItem
import com.branodex.android.util.findFragment
import com.branodex.android.util.hide
import com.branodex.android.util.hideKeyboard
import com.branodex.android.util.replaceFragment
import com.branodex.android.util.show
import com.branodex.android.util.showKeyboard
import com.jakewharton.rxbinding.widget.textChanges
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_search.*
import rx.Observable

class SearchActivity : BaseActivity(), ComponentHost<SearchComponent>, SearchContract.View {

    companion object {
        /**
         * The one extra key: createIntent writes the query under it and onCreate reads it back,
         * while queryKey lets other code see it without changing it.
         */
        private var queryExtra: String = "query"

        val queryKey: String
            get() = queryExtra

        /**
         * A null queryText stores a null extra, so onCreate reads null and opens on suggestions.
         * For example, "shoes" opens straight onto its results with the cursor after position 5.
         */
        fun createIntent(context: Context, queryText: String?): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(queryKey, queryText)
            return intent
        }
    }

    @Inject
    lateinit var presenter: SearchPresenter

    /**
     * Built on first use, so nothing is built until onCreate or the component getter asks for it.
     */
    val searchComponent: SearchComponent by lazy {
        SearchComponentFactory.builder()
                .componentBuilder(componentBuilder())
                .moduleBuilder(moduleBuilder())
                .build()
    }

    override val component: SearchComponent
        get() = searchComponent

    /**
     * Steps run in order: the presenter is injected before it is registered for lifecycle
     * callbacks and attached, since reading an unset lateinit property throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        setSupportActionBar(toolbar)
        initDependencies()
        searchComponent.inject(this)
        this.addLifecycleCallbacks(presenter)
        presenter.attach(this, intent.getStringExtra(queryExtra))

        // With a query, the field gets the text and a cursor at its end and the results pane
        // shows; with none, the suggestion pane opens and takes focus.
        val currentQuery = intent.getStringExtra(queryExtra)
        if (currentQuery != null) {
            queryEdit.setText(currentQuery)
            queryEdit.setSelection(currentQuery.length)
            showResults(currentQuery)
        } else {
            showSuggestionView()
        }
        // The results fragment is put in place after showResults runs, so that earlier call has no
        // fragment of this kind to pass the query to.
        replaceFragment(R.id.resultContainer, SearchResultFragment.newInstance(currentQuery))
        restoreQuery()
        setupListeners()
    }

    private fun restoreQuery() {
        val queryText = intent.getStringExtra(queryExtra)
        if (queryText != null) {
            queryEdit.setText(queryText)
        }
    }

    fun setupListeners() {
        clearBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.clearQuery()
                showSuggestionView()
            }
        })

        suggestionView.setup(presenter)
        // Any touch on the field brings suggestions back.
        queryEdit.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                showSuggestionView()
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // places its cursor.
                return false
            }
        })

        queryEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action starts a search; other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.search(view.text.toString())
                    return true
                }
                return false
            }
        })

    }

    override fun queryTextChanges(): Observable<String> {
        // textChanges emits CharSequence values, and mapping through TextToString hands the
        // presenter plain Strings.
        return queryEdit.textChanges().map(TextToString)
    }

    override fun showSuggestions(suggestions: List<SuggestionItem>) {
        suggestionView.setSuggestions(suggestions)
    }

    override fun setQueryText(query: String) {
        queryEdit.setText(query)
    }

    /**
     * Only the positive button clears history, through the presenter; the negative button's
     * listener does nothing.
     */
    override fun showClearHistoryDialog() {
        AlertDialog.Builder(this)
                .setMessage("検索履歴をすべて消去しますか？")
                .setPositiveButton("消去する", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        presenter.clearHistory()
                    }
                }).setNegativeButton("キャンセル", NoOpClickListener)
                .show()
    }

    override fun showResults(query: String) {
        suggestionView.hide()
        resultContainer.show()
        queryEdit.setText(query)
        val currentFragment = findFragment()
        (currentFragment as? SearchResultFragment?)?.setQuery(query)
        queryEdit.hideKeyboard()
        // The keyboard and cursor are hidden while results show, and showSuggestionView turns them
        // back on.
        queryEdit.isCursorVisible = false
    }

    fun showSuggestionView() {
        suggestionView.show()
        resultContainer.hide()
        queryEdit.requestFocus()
        queryEdit.showKeyboard()
        queryEdit.isCursorVisible = true
    }
}
