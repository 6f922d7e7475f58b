/*
 * Creates InterestSurveyPresenter objects for Dagger from an interest-survey repository provider
 * and a Kinesis repository provider. get forwards to the static provideInstance, which resolves
 * both providers and calls the constructor, so each get returns a new presenter. create wraps
 * providers into a factory, and newInterestSurveyPresenter takes repositories that are already
 * resolved.
 */
package com.branodex.android.feature.tutorial.interestsurvey;

import com.branodex.android.domain.repository.InterestSurveyRepository;
import com.branodex.android.domain.repository.KinesisRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestSurveyPresenter_Factory implements Factory<InterestSurveyPresenter> {
  /**
   * Held as providers so the repositories are looked up only when a presenter is built.
   */
  private final Provider<InterestSurveyRepository> interestSurveyRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public InterestSurveyPresenter_Factory(
      Provider<InterestSurveyRepository> interestSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.interestSurveyRepositoryProvider = interestSurveyRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public InterestSurveyPresenter get() {
    // Nothing is cached, so two get calls build two separate presenters.
    return provideInstance(interestSurveyRepositoryProvider, kinesisRepositoryProvider);
  }

  public static InterestSurveyPresenter_Factory create(
      Provider<InterestSurveyRepository> interestSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new InterestSurveyPresenter_Factory(interestSurveyRepositoryProvider, kinesisRepositoryProvider);
  }

  public static InterestSurveyPresenter newInterestSurveyPresenter(
      InterestSurveyRepository interestSurveyRepository, KinesisRepository kinesisRepository) {
    return new InterestSurveyPresenter(interestSurveyRepository, kinesisRepository);
  }

  public static InterestSurveyPresenter provideInstance(
      Provider<InterestSurveyRepository> interestSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    // Resolves the survey repository before the Kinesis repository, matching the constructor's
    // parameter order.
    return new InterestSurveyPresenter(interestSurveyRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
