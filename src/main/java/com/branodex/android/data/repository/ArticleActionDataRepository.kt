/*
 * Turns article actions into side effects: clipping or unclipping an article as a favorite, and
 * sharing it through the system chooser, LINE, Twitter, Facebook or X. Each share method first
 * loads the article through fetchArticle, whose callback runs on the main thread. It then picks a
 * URL, either one passed by the caller or the article's shareUrl, and in most paths tags it with
 * an "s" query parameter via addQueryParameter. When an image URL is given to share or
 * shareInLine, downloadImage turns the downloaded file into a content URI before the intent is
 * built. Load errors are logged, and a failed image download also shows a toast.
 */
package com.branodex.android.data.repository

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.branodex.android.domain.repository.ArticleActionRepository
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.FavoriteRepository
import com.branodex.android.domain.repository.ImageRepository
import com.branodex.android.entity.AiComment
import com.branodex.android.entity.Article
import com.branodex.android.entity.ContentList
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.util.LINESendUtil
import com.branodex.android.util.ShareUtil

import java.net.URLEncoder

import javax.inject.Inject

import rx.Completable

import timber.log.Timber

/**
 * Every share path starts activities from the injected activity, so it must still be alive when
 * the asynchronous article load or image download completes.
 */
class ArticleActionDataRepository @Inject constructor(
    val activity: AppCompatActivity,
    val articleRepository: ArticleRepository,
    val favoriteRepository: FavoriteRepository,
    val credentialRepository: CredentialRepository,
    val imageRepository: ImageRepository,
) : ArticleActionRepository {

    companion object {}

    /**
     * The returned Completable is passed back to the caller, who subscribes to it and handles
     * success or failure. The article id is stored as a string key under the Article content type.
     */
    override fun clip(articleId: Long): Completable {
        return favoriteRepository.putFavorite(ContentList.Content.Type.Article, articleId.toString())
            .subscribeOnIoThread()
    }

    /**
     * The caller's url and title take priority over the article's own. Only the URL is tagged,
     * here with "s" = "s".
     */
    override fun share(articleId: Long, imageUrl: String?, url: String?, title: String?) {
        fetchArticle(articleId) { article ->
            val articleUrl = url ?: article.shareUrl()
            val trackingUrl = articleUrl.addQueryParameter("s" to "s")
            if (imageUrl == null) {
                val intent = ShareUtil.buildShareIntent(title ?: article.title, trackingUrl)
                activity.startActivity(Intent.createChooser(intent, " 共有先を選択"))
            } else {
                // With an image, the shared text is the tagged URL, the stream is the downloaded
                // JPEG's content URI, and the title extra is always the article title. The read
                // grant lets the chosen app open that URI.
                downloadImage(imageUrl) { uri ->
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_TITLE, article.title)
                        putExtra(Intent.EXTRA_TEXT, trackingUrl)
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        type = "image/jpeg"
                    }
                    activity.startActivity(Intent.createChooser(intent, "共有先を選択"))
                }
            }
        }
    }

    /**
     * This reverses clip. It uses the same type and key, so it removes the entry that clip added.
     */
    override fun unClip(articleId: Long): Completable {
        return favoriteRepository.removeFavorite(ContentList.Content.Type.Article, articleId.toString())
            .subscribeOnIoThread()
    }

    /**
     * Without an image, sending is left to LINESendUtil. With an image, the intent names LINE's
     * chat-select activity directly. If LINE is absent, that start throws, and the catch turns the
     * error into a toast.
     */
    override fun shareInLine(articleId: Long, imageUrl: String?, url: String?) {
        fetchArticle(articleId) { article ->
            val articleUrl = url ?: article.shareUrl()
            val trackingUrl = articleUrl.addQueryParameter("s" to "l")
            if (imageUrl == null) {
                LINESendUtil.send(activity, article.title, trackingUrl, false)
            } else {
                downloadImage(imageUrl) { uri ->
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        setClassName(
                            "jp.naver.line.android",
                            "jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity",
                        )
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        type = "image/jpeg"
                    }
                    try {
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, "LINEがインストールされていません", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * The text is the article title plus the URL tagged with "s" = "t". It is URL-encoded so that
     * spaces and Japanese characters survive as the text parameter of the web tweet intent.
     */
    override fun shareInTwitter(articleId: Long, url: String?) {
        fetchArticle(articleId) { article ->
            val articleUrl = url ?: article.shareUrl()
            val trackingUrl = articleUrl.addQueryParameter("s" to "t")
            val hasTrackingUrl = trackingUrl.isNotBlank()
            val text = if (hasTrackingUrl) {
                article.title + " " + articleUrl.addQueryParameter("s" to "t")
            } else {
                article.title
            }
            val encodeText = URLEncoder.encode(text, "UTF-8")

            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                data = Uri.parse("https://twitter.com/intent/tweet?text=$encodeText")
            }
            activity.startActivity(intent)
        }
    }

    /**
     * A caller-supplied specialShareUrl is used exactly as given. Only the fallback shareUrl is
     * tagged with "s" = "f".
     */
    override fun shareInFacebook(articleId: Long, imageUrl: String?, specialShareUrl: String?) {
        fetchArticle(articleId) { article ->
            val url = specialShareUrl ?:
            article.shareUrl().addQueryParameter("s" to "f")

            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
                putExtra(Intent.EXTRA_STREAM, Uri.parse(url))
            }.also { intent ->
                // いったん共有できるアプリ情報を取得する
                val resInfo = activity.packageManager.queryIntentActivities(intent, 0)
                // 対象アプリが存在したら始める
                resInfo
                    .filter { resolveInfo -> resolveInfo.activityInfo.packageName.contains("com.facebook.katana") }
                    .map { namedIntent ->
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, url)
                            putExtra(Intent.EXTRA_STREAM, Uri.parse(url))
                            addCategory(Intent.CATEGORY_LAUNCHER)
                            // The explicit component points at the first matching Facebook
                            // activity. If no activity matches, firstOrNull yields null and the
                            // browser sharer page is opened instead.
                            component = ComponentName(
                                namedIntent.activityInfo.applicationInfo.packageName,
                                namedIntent.activityInfo.name,
                            )
                        }
                    }
                    .firstOrNull()
                    .also { targetedIntent ->
                        // アプリがなければブラウザのシェア画面を開く
                        activity.startActivity(
                            targetedIntent
                                ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=${url}")),
                        )
                    }
            }
        }
    }

    /**
     * The text always ends with a hashtag and the article URL tagged with "s" = "t".
     */
    override fun shareAiCommentInX(articleId: Long, aiComment: AiComment) {
        fetchArticle(articleId) { article ->
            val articleUrl = article.shareUrl().addQueryParameter("s" to "t")
            // Line breaks are stripped first, so the length check counts only the remaining
            // characters.
            val comment = aiComment.comment.replace("\n", "").replace("\r", "")
            // For example, a 150-character comment is cut to its first 100 characters, followed by
            // the "continued" suffix, the hashtag and the URL. An 80-character comment is kept
            // whole, with the hashtag and URL added after a space.
            val postText = if (comment.length > 100) comment.take(100) + "...続きはリンク先で #BranodexAIComment $articleUrl" else comment + " #BranodexAIComment $articleUrl"
            val encodeText = URLEncoder.encode(postText, "UTF-8")

            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                data = Uri.parse("https://x.com/intent/tweet?text=$encodeText")
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Loads on the IO thread and delivers on the main thread, so callbacks can start activities.
     * On error the failure is only logged, and the callback never runs, so no share UI appears.
     */
    private fun fetchArticle(articleId: Long, callback: (Article) -> Unit) {
        articleRepository.articleById(articleId)
            .subscribeOnIoThread()
            .observeOnMainThread()
            .subscribe(callback) { Timber.e(it, it.message) }
    }

    /**
     * Delivers on the main thread. FileProvider.getUriForFile throws IllegalArgumentException for
     * a file outside the provider's configured paths. The authority is the app package name plus
     * ".fileprovider".
     */
    private fun downloadImage(imageUrl: String, callback: (Uri) -> Unit) {
        imageRepository.download(imageUrl)
            .observeOnMainThread()
            .subscribe(
                {
                    val contentUri = FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".fileprovider",
                        it,
                    )
                    callback(contentUri)
                },
                {
                    Timber.e(it, it.message)
                    Toast.makeText(activity, "画像の読み込みに失敗しました", Toast.LENGTH_SHORT).show()
                },
            )
    }

    /**
     * Appends an encoded key=value pair to the query string. For example, a URL ending in /a
     * becomes /a?s=t, and one ending in ?p=1 becomes ?p=1&s=t. An existing s parameter is not
     * replaced, so the key can end up appearing twice.
     */
    fun String.addQueryParameter(keyValue: Pair<String, String>): String =
        Uri.parse(this)
            .buildUpon()
            .appendQueryParameter(
                keyValue.first,
                keyValue.second,
            ).build()
            .toString()
}
