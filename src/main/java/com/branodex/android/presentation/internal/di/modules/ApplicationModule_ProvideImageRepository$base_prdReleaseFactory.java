/*
 * Supplies an ImageRepository by resolving an ImageDataRepository through its provider and passing
 * it to the module, with the module's return value null-checked. create() only wraps the
 * constructor, and both just store references.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.ImageDataRepository;
import com.branodex.android.domain.repository.ImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope is recorded as metadata here; this class itself keeps no ImageRepository between get()
 * calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideImageRepository$base_prdReleaseFactory implements Factory<ImageRepository> {
  private final ApplicationModule module;

  private final Provider<ImageDataRepository> repositoryProvider;

  public ApplicationModule_ProvideImageRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<ImageDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ImageRepository get() {
    // Two get() calls mean two provider calls and two module calls.
    return provideImageRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideImageRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<ImageDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideImageRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  /**
   * Rejects a null module result with a NullPointerException from checkNotNullFromProvides, so
   * callers never receive null from this method.
   */
  public static ImageRepository provideImageRepository$base_prdRelease(ApplicationModule instance,
      ImageDataRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageRepository$base_prdRelease(repository));
  }
}
