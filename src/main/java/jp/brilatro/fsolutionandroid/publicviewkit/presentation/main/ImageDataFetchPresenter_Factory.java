/*
 * Builds ImageDataFetchPresenter instances for dependency injection from providers of an EventBus,
 * a GetImageDataUseCase and a BookmarkUseCase. get resolves all three in that order and hands them
 * to newInstance, which can also be called directly with ready dependencies.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;

import org.greenrobot.eventbus.EventBus;

public final class ImageDataFetchPresenter_Factory implements Factory<ImageDataFetchPresenter> {
  private final Provider<EventBus> busProvider;

  private final Provider<GetImageDataUseCase> imageDataUseCaseProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  public ImageDataFetchPresenter_Factory(Provider<EventBus> busProvider,
      Provider<GetImageDataUseCase> imageDataUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    this.busProvider = busProvider;
    this.imageDataUseCaseProvider = imageDataUseCaseProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
  }

  @Override
  public ImageDataFetchPresenter get() {
    // No instance is kept, so each get constructs a new presenter from freshly resolved providers.
    return newInstance(busProvider.get(), imageDataUseCaseProvider.get(), bookmarkUseCaseProvider.get());
  }

  public static ImageDataFetchPresenter_Factory create(Provider<EventBus> busProvider,
      Provider<GetImageDataUseCase> imageDataUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    return new ImageDataFetchPresenter_Factory(busProvider, imageDataUseCaseProvider, bookmarkUseCaseProvider);
  }

  public static ImageDataFetchPresenter newInstance(EventBus bus,
      GetImageDataUseCase imageDataUseCase, BookmarkUseCase bookmarkUseCase) {
    return new ImageDataFetchPresenter(bus, imageDataUseCase, bookmarkUseCase);
  }
}
