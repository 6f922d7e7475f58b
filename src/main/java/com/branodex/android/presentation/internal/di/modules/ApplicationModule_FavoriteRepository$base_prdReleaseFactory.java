/*
 * Binds FavoriteRepository to the object ApplicationModule returns when given a
 * FavoriteRepositoryImpl, under a Singleton scope recorded as metadata. get() fetches the
 * implementation from its provider and hands it to the static favoriteRepository$base_prdRelease
 * method, which calls the module and throws on null. Nothing is cached in the factory, so repeated
 * get() calls repeat both the provider lookup and the module call.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.FavoriteRepositoryImpl;
import com.branodex.android.domain.repository.FavoriteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_FavoriteRepository$base_prdReleaseFactory implements Factory<FavoriteRepository> {
  private final ApplicationModule module;

  private final Provider<FavoriteRepositoryImpl> favoriteRepositoryImplProvider;

  public ApplicationModule_FavoriteRepository$base_prdReleaseFactory(ApplicationModule module,
      Provider<FavoriteRepositoryImpl> favoriteRepositoryImplProvider) {
    this.module = module;
    this.favoriteRepositoryImplProvider = favoriteRepositoryImplProvider;
  }

  @Override
  public FavoriteRepository get() {
    // The implementation is resolved before the module runs, so any failure in building it
    // surfaces here and the module is skipped.
    return favoriteRepository$base_prdRelease(module, favoriteRepositoryImplProvider.get());
  }

  public static ApplicationModule_FavoriteRepository$base_prdReleaseFactory create(ApplicationModule module,
      Provider<FavoriteRepositoryImpl> favoriteRepositoryImplProvider) {
    return new ApplicationModule_FavoriteRepository$base_prdReleaseFactory(module, favoriteRepositoryImplProvider);
  }

  /**
   * Proxies {@link ApplicationModule#favoriteRepository$base_prdRelease(FavoriteRepositoryImpl)}.
   */
  public static FavoriteRepository favoriteRepository$base_prdRelease(ApplicationModule instance,
      FavoriteRepositoryImpl favoriteRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(instance.favoriteRepository$base_prdRelease(favoriteRepositoryImpl));
  }
}
