/*
 * Builds AgePresenter instances by combining a CoroutineScope supplied by the caller with two
 * repositories taken from Providers. The static create only stores the providers. Each get call
 * asks both providers for a value and passes everything to newInstance, which runs the presenter's
 * constructor. The class implements no Factory interface, so Factory_Impl reaches it and supplies
 * the scope.
 */
package com.branodex.android.feature.tutorial_new.view.age;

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
    "rawtypes"
})
public final class AgePresenter_Factory {
  // Queried again on every get call, so whether presenters share one repository depends on what
  // this provider returns.
  private final Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AgePresenter_Factory(
      Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.demographicSurveyRepositoryProvider = demographicSurveyRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static AgePresenter_Factory create(
      Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AgePresenter_Factory(demographicSurveyRepositoryProvider, kinesisRepositoryProvider);
  }

  // Parameter order is scope, survey repository, then Kinesis repository; callers that already
  // hold the dependencies can call this without any providers.
  public static AgePresenter newInstance(CoroutineScope coroutineScope,
      DemographicSurveyRepository demographicSurveyRepository,
      KinesisRepository kinesisRepository) {
    return new AgePresenter(coroutineScope, demographicSurveyRepository, kinesisRepository);
  }

  // The scope is a call argument because the providers cannot supply it; a new presenter is built
  // on every call.
  public AgePresenter get(CoroutineScope coroutineScope) {
    return newInstance(coroutineScope, demographicSurveyRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
