/*
 * Shows pushed articles by reusing the shared article list fragment with its own layout, presenter
 * and sticky section headers. onCreate builds the Dagger component and injects the presenter.
 * createPresenter then starts that presenter with displayAd false and hands it to the base class.
 * The header decoration is added once the view exists and reads from the base class's adapter.
 */
package com.branodex.android.feature.articlelist_push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

import com.branodex.android.feature.articlelist.ArticleListFragment
import com.branodex.android.feature.articlelist.ArticleListPresenter
import com.branodex.android.feature.articlelist.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_pushed_article_list.*

class PushedArticleListFragment : ArticleListFragment() {

    @Inject
    lateinit var presenter: PushedArticleListPresenter

    override fun createPresenter(): ArticleListPresenter {
        presenter.create(this, false)
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createPresenter depends on this injection, because reading the lateinit presenter before
        // it is set throws UninitializedPropertyAccessException.
        DaggerPushedArticleListComponent
            .builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pushed_article_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sticky header decoration takes its header data from the base class's adapter.
        recycler_view.addItemDecoration(StickyHeaderDecoration(adapter))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
