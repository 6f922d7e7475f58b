/*
 * Declares article sharing to several targets, plus clipping. Share calls return nothing, while
 * clip and unClip return Completables that signal success or error.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.AiComment

import rx.Completable

interface ArticleActionRepository {
    /**
     * Every optional argument defaults to null, so a call can pass only articleId.
     */
    fun share(
        articleId: Long,
        imageUrl: String? = null,
        specialShareUrl: String? = null,
        specialString: String? = null,
    )
    fun shareInLine(
        articleId: Long,
        imageUrl: String? = null,
        specialShareUrl: String? = null,
    )
    fun shareInFacebook(
        articleId: Long, imageUrl: String? = null, specialShareUrl: String? = null)
    /**
     * The Twitter share takes no image URL.
     */
    fun shareInTwitter(
        articleId: Long,
        specialShareUrl: String? = null,
    )
    fun shareAiCommentInX(articleId: Long, aiComment: AiComment)
    fun clip(articleId: Long): Completable
    fun unClip(articleId: Long): Completable
}
