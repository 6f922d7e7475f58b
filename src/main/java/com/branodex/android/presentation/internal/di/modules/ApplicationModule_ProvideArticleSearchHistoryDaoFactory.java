/*
 * Supplies an ArticleAiCommentFeedBackDao through the module's provideArticleSearchHistoryDao
 * method, which takes no arguments, so the factory needs only the module.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.database.dao.ArticleAiCommentFeedBackDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideArticleSearchHistoryDaoFactory implements Factory<ArticleAiCommentFeedBackDao> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideArticleSearchHistoryDaoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ArticleAiCommentFeedBackDao get() {
    // Each call goes back to the module; any reuse of one instance is up to the module or the
    // caller.
    return provideArticleSearchHistoryDao(module);
  }

  public static ApplicationModule_ProvideArticleSearchHistoryDaoFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideArticleSearchHistoryDaoFactory(module);
  }

  /**
   * A null from the module throws NullPointerException here.
   */
  public static ArticleAiCommentFeedBackDao provideArticleSearchHistoryDao(
      ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideArticleSearchHistoryDao());
  }
}
