/*
 * Builds PaymentPresenter instances for Dagger from ten providers, one per constructor argument:
 * an event bus, eight use cases and a content repository. The factory holds only providers. Each
 * get call asks every provider for a value and passes the results to newInstance, which creates a
 * new presenter. Whether dependencies are shared between presenters depends on how each provider
 * is scoped. newInstance can also be called directly with ready-made dependencies, bypassing the
 * providers.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.CompanyUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;

import org.greenrobot.eventbus.EventBus;

/**
 * The fields keep providers rather than values, so dependencies are resolved at each get call, not
 * when the factory is built.
 */
public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AssetUseCase> assetUseCaseProvider;

  private final Provider<GetImageDataUseCase> getImageDataUseCaseProvider;

  private final Provider<ContentUseCase> contentUseCaseProvider;

  private final Provider<CompanyUseCase> companyUseCaseProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<BillingUseCase> billingUseCaseProvider;

  private final Provider<StatUseCase> statUseCaseProvider;

  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  /**
   * Only stores the providers; no provider is called here.
   */
  public PaymentPresenter_Factory(Provider<EventBus> eventBusProvider,
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<GetImageDataUseCase> getImageDataUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<CompanyUseCase> companyUseCaseProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
    this.getImageDataUseCaseProvider = getImageDataUseCaseProvider;
    this.contentUseCaseProvider = contentUseCaseProvider;
    this.companyUseCaseProvider = companyUseCaseProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.billingUseCaseProvider = billingUseCaseProvider;
    this.statUseCaseProvider = statUseCaseProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
  }

  /**
   * Each provider is read once per call, in constructor order. The results go to newInstance,
   * which uses new, so two calls return two distinct presenters.
   */
  @Override
  public PaymentPresenter get() {
    return newInstance(eventBusProvider.get(), assetUseCaseProvider.get(),
        getImageDataUseCaseProvider.get(), contentUseCaseProvider.get(),
        companyUseCaseProvider.get(), contentRepositoryProvider.get(),
        billingUseCaseProvider.get(), statUseCaseProvider.get(), deviceUseCaseProvider.get(),
        bookmarkUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns the concrete factory type.
   */
  public static PaymentPresenter_Factory create(Provider<EventBus> eventBusProvider,
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<GetImageDataUseCase> getImageDataUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<CompanyUseCase> companyUseCaseProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<BillingUseCase> billingUseCaseProvider, Provider<StatUseCase> statUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    return new PaymentPresenter_Factory(eventBusProvider, assetUseCaseProvider,
        getImageDataUseCaseProvider, contentUseCaseProvider, companyUseCaseProvider,
        contentRepositoryProvider, billingUseCaseProvider, statUseCaseProvider, deviceUseCaseProvider, bookmarkUseCaseProvider);
  }

  /**
   * Builds the presenter directly from the given dependencies, without providers. The argument
   * order mirrors PaymentPresenter's constructor, and all ten parameter types differ, so a
   * mismatched order fails to compile rather than wiring the wrong dependency.
   */
  public static PaymentPresenter newInstance(EventBus eventBus, AssetUseCase assetUseCase,
      GetImageDataUseCase getImageDataUseCase, ContentUseCase contentUseCase,
      CompanyUseCase companyUseCase, ContentRepository contentRepository,
      BillingUseCase billingUseCase, StatUseCase statUseCase, DeviceUseCase deviceUseCase,
      BookmarkUseCase bookmarkUseCase) {
    return new PaymentPresenter(eventBus, assetUseCase, getImageDataUseCase, contentUseCase,
        companyUseCase, contentRepository, billingUseCase, statUseCase, deviceUseCase, bookmarkUseCase);
  }
}
