/*
 * Builds BirthdayPresenter objects from two kinds of input: the flow, use case and repository come
 * from Providers stored when the factory is created, while the CoroutineScope is passed in by the
 * caller on each get call. create only wraps the three Providers in a factory. get resolves every
 * Provider once per call and passes the values to newInstance, which calls the presenter's
 * constructor.
 */
package com.branodex.android.feature.fortune_registration.birthday;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.usecase.FortuneUseCase;
import com.branodex.android.feature.fortune_registration.FortuneRegistrationActonFlow;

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
public final class BirthdayPresenter_Factory {
  // Read on each get call; whether repeated calls return one shared object or new ones depends on
  // the scope of the Provider's binding.
  private final Provider<FortuneRegistrationActonFlow> flowProvider;

  private final Provider<FortuneUseCase> fortuneUseCaseProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public BirthdayPresenter_Factory(Provider<FortuneRegistrationActonFlow> flowProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.flowProvider = flowProvider;
    this.fortuneUseCaseProvider = fortuneUseCaseProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  public static BirthdayPresenter_Factory create(
      Provider<FortuneRegistrationActonFlow> flowProvider,
      Provider<FortuneUseCase> fortuneUseCaseProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new BirthdayPresenter_Factory(flowProvider, fortuneUseCaseProvider, kinesisRepositoryProvider);
  }

  // The argument order must match the BirthdayPresenter constructor: scope first, then flow, use
  // case and repository.
  public static BirthdayPresenter newInstance(CoroutineScope mainScope,
      FortuneRegistrationActonFlow flow, FortuneUseCase fortuneUseCase,
      KinesisRepository kinesisRepository) {
    return new BirthdayPresenter(mainScope, flow, fortuneUseCase, kinesisRepository);
  }

  // Each call builds a new presenter, so two calls with the same scope give two separate
  // presenters.
  public BirthdayPresenter get(CoroutineScope mainScope) {
    return newInstance(mainScope, flowProvider.get(), fortuneUseCaseProvider.get(), kinesisRepositoryProvider.get());
  }
}
