/*
 * Dagger factory that builds MDIPlayGuidePresenter from an EventBus and an AssetUseCase. get pulls
 * one value from each provider and passes both to newInstance, so every call constructs a new
 * presenter; nothing is cached in this class. create is the static way to build the factory from
 * its two providers.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;

import org.greenrobot.eventbus.EventBus;

public final class MDIPlayGuidePresenter_Factory implements Factory<MDIPlayGuidePresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AssetUseCase> assetUseCaseProvider;

  public MDIPlayGuidePresenter_Factory(Provider<EventBus> eventBusProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
  }

  @Override
  public MDIPlayGuidePresenter get() {
    // Arguments follow the presenter constructor's order: event bus first, use case second.
    return newInstance(eventBusProvider.get(), assetUseCaseProvider.get());
  }

  public static MDIPlayGuidePresenter_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    return new MDIPlayGuidePresenter_Factory(eventBusProvider, assetUseCaseProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a presenter without providers.
   */
  public static MDIPlayGuidePresenter newInstance(EventBus eventBus, AssetUseCase assetUseCase) {
    return new MDIPlayGuidePresenter(eventBus, assetUseCase);
  }
}
