/*
 * Supplies StatUseCase objects by resolving an Application, a StatService, a
 * PlayStatDataTranslator and an HttpClient and handing them to UseCaseModule.provideStatUseCase.
 * This is the only use-case factory here that takes an HTTP client and a translator, and it takes
 * no EventBus. The four providers are stored at construction and queried only when get() runs. The
 * module's result is null-checked before it is returned.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.StatService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.PlayStatDataTranslator;

public final class UseCaseModule_ProvideStatUseCaseFactory implements Factory<StatUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<StatService> statServiceProvider;

  private final Provider<PlayStatDataTranslator> playStatDataTranslatorProvider;

  private final Provider<HttpClient> httpClientProvider;

  public UseCaseModule_ProvideStatUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<StatService> statServiceProvider,
      Provider<PlayStatDataTranslator> playStatDataTranslatorProvider,
      Provider<HttpClient> httpClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.statServiceProvider = statServiceProvider;
    this.playStatDataTranslatorProvider = playStatDataTranslatorProvider;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * All four providers are resolved on every call, in the order application, stat service,
   * translator, HTTP client. No StatUseCase is cached by this class, so any sharing comes from how
   * the providers and the module are bound.
   */
  @Override
  public StatUseCase get() {
    return provideStatUseCase(
        module, applicationProvider.get(), statServiceProvider.get(), playStatDataTranslatorProvider.get(), httpClientProvider.get());
  }

  /**
   * Static equivalent of the constructor. It passes the providers through unchanged and performs
   * no null checks of its own.
   */
  public static UseCaseModule_ProvideStatUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<StatService> statServiceProvider,
      Provider<PlayStatDataTranslator> playStatDataTranslatorProvider,
      Provider<HttpClient> httpClientProvider) {
    return new UseCaseModule_ProvideStatUseCaseFactory(
            module, applicationProvider, statServiceProvider, playStatDataTranslatorProvider, httpClientProvider);
  }

  /**
   * Can be called with dependencies already in hand. If the module returns null, checkNotNull
   * throws a NullPointerException carrying the message below.
   */
  public static StatUseCase provideStatUseCase(
      UseCaseModule instance,
      Application application,
      StatService statService,
      PlayStatDataTranslator playStatDataTranslator,
      HttpClient httpClient) {
    return Preconditions.checkNotNull(
        instance.provideStatUseCase(application, statService, playStatDataTranslator, httpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
