package com.branodex.android.domain.usecase

import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.RelatedArticleRepository
import com.branodex.android.entity.RelatedArticles
import com.branodex.android.extension.toSuspend
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RelatedArticleUseCaseImpl @Inject constructor(
    private val credentialRepository: CredentialRepository,
    private val relatedArticleRepository: RelatedArticleRepository,
    private val articleRepository: ArticleRepository,
) : RelatedArticleUseCase {

    /**
     * No reply gives no sections. The related articles are put in the article cache, so opening
     * one of them shows it without another request.
     */
    override suspend fun getRelatedArticles(articleId: Long): List<RelatedArticles.Section> =
        withContext(Dispatchers.IO) {
            val authToken = credentialRepository.loadAuthToken().toSuspend()
            val sections = relatedArticleRepository.getRelatedArticles(authToken, articleId)?.sections.orEmpty()
            articleRepository.setCache(sections.flatMap { section -> section.articles.map { it.toArticle() } })
            sections
        }
}
