/*
 * Records article views with Firebase App Indexing. onView adds the article to the app index as a
 * document and starts a view action, and onEndView ends that action. The indexed document and both
 * actions use the URL from buildShareUrl, so a view and its end point to the same object. Each
 * Firebase call only logs its outcome through logTaskResult, and nothing is returned or retried.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Indexables
import com.branodex.android.domain.repository.AppIndexingRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.cachedarticle.contentpart.ParagraphPart
import com.branodex.android.extension.presence
import java.util.Date
import javax.inject.Inject

class AppIndexingDataRepository
@Inject constructor(val context: Context) : AppIndexingRepository {

    // Indexing runs before the view action starts. cache may be null, and then the indexed
    // document gets no text and no offline metadata.
    override fun onView(article: Article, cache: CachedArticle?) {
        indexArticle(article, cache)
        val task = FirebaseUserActions.getInstance().start(toAction(article))
        logTaskResult(task, "onView:${article.id}")
    }

    override fun onEndView(article: Article) {
        val task = FirebaseUserActions.getInstance().end(toAction(article))
        logTaskResult(task, "onEndView:${article.id}")
    }

    private fun indexArticle(article: Article, cache: CachedArticle?) {
        val builder = Indexables.noteDigitalDocumentBuilder()
            .setName(article.title)
            .setUrl(buildShareUrl(article))
            .setDateCreated(Date())
            .run {
                // Paragraph text of the first three content parts, cut to 50 characters
                cache?.run {
                    // Parts are limited to three before non-paragraph parts are dropped. So parts
                    // [image, P1, P2, P3] give only the P1 and P2 text, joined by a newline and
                    // then cut to 50 characters. Offline metadata is set only in this branch, when
                    // a cache exists.
                    setText(
                        content.map { (it as? ParagraphPart)?.text }
                            .take(3)
                            .filterNotNull()
                            .joinToString("\n")
                            .take(50)
                    )
                        .setMetadata(Indexable.Metadata.Builder().setWorksOffline(true))
                } ?: this
            }
            .run { article.image.presence()?.let { setImage(it) } ?: this }
        val task = FirebaseAppIndex.getInstance().update(builder.build())
        logTaskResult(task, "addToIndex:${article.id}")
    }

    // Builds a new action on each call, so the actions from onView and onEndView match only
    // through the same title and URL.
    private fun toAction(article: Article) =
        Action.Builder(Action.Builder.VIEW_ACTION)
            .setObject(article.title, buildShareUrl(article))
            .build()

    private fun buildShareUrl(article: Article) =
        "https://news.example/articles/${article.shareCode}?source=app_indexing"

    // Failures are only logged and are never passed on to callers.
    private fun <TResult : Any> logTaskResult(task: Task<TResult>, tag: String) {
        task.addOnSuccessListener(SuccessLogger(tag))
        task.addOnFailureListener(FailureLogger(tag))
    }

}
