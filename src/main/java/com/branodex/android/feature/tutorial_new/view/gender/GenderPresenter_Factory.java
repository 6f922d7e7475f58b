/*
 * Builds GenderPresenter instances from a CoroutineScope and a Gender supplied by the caller plus
 * two repositories from Providers. create only stores the providers. get fetches a value from each
 * provider on every call and forwards all four values to newInstance, which runs the constructor.
 * Without a Factory interface, it is reached through Factory_Impl, which supplies the runtime
 * arguments.
 */
package com.branodex.android.feature.tutorial_new.view.gender;

import com.branodex.android.domain.repository.DemographicSurveyRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.entity.Gender;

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
public final class GenderPresenter_Factory {
  // Asked again on each get call; whether presenters share a repository depends on this provider.
  private final Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public GenderPresenter_Factory(
      Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.demographicSurveyRepositoryProvider = demographicSurveyRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static GenderPresenter_Factory create(
      Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new GenderPresenter_Factory(demographicSurveyRepositoryProvider, kinesisRepositoryProvider);
  }

  // Constructor order is scope, gender, survey repository, then Kinesis repository; it can be
  // called directly when all four values are already held.
  public static GenderPresenter newInstance(CoroutineScope coroutineScope, Gender gender,
      DemographicSurveyRepository demographicSurveyRepository,
      KinesisRepository kinesisRepository) {
    return new GenderPresenter(coroutineScope, gender, demographicSurveyRepository, kinesisRepository);
  }

  public GenderPresenter get(CoroutineScope coroutineScope, Gender gender) {
    // Only the repositories come from providers; scope and gender pass through unchanged, and a
    // new presenter is made on every call.
    return newInstance(coroutineScope, gender, demographicSurveyRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
