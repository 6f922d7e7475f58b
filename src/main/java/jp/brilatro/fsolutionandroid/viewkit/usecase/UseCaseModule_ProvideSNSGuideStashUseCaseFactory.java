/*
 * Supplies SNSGuideStashUseCase objects by resolving an Application, an EventBus and an
 * SNSGuideStashRepository from injected providers and forwarding them to
 * UseCaseModule.provideSNSGuideStashUseCase. The factory keeps only the module and the provider
 * references. Nothing is built until get() runs, and every result from the module passes a null
 * check before it is handed out.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SNSGuideStashRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SNSGuideStashUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideSNSGuideStashUseCaseFactory
    implements Factory<SNSGuideStashUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SNSGuideStashRepository> snsGuideStashRepositoryProvider;

  public UseCaseModule_ProvideSNSGuideStashUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SNSGuideStashRepository> snsGuideStashRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.snsGuideStashRepositoryProvider = snsGuideStashRepositoryProvider;
  }

  /**
   * Each invocation pulls a value from all three providers and calls the module again. This class
   * keeps no instance between calls.
   */
  @Override
  public SNSGuideStashUseCase get() {
    return provideSNSGuideStashUseCase(
        module, applicationProvider.get(), eventBusProvider.get(), snsGuideStashRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor and taking the same arguments in the same order. Each parameter
   * has a different type, so swapping two of them fails to compile instead of miswiring.
   */
  public static UseCaseModule_ProvideSNSGuideStashUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SNSGuideStashRepository> snsGuideStashRepositoryProvider) {
    return new UseCaseModule_ProvideSNSGuideStashUseCaseFactory(
            module, applicationProvider, eventBusProvider, snsGuideStashRepositoryProvider);
  }

  /**
   * A null returned from provideSNSGuideStashUseCase is turned into a NullPointerException
   * carrying the message below.
   */
  public static SNSGuideStashUseCase provideSNSGuideStashUseCase(
      UseCaseModule instance,
      Application application,
      EventBus eventBus,
      SNSGuideStashRepository snsGuideStashRepository) {
    return Preconditions.checkNotNull(
        instance.provideSNSGuideStashUseCase(application, eventBus, snsGuideStashRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
