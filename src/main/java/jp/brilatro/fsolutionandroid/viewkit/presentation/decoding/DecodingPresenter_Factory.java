/*
 * Creates DecodingPresenter instances from two providers, one for the decode use case and one for
 * the event bus. get asks both providers for a value on each call and passes them to newInstance,
 * which calls the constructor directly, so each get yields a new presenter. create wraps a pair of
 * providers in a factory, and newInstance can also be called with ready-made dependencies.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.decoding;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DecodeImageUseCase;

import org.greenrobot.eventbus.EventBus;

public final class DecodingPresenter_Factory implements Factory<DecodingPresenter> {
  private final Provider<DecodeImageUseCase> decodeImageUseCaseProvider;

  private final Provider<EventBus> eventBusProvider;

  public DecodingPresenter_Factory(
      Provider<DecodeImageUseCase> decodeImageUseCaseProvider, Provider<EventBus> eventBusProvider) {
    this.decodeImageUseCaseProvider = decodeImageUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DecodingPresenter get() {
    return newInstance(
        decodeImageUseCaseProvider.get(),
        eventBusProvider.get());
  }

  public static DecodingPresenter_Factory create(
      Provider<DecodeImageUseCase> decodeImageUseCaseProvider, Provider<EventBus> eventBusProvider) {
    return new DecodingPresenter_Factory(decodeImageUseCaseProvider, eventBusProvider);
  }

  public static DecodingPresenter newInstance(
      DecodeImageUseCase decodeImageUseCase, EventBus eventBus) {
    return new DecodingPresenter(decodeImageUseCase, eventBus);
  }
}
