/*
 * Builds GetAccessHistoryUseCase objects from an Application, an EventBus, a ContentsService and a
 * BookmarkUseCase, each fetched from its provider and passed to
 * UseCaseModule.provideGetAccessHistoryUseCase. Because one input is itself a use case, each get()
 * also triggers whatever its provider does to produce a BookmarkUseCase before the module runs.
 * Results are never cached here, and a null from the module raises a NullPointerException.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetAccessHistoryUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideGetAccessHistoryUseCaseFactory
    implements Factory<GetAccessHistoryUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ContentsService> contentsServiceProvider;

  /**
   * This input is another use case rather than a repository or service. Its provider is asked once
   * per get(), so building this use case first runs that provider's own construction work.
   */
  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  public UseCaseModule_ProvideGetAccessHistoryUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.contentsServiceProvider = contentsServiceProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
  }

  @Override
  public GetAccessHistoryUseCase get() {
    // The BookmarkUseCase provider is called last, after the other three have already returned. If
    // it throws, the values already fetched are simply dropped.
    return Preconditions.checkNotNull(
        module.provideGetAccessHistoryUseCase(
            applicationProvider.get(),
            eventBusProvider.get(),
            contentsServiceProvider.get(),
            bookmarkUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UseCaseModule_ProvideGetAccessHistoryUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    return new UseCaseModule_ProvideGetAccessHistoryUseCaseFactory(
        module, applicationProvider, eventBusProvider, contentsServiceProvider, bookmarkUseCaseProvider);
  }

  /**
   * Callers holding all four objects can use this instead of get(); it applies the same non-null
   * requirement to the module's result.
   */
  public static GetAccessHistoryUseCase provideGetAccessHistoryUseCase(
      UseCaseModule instance,
      Application application,
      EventBus eventBus,
      ContentsService contentsService,
      BookmarkUseCase bookmarkUseCase) {
    return Preconditions.checkNotNull(
        instance.provideGetAccessHistoryUseCase(application, eventBus, contentsService, bookmarkUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
