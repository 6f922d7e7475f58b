/*
 * Builds DemographicSurveyPresenter objects for Dagger from three repository providers: survey,
 * credential and Kinesis. get delegates to the static provideInstance, which resolves each
 * provider and calls the presenter constructor, so every get yields a new presenter. The static
 * create wraps the providers into a factory. newDemographicSurveyPresenter serves callers that
 * already hold resolved repositories.
 */
package com.branodex.android.feature.tutorial.demographicsurvey;

import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.DemographicSurveyRepository;
import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DemographicSurveyPresenter_Factory implements Factory<DemographicSurveyPresenter> {
  /**
   * The providers are stored unresolved and read only when get runs, so creating the factory
   * builds no repository.
   */
  private final Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider;

  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public DemographicSurveyPresenter_Factory(
      Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.demographicSurveyRepositoryProvider = demographicSurveyRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public DemographicSurveyPresenter get() {
    return provideInstance(demographicSurveyRepositoryProvider, credentialRepositoryProvider, kinesisRepositoryProvider);
  }

  public static DemographicSurveyPresenter_Factory create(
      Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new DemographicSurveyPresenter_Factory(demographicSurveyRepositoryProvider, credentialRepositoryProvider, kinesisRepositoryProvider);
  }

  public static DemographicSurveyPresenter newDemographicSurveyPresenter(
      DemographicSurveyRepository demographicSurveyRepository,
      CredentialRepository credentialRepository, KinesisRepository kinesisRepository) {
    // Uses the same constructor and argument order as provideInstance; keep both in step if the
    // presenter's constructor changes.
    return new DemographicSurveyPresenter(demographicSurveyRepository, credentialRepository, kinesisRepository);
  }

  public static DemographicSurveyPresenter provideInstance(
      Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    // Providers are resolved left to right (survey, then credential, then Kinesis), matching the
    // constructor's parameter order.
    return new DemographicSurveyPresenter(demographicSurveyRepositoryProvider.get(), credentialRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
