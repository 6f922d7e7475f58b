/*
 * Builds AssetUseCase for the Dagger graph by holding a Provider for each of the eight inputs of
 * UseCaseModule.provideAssetUseCase and resolving them only when get() is called. The constructor
 * and create() just store the module and the providers and do no work up front. get() pulls one
 * value from each provider and hands them to the static provideAssetUseCase, which calls the
 * module method and rejects a null result. No instance is cached here, so sharing one AssetUseCase
 * relies on whatever holds this factory keeping the first result.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.internal.ImageFetcher;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.EncodedImageAssetRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TutorialVideoRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideAssetUseCaseFactory implements Factory<AssetUseCase> {
  /**
   * Module whose provideAssetUseCase does the actual construction; it must be non-null by the time
   * get() runs.
   */
  private final UseCaseModule module;

  /**
   * Providers are stored rather than resolved, so building the factory never triggers construction
   * of its dependencies.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<EncodedImageAssetRepository> encodedImageAssetRepositoryProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<ImageFetcher> fetcherProvider;

  private final Provider<StatUseCase> statUseCaseProvider;

  private final Provider<TutorialVideoRepository> tutorialVideoRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  public UseCaseModule_ProvideAssetUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EncodedImageAssetRepository> encodedImageAssetRepositoryProvider,
      Provider<EventBus> busProvider,
      Provider<ImageFetcher> fetcherProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<TutorialVideoRepository> tutorialVideoRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.encodedImageAssetRepositoryProvider = encodedImageAssetRepositoryProvider;
    this.busProvider = busProvider;
    this.fetcherProvider = fetcherProvider;
    this.statUseCaseProvider = statUseCaseProvider;
    this.tutorialVideoRepositoryProvider = tutorialVideoRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
  }

  /**
   * Each call resolves every provider again, in the module method's parameter order, and builds a
   * new AssetUseCaseImpl. Whether repeated calls see the same dependency objects depends on what
   * each provider returns.
   */
  @Override
  public AssetUseCase get() {
    return provideAssetUseCase(
        module,
        applicationProvider.get(),
        encodedImageAssetRepositoryProvider.get(),
        busProvider.get(),
        fetcherProvider.get(),
        statUseCaseProvider.get(),
        tutorialVideoRepositoryProvider.get(),
        fileRepositoryProvider.get(),
        bookmarkUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments in the same order.
   */
  public static UseCaseModule_ProvideAssetUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EncodedImageAssetRepository> encodedImageAssetRepositoryProvider,
      Provider<EventBus> busProvider,
      Provider<ImageFetcher> fetcherProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<TutorialVideoRepository> tutorialVideoRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    return new UseCaseModule_ProvideAssetUseCaseFactory(module, applicationProvider, encodedImageAssetRepositoryProvider, busProvider, fetcherProvider, statUseCaseProvider, tutorialVideoRepositoryProvider, fileRepositoryProvider, bookmarkUseCaseProvider);
  }

  /**
   * Callable without a factory instance when all inputs are already resolved.
   */
  public static AssetUseCase provideAssetUseCase(
      UseCaseModule instance,
      Application application,
      EncodedImageAssetRepository encodedImageAssetRepository,
      EventBus bus,
      ImageFetcher fetcher,
      StatUseCase suc,
      TutorialVideoRepository tutorialVideoRepository,
      FileRepository fileRepository,
      BookmarkUseCase buc) {
    // The binding is not @Nullable, so checkNotNull throws NullPointerException with this message
    // if the module method returns null.
    return Preconditions.checkNotNull(instance.provideAssetUseCase(application, encodedImageAssetRepository, bus, fetcher, suc, tutorialVideoRepository, fileRepository, buc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
