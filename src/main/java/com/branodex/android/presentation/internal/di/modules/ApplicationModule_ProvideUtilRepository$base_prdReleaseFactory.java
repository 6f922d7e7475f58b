/*
 * Supplies the UtilRepository binding by passing a UtilDataRepository into ApplicationModule's
 * provide method and returning its result. The data repository is drawn from its provider only
 * when get() runs, not at construction. get() and any direct caller both go through the static
 * helper, which makes the module call and rejects a null result.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.UtilDataRepository;
import com.branodex.android.domain.repository.UtilRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here as metadata; this class keeps no instance, so each
 * get() call reaches the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideUtilRepository$base_prdReleaseFactory implements Factory<UtilRepository> {
  private final ApplicationModule module;

  private final Provider<UtilDataRepository> repositoryProvider;

  public ApplicationModule_ProvideUtilRepository$base_prdReleaseFactory(ApplicationModule module,
      Provider<UtilDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UtilRepository get() {
    return provideUtilRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideUtilRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<UtilDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideUtilRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  public static UtilRepository provideUtilRepository$base_prdRelease(ApplicationModule instance,
      UtilDataRepository repository) {
    // A null return from the module method throws here instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideUtilRepository$base_prdRelease(repository));
  }
}
