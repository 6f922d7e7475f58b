/*
 * Supplies BookmarkUseCase from the module and four providers. It fetches the application, event
 * bus, StatService and ImageDataRepository only when get() runs and hands them to
 * UseCaseModule.provideBookmarkUseCase. Each call produces a new instance, so the module's
 * singleton scope relies on whatever holds this factory keeping the first result. That matters
 * because AssetUseCase and GetAccessHistoryUseCase both take this one.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.StatService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideBookmarkUseCaseFactory implements Factory<BookmarkUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<StatService> statServiceProvider;

  private final Provider<ImageDataRepository> imageDataRepositoryProvider;

  public UseCaseModule_ProvideBookmarkUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> busProvider,
      Provider<StatService> statServiceProvider,
      Provider<ImageDataRepository> imageDataRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.busProvider = busProvider;
    this.statServiceProvider = statServiceProvider;
    this.imageDataRepositoryProvider = imageDataRepositoryProvider;
  }

  /**
   * Reads each provider once per call, in the order the module method declares them.
   */
  @Override
  public BookmarkUseCase get() {
    return provideBookmarkUseCase(
        module, applicationProvider.get(), busProvider.get(), statServiceProvider.get(),
        imageDataRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideBookmarkUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> busProvider,
      Provider<StatService> statServiceProvider,
      Provider<ImageDataRepository> imageDataRepositoryProvider) {
    return new UseCaseModule_ProvideBookmarkUseCaseFactory(
        module,
        applicationProvider,
        busProvider,
        statServiceProvider,
        imageDataRepositoryProvider);
  }

  public static BookmarkUseCase provideBookmarkUseCase(
      UseCaseModule instance,
      Application application,
      EventBus bus,
      StatService statService,
      ImageDataRepository imageDataRepository) {
    // A null result from the module method throws NullPointerException with this message rather
    // than returning.
    return Preconditions.checkNotNull(
        instance.provideBookmarkUseCase(application, bus, statService, imageDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
