/*
 * Declares the message types for a list screen of pushed articles: intents the UI raises for row
 * clicks, clip, share and impressions, a state of already-impressed row ids, and actions split
 * into one-off events, view feedback and state updates. Each intent carries its row and placement,
 * which the navigation and logging events repeat alongside the article.
 */
package com.branodex.android.feature.articlelist_push.view.articlelist

import com.branodex.android.entity.Article
import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction

class PushedArticleListContract {

    sealed class Intent {
        data class OnClickItem(val articleRow: ArticleListRow.ArticleRow, val placement: Int) : Intent()
        data class OnClickClipArticle(val articleRow: ArticleListRow.ArticleRow, val placement: Int) : Intent()
        data class OnClickShareArticle(val articleRow: ArticleListRow.ArticleRow, val placement: Int) : Intent()
        data class OnImpressionRow(val articleRow: ArticleListRow.ArticleRow, val placement: Int) : Intent()
    }

    /**
     * Impressed row ids live in a mutable HashSet, and initialize starts it empty, so no row
     * counts as impressed at first.
     */
    data class State(val impressedRowIds: HashSet<Long>) {
        companion object {
            fun initialize() = State(HashSet())
        }
    }

    sealed class Action : FlowAction {
        sealed class Event : Action() {
            data class NavigateToArticle(val article: Article, val placement: Int) : Event()
            data class PrefetchArticle(val article: Article) : Event()
            data class LogImpArticle(val article: Article, val placement: Int) : Event()
            data class LogClickArticle(val article: Article, val placement: Int) : Event()
            data class LogClipArticle(val articleId: Long) : Event()
            data class SendShareArticle(val articleId: Long) : Event()
            data class LogShareArticle(val articleId: Long) : Event()
            data class EventLogFirebase(val event: FirebaseAnalyticsEvent) : Event()
        }

        sealed class View : Action() {
            data object ShowClippedCompleted : View()
            data object ShowClippedError : View()
        }

        sealed class State : Action() {
            /**
             * Carries a whole set of row ids to put in place of the one held in State.
             */
            data class SetImpressedRowIds(val rowIds: HashSet<Long>) : State()
        }
    }

    /**
     * Its methods take a position parameter, where the intents use placement.
     */
    interface Callback {
        fun onClickArticle(articleRow: ArticleListRow.ArticleRow, position: Int)
        fun onLongClickArticle(articleRow: ArticleListRow.ArticleRow, position: Int)
    }

    sealed class ArticleListRow(
        val id: Long,
        val viewType: ViewType
    ) {
        enum class ViewType {
            Content
        }

        /**
         * The row id comes from the shared idGenerator fed the article id as text, not from the
         * article id itself.
         */
        data class ArticleRow(
            val article: Article
        ) : ArticleListRow(
            // Row id is derived from the article id
            idGenerator.get(article.id.toString()),
            ViewType.Content
        ) {
            /**
             * The header text is pushedAt converted with toString, so its format is whatever that
             * type prints.
             */
            val headerTitle: String
                get() = article.pushedAt.toString()
        }

        companion object {
            /**
             * Kept in the companion, so every ArticleRow takes its id from this one generator.
             */
            private val idGenerator = IdGenerator()
        }
    }
}
