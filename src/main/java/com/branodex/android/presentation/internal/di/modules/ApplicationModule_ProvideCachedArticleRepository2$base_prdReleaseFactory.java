/*
 * Exposes CachedArticleDataRepository as the domain CachedArticleRepository by way of the module's
 * provideCachedArticleRepository2 method. get() fetches the data repository from its provider,
 * then the static helper calls the module with it and throws if the result is null. The factory
 * keeps only the module and provider and adds no caching of its own.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.CachedArticleDataRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideCachedArticleRepository2$base_prdReleaseFactory implements Factory<CachedArticleRepository> {
  private final ApplicationModule module;

  /**
   * Looked up at get() time, so construction never touches the data repository.
   */
  private final Provider<CachedArticleDataRepository> cachedArticleDataRepositoryProvider;

  public ApplicationModule_ProvideCachedArticleRepository2$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<CachedArticleDataRepository> cachedArticleDataRepositoryProvider) {
    this.module = module;
    this.cachedArticleDataRepositoryProvider = cachedArticleDataRepositoryProvider;
  }

  @Override
  public CachedArticleRepository get() {
    // Two calls mean two provider lookups and two module calls.
    return provideCachedArticleRepository2$base_prdRelease(module, cachedArticleDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideCachedArticleRepository2$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<CachedArticleDataRepository> cachedArticleDataRepositoryProvider) {
    return new ApplicationModule_ProvideCachedArticleRepository2$base_prdReleaseFactory(module, cachedArticleDataRepositoryProvider);
  }

  /**
   * Static so the module can be called with a repository already obtained; null from the module
   * raises NullPointerException.
   */
  public static CachedArticleRepository provideCachedArticleRepository2$base_prdRelease(
      ApplicationModule instance, CachedArticleDataRepository cachedArticleDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCachedArticleRepository2$base_prdRelease(cachedArticleDataRepository));
  }
}
