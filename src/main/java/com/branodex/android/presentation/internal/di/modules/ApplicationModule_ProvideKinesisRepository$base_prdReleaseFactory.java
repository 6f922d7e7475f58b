/*
 * Hands out a KinesisRepository by passing a KinesisDataRepository, taken from its provider, to
 * the module and null-checking the result. All resolution happens in get(), on every call.
 * Construction and create() do no work beyond storing references.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.KinesisDataRepository;
import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is metadata only; this class does not collapse repeat get() calls to one
 * instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideKinesisRepository$base_prdReleaseFactory implements Factory<KinesisRepository> {
  private final ApplicationModule module;

  private final Provider<KinesisDataRepository> repositoryProvider;

  public ApplicationModule_ProvideKinesisRepository$base_prdReleaseFactory(
      ApplicationModule module,
      Provider<KinesisDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KinesisRepository get() {
    return provideKinesisRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideKinesisRepository$base_prdReleaseFactory create(
      ApplicationModule module,
      Provider<KinesisDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideKinesisRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  /**
   * Can be called directly with a module and a ready data repository. A null module result throws
   * NullPointerException via checkNotNullFromProvides.
   */
  public static KinesisRepository provideKinesisRepository$base_prdRelease(
      ApplicationModule instance, KinesisDataRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideKinesisRepository$base_prdRelease(repository));
  }
}
