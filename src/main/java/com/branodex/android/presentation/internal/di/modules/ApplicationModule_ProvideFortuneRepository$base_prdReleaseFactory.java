/*
 * Supplies a FortuneRepository by obtaining a FortuneDataRepository from its provider, passing it
 * to the module, and rejecting a null result before return. The constructor and create() resolve
 * nothing; all work happens inside get(), on every call.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.FortuneDataRepository;
import com.branodex.android.domain.repository.FortuneRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideFortuneRepository$base_prdReleaseFactory implements Factory<FortuneRepository> {
  private final ApplicationModule module;

  /**
   * Fetched inside get() rather than at construction, so a dependency that is not yet ready only
   * matters once get() is called.
   */
  private final Provider<FortuneDataRepository> repositoryProvider;

  public ApplicationModule_ProvideFortuneRepository$base_prdReleaseFactory(ApplicationModule module,
      Provider<FortuneDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FortuneRepository get() {
    return provideFortuneRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideFortuneRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<FortuneDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideFortuneRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  /**
   * Throws NullPointerException, via checkNotNullFromProvides, if the module hands back null.
   */
  public static FortuneRepository provideFortuneRepository$base_prdRelease(
      ApplicationModule instance, FortuneDataRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFortuneRepository$base_prdRelease(repository));
  }
}
