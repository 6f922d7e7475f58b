/*
 * Supplies NewsUseCase objects to a Dagger graph by taking an Application, an EventBus and a
 * NewsService from three providers and passing them to UseCaseModule.provideNewsUseCase. The
 * constructor only stores the module and providers, so no dependency is created until get() runs.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.NewsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.NewsUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideNewsUseCaseFactory implements Factory<NewsUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<NewsService> newsServiceProvider;

  public UseCaseModule_ProvideNewsUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<NewsService> newsServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.newsServiceProvider = newsServiceProvider;
  }

  /**
   * Every call resolves all three providers again and asks the module again, because no result is
   * cached here. Whether callers share one NewsUseCase therefore depends on the providers and the
   * module, not on this class.
   */
  @Override
  public NewsUseCase get() {
    return provideNewsUseCase(
        module, applicationProvider.get(), eventBusProvider.get(), newsServiceProvider.get());
  }

  public static UseCaseModule_ProvideNewsUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<NewsService> newsServiceProvider) {
    return new UseCaseModule_ProvideNewsUseCaseFactory(
        module, applicationProvider, eventBusProvider, newsServiceProvider);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with the message below,
   * so null never reaches an injection site.
   */
  public static NewsUseCase provideNewsUseCase(
      UseCaseModule instance, Application application, EventBus eventBus, NewsService newsService) {
    return Preconditions.checkNotNull(
        instance.provideNewsUseCase(application, eventBus, newsService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
