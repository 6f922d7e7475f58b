/*
 * Dagger factory that produces ArticleAiCommentFeedBackUseCaseImpl from one provider of
 * ArticleAiCommentFeedBackRepository. get pulls the repository from the stored provider and passes
 * it to newInstance; create and the constructor are equivalent ways to build the factory.
 */
package com.branodex.android.domain.usecase;

import com.branodex.android.domain.repository.ArticleAiCommentFeedBackRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleAiCommentFeedBackUseCaseImpl_Factory implements Factory<ArticleAiCommentFeedBackUseCaseImpl> {
  private final Provider<ArticleAiCommentFeedBackRepository> articleAiCommentFeedBackRepositoryProvider;

  public ArticleAiCommentFeedBackUseCaseImpl_Factory(
      Provider<ArticleAiCommentFeedBackRepository> articleAiCommentFeedBackRepositoryProvider) {
    this.articleAiCommentFeedBackRepositoryProvider = articleAiCommentFeedBackRepositoryProvider;
  }

  @Override
  public ArticleAiCommentFeedBackUseCaseImpl get() {
    // Nothing is cached: every call builds a new use case, and whether the repository is shared
    // depends on the provider passed in.
    return newInstance(articleAiCommentFeedBackRepositoryProvider.get());
  }

  public static ArticleAiCommentFeedBackUseCaseImpl_Factory create(
      Provider<ArticleAiCommentFeedBackRepository> articleAiCommentFeedBackRepositoryProvider) {
    return new ArticleAiCommentFeedBackUseCaseImpl_Factory(articleAiCommentFeedBackRepositoryProvider);
  }

  /**
   * Takes a ready repository, so it builds the use case without touching any provider.
   */
  public static ArticleAiCommentFeedBackUseCaseImpl newInstance(
      ArticleAiCommentFeedBackRepository articleAiCommentFeedBackRepository) {
    return new ArticleAiCommentFeedBackUseCaseImpl(articleAiCommentFeedBackRepository);
  }
}
