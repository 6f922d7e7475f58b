/*
 * Dagger factory producing CategoryRepository. get() delegates to provideInstance, which fetches a
 * CategoryDataRepository from repositoryProvider and passes it to
 * ApplicationModule.provideCategoryRepository$base_prdRelease. No value is held between calls, so
 * each get() repeats the provider lookup and the module call.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.CategoryDataRepository;
import com.branodex.android.domain.repository.CategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCategoryRepository$base_prdReleaseFactory implements Factory<CategoryRepository> {
  private final ApplicationModule module;

  private final Provider<CategoryDataRepository> repositoryProvider;

  public ApplicationModule_ProvideCategoryRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<CategoryDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoryRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static CategoryRepository provideInstance(ApplicationModule module, Provider<CategoryDataRepository> repositoryProvider) {
    return proxyProvideCategoryRepository$base_prdRelease(module, repositoryProvider.get());
  }

  /**
   * Static creator equivalent to the public constructor: it stores the module and provider without
   * calling either.
   */
  public static ApplicationModule_ProvideCategoryRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<CategoryDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideCategoryRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  public static CategoryRepository proxyProvideCategoryRepository$base_prdRelease(
      ApplicationModule instance, CategoryDataRepository repository) {
    // A null return from the module method fails here through checkNotNull, with the message
    // shown, rather than reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideCategoryRepository$base_prdRelease(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
