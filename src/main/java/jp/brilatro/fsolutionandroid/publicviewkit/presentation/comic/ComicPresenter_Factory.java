/*
 * Dagger factory that builds a ComicPresenter from nineteen providers. Eighteen of them feed the
 * constructor, and the Gson provider is applied afterwards through
 * ComicPresenter_MembersInjector.injectGson, so get returns a presenter whose Gson field is
 * already set. get pulls a fresh value from each provider on every call and keeps no instance, so
 * every call creates a new presenter. Two providers supply an EventBus, and they are told apart
 * only by their position in the argument lists.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.CompanyUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SNSGuideStashUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;

import org.greenrobot.eventbus.EventBus;

public final class ComicPresenter_Factory implements Factory<ComicPresenter> {
  private final Provider<GetImageDataUseCase> getImageDataUseCaseProvider;

  private final Provider<ContentUseCase> contentUseCaseProvider;

  private final Provider<BillingUseCase> billingUseCaseProvider;

  private final Provider<SnsLoginUseCase> snsLoginUseCaseProvider;

  private final Provider<SubscribeUseCase> subscribeUseCaseProvider;

  private final Provider<ComicPageUseCase> comicPageUseCaseProvider;

  private final Provider<StatUseCase> statUseCaseProvider;

  /**
   * First EventBus provider. It is passed as the eighth constructor argument, named eventBus.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<DeviceUseCase> deviceUseCaseProvider;

  private final Provider<PlayTimeUseCase> playTimeUseCaseProvider;

  private final Provider<AssetUseCase> assetUseCaseProvider;

  private final Provider<CompanyUseCase> companyUseCaseProvider;

  private final Provider<SNSGuideStashUseCase> snsGuideStashUseCaseProvider;

  private final Provider<BookmarkUseCase> bookmarkUseCaseProvider;

  private final Provider<SessionUseCase> sessionUseCaseProvider;

  private final Provider<MicroContentUseCase> microContentUseCaseProvider;

  /**
   * Second EventBus provider. newInstance receives its value as comicViewerEventBus, the last
   * constructor argument. Both buses share the type EventBus, so swapping them in any argument
   * list would still compile while connecting each bus to the other role.
   */
  private final Provider<EventBus> secondEventBusProvider;

  /**
   * Not a constructor dependency. It is used only after construction for member injection.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Stores the nineteen providers without calling any of them.
   */
  public ComicPresenter_Factory(
      Provider<GetImageDataUseCase> getImageDataUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<SnsLoginUseCase> snsLoginUseCaseProvider,
      Provider<SubscribeUseCase> subscribeUseCaseProvider,
      Provider<ComicPageUseCase> comicPageUseCaseProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<PlayTimeUseCase> playTimeUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<CompanyUseCase> companyUseCaseProvider,
      Provider<SNSGuideStashUseCase> snsGuideStashUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<SessionUseCase> sessionUseCaseProvider,
      Provider<MicroContentUseCase> microContentUseCaseProvider,
      Provider<EventBus> secondEventBusProvider,
      Provider<Gson> gsonProvider) {
    this.getImageDataUseCaseProvider = getImageDataUseCaseProvider;
    this.contentUseCaseProvider = contentUseCaseProvider;
    this.billingUseCaseProvider = billingUseCaseProvider;
    this.snsLoginUseCaseProvider = snsLoginUseCaseProvider;
    this.subscribeUseCaseProvider = subscribeUseCaseProvider;
    this.comicPageUseCaseProvider = comicPageUseCaseProvider;
    this.statUseCaseProvider = statUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.playTimeUseCaseProvider = playTimeUseCaseProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
    this.companyUseCaseProvider = companyUseCaseProvider;
    this.snsGuideStashUseCaseProvider = snsGuideStashUseCaseProvider;
    this.bookmarkUseCaseProvider = bookmarkUseCaseProvider;
    this.sessionUseCaseProvider = sessionUseCaseProvider;
    this.microContentUseCaseProvider = microContentUseCaseProvider;
    this.secondEventBusProvider = secondEventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ComicPresenter get() {
    // Takes one value from each of the eighteen constructor providers, in the same order as
    // newInstance's parameters.
    ComicPresenter instance = newInstance(getImageDataUseCaseProvider.get(), contentUseCaseProvider.get(), billingUseCaseProvider.get(), snsLoginUseCaseProvider.get(), subscribeUseCaseProvider.get(), comicPageUseCaseProvider.get(), statUseCaseProvider.get(), eventBusProvider.get(), contentRepositoryProvider.get(), deviceUseCaseProvider.get(), playTimeUseCaseProvider.get(), assetUseCaseProvider.get(), companyUseCaseProvider.get(), snsGuideStashUseCaseProvider.get(), bookmarkUseCaseProvider.get(), sessionUseCaseProvider.get(), microContentUseCaseProvider.get(), secondEventBusProvider.get());
    // Runs after construction, so the Gson field is not yet set while the ComicPresenter
    // constructor is running.
    ComicPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor. Its argument order must match the constructor, with
   * gsonProvider last.
   */
  public static ComicPresenter_Factory create(
      Provider<GetImageDataUseCase> getImageDataUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<SnsLoginUseCase> snsLoginUseCaseProvider,
      Provider<SubscribeUseCase> subscribeUseCaseProvider,
      Provider<ComicPageUseCase> comicPageUseCaseProvider,
      Provider<StatUseCase> statUseCaseProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<DeviceUseCase> deviceUseCaseProvider,
      Provider<PlayTimeUseCase> playTimeUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider,
      Provider<CompanyUseCase> companyUseCaseProvider,
      Provider<SNSGuideStashUseCase> snsGuideStashUseCaseProvider,
      Provider<BookmarkUseCase> bookmarkUseCaseProvider,
      Provider<SessionUseCase> sessionUseCaseProvider,
      Provider<MicroContentUseCase> microContentUseCaseProvider,
      Provider<EventBus> secondEventBusProvider,
      Provider<Gson> gsonProvider) {
    return new ComicPresenter_Factory(getImageDataUseCaseProvider, contentUseCaseProvider, billingUseCaseProvider, snsLoginUseCaseProvider, subscribeUseCaseProvider, comicPageUseCaseProvider, statUseCaseProvider, eventBusProvider, contentRepositoryProvider, deviceUseCaseProvider, playTimeUseCaseProvider, assetUseCaseProvider, companyUseCaseProvider, snsGuideStashUseCaseProvider, bookmarkUseCaseProvider, sessionUseCaseProvider, microContentUseCaseProvider, secondEventBusProvider, gsonProvider);
  }

  /**
   * Takes only the eighteen constructor values. A presenter built here without injectGson has no
   * Gson set.
   */
  public static ComicPresenter newInstance(
      GetImageDataUseCase getImageDataUseCase,
      ContentUseCase contentUseCase,
      BillingUseCase billingUseCase,
      SnsLoginUseCase snsLoginUseCase,
      SubscribeUseCase subscribeUseCase,
      ComicPageUseCase comicPageUseCase,
      StatUseCase statUseCase,
      EventBus eventBus,
      ContentRepository contentRepository,
      DeviceUseCase deviceUseCase,
      PlayTimeUseCase playTimeUseCase,
      AssetUseCase assetUseCase,
      CompanyUseCase companyUseCase,
      SNSGuideStashUseCase snsGuideStashUseCase,
      BookmarkUseCase bookmarkUseCase,
      SessionUseCase sessionUseCase,
      MicroContentUseCase microContentUseCase,
      EventBus comicViewerEventBus) {
    // Passes the arguments straight through in the same positional order, with comicViewerEventBus
    // last.
    return new ComicPresenter(getImageDataUseCase, contentUseCase, billingUseCase, snsLoginUseCase, subscribeUseCase, comicPageUseCase, statUseCase, eventBus, contentRepository, deviceUseCase, playTimeUseCase, assetUseCase, companyUseCase, snsGuideStashUseCase, bookmarkUseCase, sessionUseCase, microContentUseCase, comicViewerEventBus);
  }
}
