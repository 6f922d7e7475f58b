/*
 * Produces a LaunchRepository from a LaunchDataRepository. get() asks the provider for the data
 * repository, passes it to the module, and returns the module's result after a null check. Each
 * call repeats both steps, since no instance is stored here.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.LaunchDataRepository;
import com.branodex.android.domain.repository.LaunchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideLaunchRepository$base_prdReleaseFactory implements Factory<LaunchRepository> {
  private final ApplicationModule module;

  /**
   * Fetched lazily in get(). A null provider is not caught at construction and fails on the first
   * get().
   */
  private final Provider<LaunchDataRepository> repositoryProvider;

  public ApplicationModule_ProvideLaunchRepository$base_prdReleaseFactory(ApplicationModule module,
      Provider<LaunchDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LaunchRepository get() {
    return provideLaunchRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideLaunchRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<LaunchDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideLaunchRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  /**
   * A null result from the module raises NullPointerException from checkNotNullFromProvides rather
   * than being returned.
   */
  public static LaunchRepository provideLaunchRepository$base_prdRelease(ApplicationModule instance,
      LaunchDataRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideLaunchRepository$base_prdRelease(repository));
  }
}
