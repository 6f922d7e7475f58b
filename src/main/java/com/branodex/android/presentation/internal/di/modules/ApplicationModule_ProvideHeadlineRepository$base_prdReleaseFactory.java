/*
 * Provides a HeadlineRepository. get() takes a HeadlineDataRepository from its provider, hands it
 * to the module, and returns the module's result once it passes a null check. Nothing is cached,
 * so each get() repeats the lookup and the module call.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.HeadlineDataRepository;
import com.branodex.android.domain.repository.HeadlineRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideHeadlineRepository$base_prdReleaseFactory implements Factory<HeadlineRepository> {
  /**
   * A null module is not caught at construction; it fails only when get() runs.
   */
  private final ApplicationModule module;

  private final Provider<HeadlineDataRepository> repositoryProvider;

  public ApplicationModule_ProvideHeadlineRepository$base_prdReleaseFactory(ApplicationModule module,
      Provider<HeadlineDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HeadlineRepository get() {
    return provideHeadlineRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideHeadlineRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<HeadlineDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideHeadlineRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  /**
   * Static form of the provision. A null from the module throws NullPointerException instead of
   * being returned.
   */
  public static HeadlineRepository provideHeadlineRepository$base_prdRelease(
      ApplicationModule instance, HeadlineDataRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeadlineRepository$base_prdRelease(repository));
  }
}
