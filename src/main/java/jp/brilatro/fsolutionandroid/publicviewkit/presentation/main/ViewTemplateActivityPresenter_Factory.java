/*
 * Builds ViewTemplateActivityPresenter for Dagger from one Provider per constructor dependency.
 * get() asks each provider for a value and hands them all to newInstance, which calls the
 * constructor. The two EventBus providers have the same type and differ only by position:
 * eventBusProvider fills the fourth constructor parameter, the "pltEventBus", and
 * broadcastEventBusProvider fills the ninth, the "pltBroadcastEventBus". Each get() call creates a
 * new presenter.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no presenter, only providers, so reuse of presenters depends on how the providers and the
 * component scope them.
 */
public final class ViewTemplateActivityPresenter_Factory implements Factory<ViewTemplateActivityPresenter> {
  private final Provider<AssetUseCase> assetUseCaseProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  private final Provider<BillingUseCase> billingUseCaseProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SnsLoginUseCase> snsLoginUseCaseProvider;

  private final Provider<GetImageDataUseCase> getImageDataUseCaseProvider;

  private final Provider<PlayTimeUseCase> playTimeUseCaseProvider;

  private final Provider<ContentUseCase> contentUseCaseProvider;

  private final Provider<EventBus> broadcastEventBusProvider;

  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  /**
   * Parameter order is the order in which create passes the providers. Swapping the two EventBus
   * providers would connect the presenter's buses the wrong way round with no type error.
   */
  public ViewTemplateActivityPresenter_Factory(Provider<AssetUseCase> assetUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<BillingUseCase> billingUseCaseProvider, Provider<EventBus> eventBusProvider,
      Provider<SnsLoginUseCase> snsLoginUseCaseProvider,
      Provider<GetImageDataUseCase> getImageDataUseCaseProvider,
      Provider<PlayTimeUseCase> playTimeUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<EventBus> broadcastEventBusProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider) {
    this.assetUseCaseProvider = assetUseCaseProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
    this.billingUseCaseProvider = billingUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.snsLoginUseCaseProvider = snsLoginUseCaseProvider;
    this.getImageDataUseCaseProvider = getImageDataUseCaseProvider;
    this.playTimeUseCaseProvider = playTimeUseCaseProvider;
    this.contentUseCaseProvider = contentUseCaseProvider;
    this.broadcastEventBusProvider = broadcastEventBusProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
  }

  /**
   * Calls every provider's get() on each call, in constructor argument order, then passes the
   * results straight to newInstance.
   */
  @Override
  public ViewTemplateActivityPresenter get() {
    return newInstance(assetUseCaseProvider.get(), bookmarkUseCaseProvider.get(), billingUseCaseProvider.get(), eventBusProvider.get(), snsLoginUseCaseProvider.get(), getImageDataUseCaseProvider.get(), playTimeUseCaseProvider.get(), contentUseCaseProvider.get(), broadcastEventBusProvider.get(), deviceUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory without calling any of
   * them.
   */
  public static ViewTemplateActivityPresenter_Factory create(
      Provider<AssetUseCase> assetUseCaseProvider, Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<BillingUseCase> billingUseCaseProvider, Provider<EventBus> eventBusProvider,
      Provider<SnsLoginUseCase> snsLoginUseCaseProvider,
      Provider<GetImageDataUseCase> getImageDataUseCaseProvider,
      Provider<PlayTimeUseCase> playTimeUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<EventBus> broadcastEventBusProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider) {
    return new ViewTemplateActivityPresenter_Factory(assetUseCaseProvider, bookmarkUseCaseProvider, billingUseCaseProvider, eventBusProvider, snsLoginUseCaseProvider, getImageDataUseCaseProvider, playTimeUseCaseProvider, contentUseCaseProvider, broadcastEventBusProvider, deviceUseCaseProvider);
  }

  /**
   * Argument order matches the presenter constructor exactly, including eb before beb.
   */
  public static ViewTemplateActivityPresenter newInstance(AssetUseCase auc,
      BookmarkUseCase buc, BillingUseCase bluc, EventBus eb, SnsLoginUseCase sluc,
      GetImageDataUseCase giduc, PlayTimeUseCase ptuc, ContentUseCase cuc, EventBus beb,
      DeviceUseCase duc) {
    return new ViewTemplateActivityPresenter(auc, buc, bluc, eb, sluc, giduc, ptuc, cuc, beb, duc);
  }
}
