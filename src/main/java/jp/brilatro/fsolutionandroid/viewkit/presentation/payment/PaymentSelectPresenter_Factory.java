/*
 * Builds PaymentSelectPresenter instances for Dagger from eight providers, one per constructor
 * argument. get resolves every provider again and constructs a new presenter. create wraps a set
 * of providers in a factory, and newInstance constructs a presenter directly from values already
 * resolved.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;

import org.greenrobot.eventbus.EventBus;

public final class PaymentSelectPresenter_Factory implements Factory<PaymentSelectPresenter> {
  /**
   * Providers are kept unresolved; each get call asks every one of them again, so any sharing of
   * instances is decided by the providers, not here.
   */
  private final Provider<EventBus> busProvider;
  private final Provider<AssetUseCase> assetUseCaseProvider;
  private final Provider<ContentUseCase> contentUseCaseProvider;
  private final Provider<ContentRepository> contentRepositoryProvider;
  private final Provider<BillingUseCase> billingUseCaseProvider;
  private final Provider<StatUseCase> statUseCaseProvider;
  private final Provider<DeviceUseCase> deviceUseCaseProvider;
  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  public PaymentSelectPresenter_Factory(Provider<EventBus> busProvider,
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    this.busProvider = busProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
    this.contentUseCaseProvider = contentUseCaseProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.billingUseCaseProvider = billingUseCaseProvider;
    this.statUseCaseProvider = statUseCaseProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
  }

  /**
   * Arguments go in constructor order, with the content repository between the content and billing
   * use cases; each call returns a new presenter.
   */
  @Override
  public PaymentSelectPresenter get() {
    return new PaymentSelectPresenter(
        busProvider.get(), 
        assetUseCaseProvider.get(), 
        contentUseCaseProvider.get(), 
        contentRepositoryProvider.get(), 
        billingUseCaseProvider.get(), 
        statUseCaseProvider.get(), 
        deviceUseCaseProvider.get(), 
        bookmarkUseCaseProvider.get());
  }

  /**
   * Stores the providers only; nothing is resolved until get is called.
   */
  public static PaymentSelectPresenter_Factory create(Provider<EventBus> busProvider,
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    return new PaymentSelectPresenter_Factory(
        busProvider, 
        assetUseCaseProvider, 
        contentUseCaseProvider, 
        contentRepositoryProvider, 
        billingUseCaseProvider, 
        statUseCaseProvider, 
        deviceUseCaseProvider, 
        bookmarkUseCaseProvider);
  }

  /**
   * Bypasses the providers and passes the given values straight to the constructor, in the same
   * order as get.
   */
  public static PaymentSelectPresenter newInstance(EventBus bus, AssetUseCase assetUseCase,
      ContentUseCase contentUseCase, ContentRepository contentRepository,
      BillingUseCase billingUseCase, StatUseCase statUseCase, DeviceUseCase deviceUseCase,
      BookmarkUseCase bookmarkUseCase) {
    return new PaymentSelectPresenter(bus, assetUseCase, contentUseCase, contentRepository, 
        billingUseCase, statUseCase, deviceUseCase, bookmarkUseCase);
  }
}
