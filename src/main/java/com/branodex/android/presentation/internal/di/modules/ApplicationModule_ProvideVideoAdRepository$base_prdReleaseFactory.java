/*
 * Builds the VideoAdRepository binding by passing a VideoAdDataRepository, fetched from its
 * provider, into ApplicationModule's provide method and returning the result. Instances come from
 * create(). get() then resolves the data repository on each call and routes through the static
 * helper, which adds the null check.
 */
package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.VideoAdDataRepository;
import com.branodex.android.domain.repository.VideoAdRepository;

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
public final class ApplicationModule_ProvideVideoAdRepository$base_prdReleaseFactory implements Factory<VideoAdRepository> {
  private final ApplicationModule module;

  // Held as a provider so the data repository is only requested when get() runs, not when this
  // factory is built.
  private final Provider<VideoAdDataRepository> repositoryProvider;

  public ApplicationModule_ProvideVideoAdRepository$base_prdReleaseFactory(
      ApplicationModule module, Provider<VideoAdDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoAdRepository get() {
    return provideVideoAdRepository$base_prdRelease(module, repositoryProvider.get());
  }

  public static ApplicationModule_ProvideVideoAdRepository$base_prdReleaseFactory create(
      ApplicationModule module, Provider<VideoAdDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideVideoAdRepository$base_prdReleaseFactory(module, repositoryProvider);
  }

  public static VideoAdRepository provideVideoAdRepository$base_prdRelease(ApplicationModule instance,
      VideoAdDataRepository repository) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null VideoAdRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoAdRepository$base_prdRelease(repository));
  }
}
