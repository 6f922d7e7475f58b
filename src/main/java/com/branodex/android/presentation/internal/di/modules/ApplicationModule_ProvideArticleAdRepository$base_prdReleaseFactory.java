/*
 * Despite the ArticleAd name, the type supplied is LegacyArticleAdRepository. ApplicationModule
 * builds it from a LegacyArticleAdDataRepository drawn from a provider. get() resolves that
 * dependency and forwards it with the stored module to the static provide method, which refuses a
 * null result.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.LegacyArticleAdDataRepository;
import com.branodex.android.domain.repository.LegacyArticleAdRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideArticleAdRepository$base_prdReleaseFactory implements Factory<LegacyArticleAdRepository> {
  private final ApplicationModule module;

  // Only a Provider is kept, so the data repository is not requested until get() runs.
  private final Provider<LegacyArticleAdDataRepository> legacyArticleAdDataRepositoryProvider;

  public ApplicationModule_ProvideArticleAdRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<LegacyArticleAdDataRepository> legacyArticleAdDataRepositoryProvider) {
    this.module = module;
    this.legacyArticleAdDataRepositoryProvider = legacyArticleAdDataRepositoryProvider;
  }

  @Override
  public LegacyArticleAdRepository get() {
    // Each call asks the provider and the module again; no instance is retained in this class.
    // Because the provider call comes first, a provider failure stops the module from running.
    return provideArticleAdRepository$base_prdRelease(module, legacyArticleAdDataRepositoryProvider.get());
  }

  // Equivalent to the constructor, and equally unchecked: a null argument fails later, inside
  // get().
  public static ApplicationModule_ProvideArticleAdRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<LegacyArticleAdDataRepository> legacyArticleAdDataRepositoryProvider) {
    return new ApplicationModule_ProvideArticleAdRepository$base_prdReleaseFactory(module, legacyArticleAdDataRepositoryProvider);
  }

  public static LegacyArticleAdRepository provideArticleAdRepository$base_prdRelease(
      ApplicationModule instance, LegacyArticleAdDataRepository legacyArticleAdDataRepository) {
    // A null return from the module is turned into a NullPointerException instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideArticleAdRepository$base_prdRelease(legacyArticleAdDataRepository));
  }
}
