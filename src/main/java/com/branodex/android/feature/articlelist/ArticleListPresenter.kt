package com.branodex.android.feature.articlelist

import androidx.core.util.Pair
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.branodex.android.entity.Article
import com.branodex.android.extension.log
import com.branodex.android.extension.plus
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.model.PlayBackStatus
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2

// Destructuring support for androidx Pair; both values must be non-null.
operator fun <A, B> Pair<A, B>.component1(): A = first!!

operator fun <A, B> Pair<A, B>.component2(): B = second!!

internal class ArticleListPresenter(

) {

    private object ErrorLogger : Action1<Throwable> {
        override fun call(e: Throwable) {
            log(e)
        }
    }

    private object ErrorReporter : Action1<Throwable> {
        override fun call(e: Throwable) {
            log(e)
        }
    }

    private object UnitSink : Action1<Unit> {
        override fun call(unit: Unit) {}
    }

    private object PlayBackStatusSink : Action1<PlayBackStatus> {
        override fun call(t: PlayBackStatus) {}
    }

    private object PairWithRow :
            Func2<List<Article>, ArticleListRow, kotlin.Pair<List<Article>, ArticleListRow>> {
        override fun call(
                response: List<Article>, listRow: ArticleListRow
        ): kotlin.Pair<List<Article>, ArticleListRow> {
            return response to listRow
        }
    }

    private class PrependArticleMapper(private val row: ArticleListRow) :
            Func1<List<Article>, List<Article>> {
        override fun call(list: List<Article>): List<Article> {
            // The row's article is placed ahead of every fetched article.
            return listOf(row.article) + list
        }
    }

    private object AdRowFilter : (ArticleListRow) -> Boolean {
        override fun invoke(row: ArticleListRow): Boolean {
            val viewType = row.viewType
            // A row with a HeaderAdStub matches whatever its view type is.
            return viewType == 200 || viewType == 201 || viewType == 51 || row.adStub is HeaderAdStub
        }
    }

    private object RelatedArticleUpdater :
            (List<Article>, ArticleListRow) -> Observable<(ListState) -> ListState> {
        override fun invoke(
                relatedArticles: List<Article>,
                listRow: ArticleListRow
        ): Observable<(ListState) -> ListState> {
            // Rows without an article emit nothing, so no state change is produced for them.
            return listRow.article?.let { Observable.just(AddRelatedArticleState(it, relatedArticles)) }
                    ?: Observable.empty()
        }

        private class AddRelatedArticleState(
                private val article: Article,
                private val relatedArticles: List<Article>
        ) : (ListState) -> ListState {
            override fun invoke(state: ListState): ListState {
                // Adds an entry keyed by the article's id to the existing related articles; other
                // fields of the state are kept as they are.
                return state.copy(
                        relatedVideoArticles = state.relatedVideoArticles
                                .plus((article.id to relatedArticles))
                )
            }
        }
    }

    private class NextPageMapper(
            private val page: Int
    ) : Func1<List<Article>, Pair<List<Article>, Int>> {
        override fun call(response: List<Article>): Pair<List<Article>, Int> {
            // The page advances only when the response has items, so page 3 with an empty list
            // stays 3, and with items becomes 4.
            val next = page + if (response.isEmpty()) 0 else 1
            return Pair(response, next)
        }
    }
}
