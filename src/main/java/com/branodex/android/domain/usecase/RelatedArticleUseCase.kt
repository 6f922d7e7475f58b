package com.branodex.android.domain.usecase

import com.branodex.android.entity.RelatedArticles

interface RelatedArticleUseCase {
    /** The sections of articles related to an article, shown below it. */
    suspend fun getRelatedArticles(articleId: Long): List<RelatedArticles.Section>
}
