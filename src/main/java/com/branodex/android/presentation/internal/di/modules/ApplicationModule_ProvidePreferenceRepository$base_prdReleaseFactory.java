package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.PreferenceDataRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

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
public final class ApplicationModule_ProvidePreferenceRepository$base_prdReleaseFactory implements Factory<PreferenceRepository> {
  private final ApplicationModule module;

  private final Provider<PreferenceDataRepository> preferenceDataRepositoryProvider;

  public ApplicationModule_ProvidePreferenceRepository$base_prdReleaseFactory(ApplicationModule module, Provider<PreferenceDataRepository> preferenceDataRepositoryProvider) {
    this.module = module;
    this.preferenceDataRepositoryProvider = preferenceDataRepositoryProvider;
  }

  @Override
  public PreferenceRepository get() {
    return providePreferenceRepository$base_prdRelease(module, preferenceDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidePreferenceRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<PreferenceDataRepository> preferenceDataRepositoryProvider) {
    return new ApplicationModule_ProvidePreferenceRepository$base_prdReleaseFactory(module, preferenceDataRepositoryProvider);
  }

  public static PreferenceRepository providePreferenceRepository$base_prdRelease(ApplicationModule instance, PreferenceDataRepository preferenceDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceRepository$base_prdRelease(preferenceDataRepository));
  }
}
