package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.PopupsDataRepository;
import com.branodex.android.domain.repository.PopupsRepository;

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
public final class ApplicationModule_ProvidePopupsRepository$base_prdReleaseFactory implements Factory<PopupsRepository> {
  private final ApplicationModule module;

  private final Provider<PopupsDataRepository> popupsDataRepositoryProvider;

  public ApplicationModule_ProvidePopupsRepository$base_prdReleaseFactory(ApplicationModule module, Provider<PopupsDataRepository> popupsDataRepositoryProvider) {
    this.module = module;
    this.popupsDataRepositoryProvider = popupsDataRepositoryProvider;
  }

  @Override
  public PopupsRepository get() {
    return providePopupsRepository$base_prdRelease(module, popupsDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidePopupsRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<PopupsDataRepository> popupsDataRepositoryProvider) {
    return new ApplicationModule_ProvidePopupsRepository$base_prdReleaseFactory(module, popupsDataRepositoryProvider);
  }

  public static PopupsRepository providePopupsRepository$base_prdRelease(ApplicationModule instance, PopupsDataRepository popupsDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePopupsRepository$base_prdRelease(popupsDataRepository));
  }
}
