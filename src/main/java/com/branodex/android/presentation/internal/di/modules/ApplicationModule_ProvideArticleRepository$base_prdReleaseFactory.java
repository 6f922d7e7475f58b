/*
 * Exposes ArticleDataRepository as the domain ArticleRepository type: get() obtains the data
 * repository from its provider and hands it to the module's provide method, whose result must not
 * be null. The factory holds only the module and the provider and builds nothing itself.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.ArticleDataRepository;
import com.branodex.android.domain.repository.ArticleRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideArticleRepository$base_prdReleaseFactory implements Factory<ArticleRepository> {
  private final ApplicationModule module;

  /**
   * Queried afresh each time get() runs; the factory keeps no result of its own.
   */
  private final Provider<ArticleDataRepository> articleDataRepositoryProvider;

  public ApplicationModule_ProvideArticleRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<ArticleDataRepository> articleDataRepositoryProvider) {
    this.module = module;
    this.articleDataRepositoryProvider = articleDataRepositoryProvider;
  }

  @Override
  public ArticleRepository get() {
    // No caching here: two get() calls mean two provider lookups and two module calls.
    return provideArticleRepository$base_prdRelease(module, articleDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideArticleRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<ArticleDataRepository> articleDataRepositoryProvider) {
    return new ApplicationModule_ProvideArticleRepository$base_prdReleaseFactory(module, articleDataRepositoryProvider);
  }

  /**
   * Static so the module can be called with an already obtained repository; a null result throws
   * NullPointerException.
   */
  public static ArticleRepository provideArticleRepository$base_prdRelease(
      ApplicationModule instance, ArticleDataRepository articleDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideArticleRepository$base_prdRelease(articleDataRepository));
  }
}
