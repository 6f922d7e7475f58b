/*
 * Binds the ArticleActionRepository interface to whatever ActivityModule makes from an
 * ArticleActionDataRepository. get() fetches the data repository from its provider and passes it
 * to the static articleActionRepository method, which calls the module and rejects a null result.
 * The PerActivity scope is recorded only as metadata, and no result is cached in this class.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.ArticleActionDataRepository;
import com.branodex.android.domain.repository.ArticleActionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ArticleActionRepositoryFactory implements Factory<ArticleActionRepository> {
  private final ActivityModule module;

  private final Provider<ArticleActionDataRepository> articleActionDataRepositoryProvider;

  public ActivityModule_ArticleActionRepositoryFactory(ActivityModule module,
      Provider<ArticleActionDataRepository> articleActionDataRepositoryProvider) {
    this.module = module;
    this.articleActionDataRepositoryProvider = articleActionDataRepositoryProvider;
  }

  @Override
  public ArticleActionRepository get() {
    // The data repository is fetched anew from its provider on every get(), so whether it is
    // shared depends on that provider, not on this factory.
    return articleActionRepository(module, articleActionDataRepositoryProvider.get());
  }

  public static ActivityModule_ArticleActionRepositoryFactory create(ActivityModule module,
      Provider<ArticleActionDataRepository> articleActionDataRepositoryProvider) {
    return new ActivityModule_ArticleActionRepositoryFactory(module, articleActionDataRepositoryProvider);
  }

  /**
   * Proxies {@link ActivityModule#articleActionRepository(ArticleActionDataRepository)}.
   */
  public static ArticleActionRepository articleActionRepository(ActivityModule instance,
      ArticleActionDataRepository articleActionDataRepository) {
    // A null return from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.articleActionRepository(articleActionDataRepository));
  }
}
