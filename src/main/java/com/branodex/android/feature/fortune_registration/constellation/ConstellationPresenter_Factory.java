/*
 * Builds ConstellationPresenter objects. The flow, use case and repository come from Providers
 * held by the factory, while both the CoroutineScope and the birth date are supplied by the caller
 * on each get call. create wraps the Providers, get resolves each Provider once per call, and
 * newInstance passes all five values to the presenter constructor. A presenter is therefore tied
 * to whichever birth date the caller gives, not to any date held by the factory.
 */
package com.branodex.android.feature.fortune_registration.constellation;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.usecase.FortuneUseCase;
import com.branodex.android.feature.fortune_registration.FortuneRegistrationActonFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.ZonedDateTime;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConstellationPresenter_Factory {
  private final Provider<FortuneRegistrationActonFlow> flowProvider;

  private final Provider<FortuneUseCase> fortuneUseCaseProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public ConstellationPresenter_Factory(Provider<FortuneRegistrationActonFlow> flowProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.flowProvider = flowProvider;
    this.fortuneUseCaseProvider = fortuneUseCaseProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static ConstellationPresenter_Factory create(
      Provider<FortuneRegistrationActonFlow> flowProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new ConstellationPresenter_Factory(flowProvider, fortuneUseCaseProvider, kinesisRepositoryProvider);
  }

  // The order must match the ConstellationPresenter constructor: scope, birthDay, flow, use case,
  // repository.
  public static ConstellationPresenter newInstance(CoroutineScope mainScope,
      ZonedDateTime birthDay, FortuneRegistrationActonFlow flow, FortuneUseCase fortuneUseCase,
      KinesisRepository kinesisRepository) {
    return new ConstellationPresenter(mainScope, birthDay, flow, fortuneUseCase, kinesisRepository);
  }

  // For example, get(scope, date) resolves flow, use case and repository, then calls
  // newInstance(scope, date, flow, useCase, repository); a second call with another date yields a
  // separate presenter.
  public ConstellationPresenter get(CoroutineScope mainScope, ZonedDateTime birthDay) {
    return newInstance(mainScope, birthDay, flowProvider.get(), fortuneUseCaseProvider.get(), kinesisRepositoryProvider.get());
  }
}
