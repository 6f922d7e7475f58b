/*
 * Dagger factory for the save presenter. Each get() pulls one value from every provider and hands
 * them to newInstance, so whether the bus and use cases are shared depends on how those providers
 * are scoped.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.save;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;

import org.greenrobot.eventbus.EventBus;

public final class SaveLITEWebViewPresenter_Factory implements Factory<SaveLITEWebViewPresenter> {
  private final Provider<EventBus> busProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  private final Provider<AssetUseCase> assetUseCaseProvider;

  public SaveLITEWebViewPresenter_Factory(
      Provider<EventBus> busProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    this.busProvider = busProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
  }

  @Override
  public SaveLITEWebViewPresenter get() {
    // Each call builds a new presenter.
    return newInstance(
        busProvider.get(), bookmarkUseCaseProvider.get(), assetUseCaseProvider.get());
  }

  public static SaveLITEWebViewPresenter_Factory create(
      Provider<EventBus> busProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    return new SaveLITEWebViewPresenter_Factory(
        busProvider, bookmarkUseCaseProvider, assetUseCaseProvider);
  }

  public static SaveLITEWebViewPresenter newInstance(
      EventBus eventBus, BookmarkUseCase bookmarkUseCase, AssetUseCase assetUseCase) {
    // Lives in the presenter's package, so it can reach the package-private constructor.
    return new SaveLITEWebViewPresenter(eventBus, bookmarkUseCase, assetUseCase);
  }
}
