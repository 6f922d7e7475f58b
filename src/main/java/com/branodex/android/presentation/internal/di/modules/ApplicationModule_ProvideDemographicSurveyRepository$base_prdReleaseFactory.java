package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.DemographicSurveyDataRepository;
import com.branodex.android.domain.repository.DemographicSurveyRepository;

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
public final class ApplicationModule_ProvideDemographicSurveyRepository$base_prdReleaseFactory implements Factory<DemographicSurveyRepository> {
  private final ApplicationModule module;

  private final Provider<DemographicSurveyDataRepository> demographicSurveyDataRepositoryProvider;

  public ApplicationModule_ProvideDemographicSurveyRepository$base_prdReleaseFactory(ApplicationModule module, Provider<DemographicSurveyDataRepository> demographicSurveyDataRepositoryProvider) {
    this.module = module;
    this.demographicSurveyDataRepositoryProvider = demographicSurveyDataRepositoryProvider;
  }

  @Override
  public DemographicSurveyRepository get() {
    return provideDemographicSurveyRepository$base_prdRelease(module, demographicSurveyDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideDemographicSurveyRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<DemographicSurveyDataRepository> demographicSurveyDataRepositoryProvider) {
    return new ApplicationModule_ProvideDemographicSurveyRepository$base_prdReleaseFactory(module, demographicSurveyDataRepositoryProvider);
  }

  public static DemographicSurveyRepository provideDemographicSurveyRepository$base_prdRelease(ApplicationModule instance, DemographicSurveyDataRepository demographicSurveyDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDemographicSurveyRepository$base_prdRelease(demographicSurveyDataRepository));
  }
}
