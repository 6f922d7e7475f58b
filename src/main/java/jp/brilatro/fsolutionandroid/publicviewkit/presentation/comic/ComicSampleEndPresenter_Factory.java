/*
 * Supplies ComicSampleEndPresenter objects to Dagger by keeping one Provider for each of the ten
 * constructor dependencies. Each get() call asks every provider for a value and hands the values,
 * in a fixed order, to newInstance, which calls the presenter's constructor. create builds the
 * factory from the same ten providers, and newInstance can also be called on its own with
 * dependencies the caller already has. The factory keeps no state besides these final providers,
 * so each presenter it builds depends only on what the providers return at that moment.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SearchUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;

import org.greenrobot.eventbus.EventBus;

public final class ComicSampleEndPresenter_Factory implements Factory<ComicSampleEndPresenter> {
  /**
   * Every provider field is final and set once in the constructor; no dependency is resolved until
   * get() runs.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ComicPageUseCase> comicPageUseCaseProvider;

  private final Provider<ContentUseCase> contentUseCaseProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<AssetUseCase> assetUseCaseProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<BillingUseCase> billingUseCaseProvider;

  private final Provider<StatUseCase> statUseCaseProvider;

  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so a dependency that fails to resolve shows
   * up at get(), not here.
   */
  public ComicSampleEndPresenter_Factory(Provider<EventBus> eventBusProvider,
      Provider<ComicPageUseCase> comicPageUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider, Provider<AssetUseCase> assetUseCaseProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<BillingUseCase> billingUseCaseProvider, Provider<StatUseCase> statUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.comicPageUseCaseProvider = comicPageUseCaseProvider;
    this.contentUseCaseProvider = contentUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.billingUseCaseProvider = billingUseCaseProvider;
    this.statUseCaseProvider = statUseCaseProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
  }

  @Override
  public ComicSampleEndPresenter get() {
    // Providers are asked left to right, from the event bus to the bookmark use case, on every
    // call; whether two calls share an instance depends on each provider.
    return newInstance(eventBusProvider.get(), comicPageUseCaseProvider.get(),
        contentUseCaseProvider.get(), searchUseCaseProvider.get(), assetUseCaseProvider.get(),
        contentRepositoryProvider.get(), billingUseCaseProvider.get(), statUseCaseProvider.get(),
        deviceUseCaseProvider.get(), bookmarkUseCaseProvider.get());
  }

  /**
   * Works the same as calling the constructor; the parameter order matches the field order above.
   */
  public static ComicSampleEndPresenter_Factory create(Provider<EventBus> eventBusProvider,
      Provider<ComicPageUseCase> comicPageUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider, Provider<AssetUseCase> assetUseCaseProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<BillingUseCase> billingUseCaseProvider, Provider<StatUseCase> statUseCaseProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider) {
    return new ComicSampleEndPresenter_Factory(eventBusProvider, comicPageUseCaseProvider, contentUseCaseProvider, searchUseCaseProvider, assetUseCaseProvider, contentRepositoryProvider, billingUseCaseProvider, statUseCaseProvider, deviceUseCaseProvider, bookmarkUseCaseProvider);
  }

  /**
   * Skips the providers entirely, so callers can pass in ready instances such as test doubles, in
   * the presenter's constructor order.
   */
  public static ComicSampleEndPresenter newInstance(EventBus eventBus,
      ComicPageUseCase comicPageUseCase, ContentUseCase contentUseCase,
      SearchUseCase searchUseCase, AssetUseCase assetUseCase,
      ContentRepository contentRepository, BillingUseCase billingUseCase, StatUseCase statUseCase,
      DeviceUseCase deviceUseCase, BookmarkUseCase bookmarkUseCase) {
    return new ComicSampleEndPresenter(eventBus, comicPageUseCase, contentUseCase, searchUseCase, assetUseCase, contentRepository, billingUseCase, statUseCase, deviceUseCase, bookmarkUseCase);
  }
}
