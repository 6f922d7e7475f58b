/*
 * Builds ImagePreviewPresenter instances for dependency injection from stored providers of an
 * EventBus, a SearchUseCase and an AssetUseCase. get resolves all three providers on every call
 * and passes the results to newInstance, so whether dependencies are shared depends on how those
 * providers are scoped.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;

import org.greenrobot.eventbus.EventBus;

public final class RecommendGuidePresenter_Factory implements Factory<ImagePreviewPresenter> {
  private final Provider<EventBus> busProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<AssetUseCase> assetUseCaseProvider;

  public RecommendGuidePresenter_Factory(Provider<EventBus> busProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    this.busProvider = busProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
  }

  @Override
  public ImagePreviewPresenter get() {
    // No instance is cached, so each get constructs a new presenter.
    return newInstance(busProvider.get(), searchUseCaseProvider.get(), assetUseCaseProvider.get());
  }

  public static RecommendGuidePresenter_Factory create(Provider<EventBus> busProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    return new RecommendGuidePresenter_Factory(busProvider, searchUseCaseProvider, assetUseCaseProvider);
  }

  /**
   * Constructs the presenter straight from already resolved dependencies, in the order bus, search
   * use case, asset use case, without touching any provider.
   */
  public static ImagePreviewPresenter newInstance(EventBus bus, SearchUseCase searchUseCase,
      AssetUseCase assetUseCase) {
    return new ImagePreviewPresenter(bus, searchUseCase, assetUseCase);
  }
}
