package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.PlatformLinkDataRepository;
import com.branodex.android.domain.repository.PlatformLinkRepository;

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
public final class ApplicationModule_ProvidePlatformLinkRepository$base_prdReleaseFactory implements Factory<PlatformLinkRepository> {
  private final ApplicationModule module;

  private final Provider<PlatformLinkDataRepository> platformLinkDataRepositoryProvider;

  public ApplicationModule_ProvidePlatformLinkRepository$base_prdReleaseFactory(ApplicationModule module, Provider<PlatformLinkDataRepository> platformLinkDataRepositoryProvider) {
    this.module = module;
    this.platformLinkDataRepositoryProvider = platformLinkDataRepositoryProvider;
  }

  @Override
  public PlatformLinkRepository get() {
    return providePlatformLinkRepository$base_prdRelease(module, platformLinkDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidePlatformLinkRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<PlatformLinkDataRepository> platformLinkDataRepositoryProvider) {
    return new ApplicationModule_ProvidePlatformLinkRepository$base_prdReleaseFactory(module, platformLinkDataRepositoryProvider);
  }

  public static PlatformLinkRepository providePlatformLinkRepository$base_prdRelease(ApplicationModule instance, PlatformLinkDataRepository platformLinkDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePlatformLinkRepository$base_prdRelease(platformLinkDataRepository));
  }
}
