/*
 * Creates InterestPresenter instances that need a coroutine scope supplied at call time plus two
 * repositories supplied by providers. It implements no provider interface itself; Factory_Impl
 * exposes it to callers through create.
 */
package com.branodex.android.feature.tutorial_new.view.interest;

import com.branodex.android.domain.repository.InterestSurveyRepository;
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
public final class InterestPresenter_Factory {
  private final Provider<InterestSurveyRepository> interestSurveyRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public InterestPresenter_Factory(
      Provider<InterestSurveyRepository> interestSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.interestSurveyRepositoryProvider = interestSurveyRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  // Each call fetches both repositories again and builds a new presenter bound to the given scope,
  // so calls with different scopes yield independent presenters.
  public InterestPresenter get(CoroutineScope viewModelScope) {
    return newInstance(viewModelScope, interestSurveyRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  public static InterestPresenter_Factory create(
      Provider<InterestSurveyRepository> interestSurveyRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new InterestPresenter_Factory(interestSurveyRepositoryProvider, kinesisRepositoryProvider);
  }

  public static InterestPresenter newInstance(CoroutineScope viewModelScope,
      InterestSurveyRepository interestSurveyRepository, KinesisRepository kinesisRepository) {
    // The scope goes first, matching the InterestPresenter constructor.
    return new InterestPresenter(viewModelScope, interestSurveyRepository, kinesisRepository);
  }
}
