/*
 * Supplies HelpPresenter instances to the dependency graph: the static create wraps three
 * providers in a factory, and get() passes their current values to newInstance.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.help;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds HelpPresenter from EventBus, SearchUseCase and AssetUseCase in that order. Every get()
 * resolves all three providers again.
 */
public final class HelpPresenter_Factory implements Factory<HelpPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<AssetUseCase> assetUseCaseProvider;

  public HelpPresenter_Factory(Provider<EventBus> eventBusProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
  }

  /**
   * Nothing is cached here: each call runs the constructor again, so two calls give two presenters
   * even when the providers return the same dependencies.
   */
  @Override public HelpPresenter get() {
    return newInstance(eventBusProvider.get(), searchUseCaseProvider.get(),
        assetUseCaseProvider.get());
  }

  /**
   * Providers are stored as given; none is called until get() runs.
   */
  public static HelpPresenter_Factory create(Provider<EventBus> eventBusProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    return new HelpPresenter_Factory(eventBusProvider, searchUseCaseProvider, assetUseCaseProvider);
  }

  /**
   * Builds the presenter directly from resolved dependencies. The argument order must match the
   * HelpPresenter constructor.
   */
  public static HelpPresenter newInstance(EventBus eventBus, SearchUseCase searchUseCase,
      AssetUseCase assetUseCase) {
    return new HelpPresenter(eventBus, searchUseCase, assetUseCase);
  }
}
