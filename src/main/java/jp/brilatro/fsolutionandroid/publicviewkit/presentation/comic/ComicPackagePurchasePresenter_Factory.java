/*
 * Dagger factory that builds a ComicPackagePurchasePresenter from eight providers: an EventBus, a
 * content repository and six use cases. get pulls one value from every provider and passes them to
 * the constructor in a fixed order. Because it keeps no instance, each call to get creates a new
 * presenter. create and newInstance are static entry points that build the factory or the
 * presenter without going through the providers' owner.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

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

/**
 * Each field holds one provider, which is read only when get is called, not when the factory is
 * constructed.
 */
public final class ComicPackagePurchasePresenter_Factory implements Factory<ComicPackagePurchasePresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AssetUseCase> assetUseCaseProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<BillingUseCase> billingUseCaseProvider;

  private final Provider<StatUseCase> statUseCaseProvider;

  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  private final Provider<ContentUseCase> contentUseCaseProvider;

  public ComicPackagePurchasePresenter_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.billingUseCaseProvider = billingUseCaseProvider;
    this.statUseCaseProvider = statUseCaseProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
    this.contentUseCaseProvider = contentUseCaseProvider;
  }

  /**
   * Asks every provider once, in constructor-parameter order, and builds a new presenter from the
   * results. Nothing is cached between calls.
   */
  @Override
  public ComicPackagePurchasePresenter get() {
    return newInstance(eventBusProvider.get(), assetUseCaseProvider.get(), contentRepositoryProvider.get(), billingUseCaseProvider.get(), statUseCaseProvider.get(), deviceUseCaseProvider.get(), bookmarkUseCaseProvider.get(), contentUseCaseProvider.get());
  }

  /**
   * Same as the constructor, offered as a static factory method.
   */
  public static ComicPackagePurchasePresenter_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider) {
    return new ComicPackagePurchasePresenter_Factory(eventBusProvider, assetUseCaseProvider, contentRepositoryProvider, billingUseCaseProvider, statUseCaseProvider, deviceUseCaseProvider, bookmarkUseCaseProvider, contentUseCaseProvider);
  }

  /**
   * Builds the presenter from values already in hand. The arguments are positional and must follow
   * the presenter constructor's order exactly.
   */
  public static ComicPackagePurchasePresenter newInstance(
      EventBus eventBus,
      AssetUseCase assetUseCase,
      ContentRepository contentRepository,
      BillingUseCase billingUseCase,
      StatUseCase statUseCase,
      DeviceUseCase deviceUseCase,
      BookmarkUseCase bookmarkUseCase,
      ContentUseCase contentUseCase) {
    return new ComicPackagePurchasePresenter(eventBus, assetUseCase, contentRepository, billingUseCase, statUseCase, deviceUseCase, bookmarkUseCase, contentUseCase);
  }
}
