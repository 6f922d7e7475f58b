/*
 * Supplies DecodeImageUseCase objects by passing an Application, an FSolutionDecoder and an
 * EventBus, each fetched from its provider, to UseCaseModule.provideGetImageUidUseCase. Dagger
 * resolves this binding by the DecodeImageUseCase type it produces, not by the factory's name.
 * Each get() repeats the lookups and the module call, and a null result throws.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.decoder.FSolutionDecoder;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DecodeImageUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideGetImageUidUseCaseFactory
    implements Factory<DecodeImageUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the FSolutionDecoder passed as the module's second argument, between the Application
   * and the EventBus.
   */
  private final Provider<FSolutionDecoder> decoderProvider;

  private final Provider<EventBus> eventBusProvider;

  public UseCaseModule_ProvideGetImageUidUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<FSolutionDecoder> decoderProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.decoderProvider = decoderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DecodeImageUseCase get() {
    // Providers are called in argument order, decoder second. Whatever that provider does to
    // produce a decoder happens on every get().
    return Preconditions.checkNotNull(
        module.provideGetImageUidUseCase(
            applicationProvider.get(), decoderProvider.get(), eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UseCaseModule_ProvideGetImageUidUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<FSolutionDecoder> decoderProvider,
      Provider<EventBus> eventBusProvider) {
    return new UseCaseModule_ProvideGetImageUidUseCaseFactory(
        module, applicationProvider, decoderProvider, eventBusProvider);
  }

  /**
   * Calls the module with caller-supplied objects and enforces the same non-null result as get().
   */
  public static DecodeImageUseCase provideGetImageUidUseCase(
      UseCaseModule instance,
      Application application,
      FSolutionDecoder decoder,
      EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.provideGetImageUidUseCase(application, decoder, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
