package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.TabPreferenceDataRepository;
import com.branodex.android.domain.repository.TabPreferenceRepository;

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
public final class ApplicationModule_ProvideTabPreferenceRepository$base_prdReleaseFactory implements Factory<TabPreferenceRepository> {
  private final ApplicationModule module;

  private final Provider<TabPreferenceDataRepository> tabPreferenceDataRepositoryProvider;

  public ApplicationModule_ProvideTabPreferenceRepository$base_prdReleaseFactory(ApplicationModule module, Provider<TabPreferenceDataRepository> tabPreferenceDataRepositoryProvider) {
    this.module = module;
    this.tabPreferenceDataRepositoryProvider = tabPreferenceDataRepositoryProvider;
  }

  @Override
  public TabPreferenceRepository get() {
    return provideTabPreferenceRepository$base_prdRelease(module, tabPreferenceDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideTabPreferenceRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<TabPreferenceDataRepository> tabPreferenceDataRepositoryProvider) {
    return new ApplicationModule_ProvideTabPreferenceRepository$base_prdReleaseFactory(module, tabPreferenceDataRepositoryProvider);
  }

  public static TabPreferenceRepository provideTabPreferenceRepository$base_prdRelease(ApplicationModule instance, TabPreferenceDataRepository tabPreferenceDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideTabPreferenceRepository$base_prdRelease(tabPreferenceDataRepository));
  }
}
