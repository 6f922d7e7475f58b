/*
 * Creates SearchUseCase objects by handing an Application, an EventBus and a ContentsService to
 * UseCaseModule.provideSearchUseCase. The three dependencies come from providers that are stored
 * at construction and queried only inside get(). The module's return value is checked for null
 * before it leaves the factory.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideSearchUseCaseFactory
    implements Factory<SearchUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ContentsService> contentsServiceProvider;

  public UseCaseModule_ProvideSearchUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ContentsService> contentsServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.contentsServiceProvider = contentsServiceProvider;
  }

  /**
   * Provider values are fetched fresh on every call, in the order application, event bus, contents
   * service. The resulting SearchUseCase is not remembered by this class.
   */
  @Override
  public SearchUseCase get() {
    return provideSearchUseCase(
        module, applicationProvider.get(), eventBusProvider.get(), contentsServiceProvider.get());
  }

  /**
   * Static shortcut for the constructor. It validates nothing, so a null argument only surfaces
   * once get() dereferences it.
   */
  public static UseCaseModule_ProvideSearchUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ContentsService> contentsServiceProvider) {
    return new UseCaseModule_ProvideSearchUseCaseFactory(
        module, applicationProvider, eventBusProvider, contentsServiceProvider);
  }

  /**
   * Usable directly when the dependencies are already resolved. A null from the module becomes a
   * NullPointerException with the message below.
   */
  public static SearchUseCase provideSearchUseCase(
      UseCaseModule instance, Application application, EventBus eventBus, ContentsService contentsService) {
    return Preconditions.checkNotNull(
        instance.provideSearchUseCase(application, eventBus, contentsService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
