/*
 * Builds AgeGenderPresenter objects from a caller-supplied CoroutineScope plus three repositories
 * pulled from stored providers. create wraps the providers, and get fetches a value from each
 * provider on every call and passes all four to newInstance, which calls the presenter
 * constructor. Because the scope arrives with each call rather than through a provider, each
 * presenter can be tied to the scope of whichever caller asks for it.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender;

import com.branodex.android.domain.repository.DemographicSurveyRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;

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
public final class AgeGenderPresenter_Factory {
  private final Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<LaunchRepository> launchRepositoryProvider;

  public AgeGenderPresenter_Factory(
      Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider) {
    this.demographicSurveyRepositoryProvider = demographicSurveyRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
  }

  // Provider.get runs on each call, so whether repositories are shared between presenters depends
  // on the providers passed in.
  public AgeGenderPresenter get(CoroutineScope uiScope) {
    return newInstance(uiScope, demographicSurveyRepositoryProvider.get(), kinesisRepositoryProvider.get(), launchRepositoryProvider.get());
  }

  public static AgeGenderPresenter_Factory create(
      Provider<DemographicSurveyRepository> demographicSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider) {
    return new AgeGenderPresenter_Factory(demographicSurveyRepositoryProvider, kinesisRepositoryProvider, launchRepositoryProvider);
  }

  // Static, so a presenter can be built directly from explicit arguments without any providers.
  public static AgeGenderPresenter newInstance(CoroutineScope uiScope,
      DemographicSurveyRepository demographicSurveyRepository,
      KinesisRepository kinesisRepository, LaunchRepository launchRepository) {
    return new AgeGenderPresenter(uiScope, demographicSurveyRepository, kinesisRepository, launchRepository);
  }
}
