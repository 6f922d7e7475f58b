/*
 * Dagger factory that builds an ArticleAiCommentFeedBackDataRepository around an
 * ArticleAiCommentFeedBackDao. No scope is recorded, so every get() creates a new repository. Any
 * sharing of the DAO between repositories depends on how its provider is scoped.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.database.dao.ArticleAiCommentFeedBackDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleAiCommentFeedBackDataRepository_Factory implements Factory<ArticleAiCommentFeedBackDataRepository> {
  private final Provider<ArticleAiCommentFeedBackDao> articleAiCommentFeedBackDaoProvider;

  public ArticleAiCommentFeedBackDataRepository_Factory(
      Provider<ArticleAiCommentFeedBackDao> articleAiCommentFeedBackDaoProvider) {
    this.articleAiCommentFeedBackDaoProvider = articleAiCommentFeedBackDaoProvider;
  }

  @Override
  public ArticleAiCommentFeedBackDataRepository get() {
    // The DAO is obtained from its provider on each get() and passed straight to newInstance(). A
    // provider that throws here prevents the repository from being built, and the exception
    // propagates to the caller.
    return newInstance(articleAiCommentFeedBackDaoProvider.get());
  }

  public static ArticleAiCommentFeedBackDataRepository_Factory create(
      Provider<ArticleAiCommentFeedBackDao> articleAiCommentFeedBackDaoProvider) {
    return new ArticleAiCommentFeedBackDataRepository_Factory(articleAiCommentFeedBackDaoProvider);
  }

  public static ArticleAiCommentFeedBackDataRepository newInstance(
      ArticleAiCommentFeedBackDao articleAiCommentFeedBackDao) {
    return new ArticleAiCommentFeedBackDataRepository(articleAiCommentFeedBackDao);
  }
}
