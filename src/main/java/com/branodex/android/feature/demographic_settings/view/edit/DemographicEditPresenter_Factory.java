/*
 * Creates DemographicEditPresenter objects by combining a caller-supplied CoroutineScope with two
 * repositories taken from providers. The providers are stored when create builds the factory. Each
 * get(scope) call fetches both repositories and passes everything to newInstance, which runs the
 * presenter constructor. Factory_Impl sits in front, so callers only supply the scope.
 */
package com.branodex.android.feature.demographic_settings.view.edit;

import com.branodex.android.domain.repository.DemographicSurveyRepository;
import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DemographicEditPresenter_Factory {
  private final Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  // No null checks here; a null provider only fails, with NullPointerException, when get(scope)
  // calls it.
  public DemographicEditPresenter_Factory(
      Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.demographicSurveyRepositoryProvider = demographicSurveyRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static DemographicEditPresenter_Factory create(
      Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new DemographicEditPresenter_Factory(demographicSurveyRepositoryProvider, kinesisRepositoryProvider);
  }

  // Builds a presenter from explicit arguments without touching the providers; the argument order
  // matches the presenter constructor.
  public static DemographicEditPresenter newInstance(CoroutineScope scope,
      DemographicSurveyRepository demographicSurveyRepository,
      KinesisRepository kinesisRepository) {
    return new DemographicEditPresenter(scope, demographicSurveyRepository, kinesisRepository);
  }

  // Each call asks both providers again and builds a new presenter; nothing is cached here.
  public DemographicEditPresenter get(CoroutineScope scope) {
    return newInstance(scope, demographicSurveyRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
