/*
 * Produces GetImageDataUseCase objects by fetching an Application, an ImageDataRepository, an
 * EventBus and a SubscribeUseCase from their providers and passing them to
 * UseCaseModule.provideGetImageDataUseCase. Each get() repeats the lookups and the module call, so
 * sharing depends on the providers. A null result from the module throws a NullPointerException
 * instead of being returned.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ImageDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideGetImageDataUseCaseFactory
    implements Factory<GetImageDataUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageDataRepository> imageDataRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * A use case serving as an input. Its provider is asked on every get(), after the other three.
   */
  private final Provider<SubscribeUseCase> subscribeUseCaseProvider;

  public UseCaseModule_ProvideGetImageDataUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<ImageDataRepository> imageDataRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SubscribeUseCase> subscribeUseCaseProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.imageDataRepositoryProvider = imageDataRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.subscribeUseCaseProvider = subscribeUseCaseProvider;
  }

  @Override
  public GetImageDataUseCase get() {
    // The repository is fetched before the EventBus here, the reverse of several neighbouring
    // factories. The argument order has to follow provideGetImageDataUseCase's parameters, not the
    // field layout of other factories.
    return Preconditions.checkNotNull(
        module.provideGetImageDataUseCase(
            applicationProvider.get(),
            imageDataRepositoryProvider.get(),
            eventBusProvider.get(),
            subscribeUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UseCaseModule_ProvideGetImageDataUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<ImageDataRepository> imageDataRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SubscribeUseCase> subscribeUseCaseProvider) {
    return new UseCaseModule_ProvideGetImageDataUseCaseFactory(
        module,
        applicationProvider,
        imageDataRepositoryProvider,
        eventBusProvider,
        subscribeUseCaseProvider);
  }

  /**
   * The direct path for callers that already hold the four dependencies. It keeps the same
   * parameter order and the same null rule as get().
   */
  public static GetImageDataUseCase provideGetImageDataUseCase(
      UseCaseModule instance,
      Application application,
      ImageDataRepository imageDataRepository,
      EventBus eventBus,
      SubscribeUseCase subscribeUseCase) {
    return Preconditions.checkNotNull(
        instance.provideGetImageDataUseCase(
            application, imageDataRepository, eventBus, subscribeUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
