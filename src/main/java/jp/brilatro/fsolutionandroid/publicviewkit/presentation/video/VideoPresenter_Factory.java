/*
 * Supplies VideoPresenter objects through dagger's Factory contract. The constructor and create
 * only store the providers. get resolves every provider at call time and passes the results by
 * position to newInstance, which calls VideoPresenter's constructor. Because arguments are matched
 * only by position, adding, removing or reordering a dependency means editing the fields, the
 * constructor, create, get and newInstance together, keeping one order in all five.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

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
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetPPLUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.NewsUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SNSGuideStashUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentTranslator;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds VideoPresenter instances. It holds twenty providers, one per constructor argument, and
 * keeps them in the same order as VideoPresenter's constructor.
 */
public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  /**
   * Each field holds a provider rather than a value, so every dependency is looked up again on
   * every get.
   */
  private final Provider<GetImageDataUseCase> getImageDataUseCaseProvider;

  private final Provider<ContentUseCase> contentUseCaseProvider;

  private final Provider<BillingUseCase> billingUseCaseProvider;

  private final Provider<SnsLoginUseCase> snsLoginUseCaseProvider;

  private final Provider<SubscribeUseCase> subscribeUseCaseProvider;

  private final Provider<StatUseCase> statUseCaseProvider;

  private final Provider<GetPPLUseCase> getPPLUseCaseProvider;

  /**
   * Two fields share the type Provider<EventBus>, so only their position tells them apart;
   * swapping this one with secondEventBusProvider in any argument list would still compile.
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

  private final Provider<ContentTranslator> contentTranslatorProvider;

  /**
   * Second EventBus provider; nothing in the type system stops it from being confused with
   * eventBusProvider.
   */
  private final Provider<EventBus> secondEventBusProvider;

  private final Provider<NewsUseCase> newsUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory never creates any
   * dependency.
   */
  public VideoPresenter_Factory(Provider<GetImageDataUseCase> getImageDataUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<SnsLoginUseCase> snsLoginUseCaseProvider,
      Provider<SubscribeUseCase> subscribeUseCaseProvider,
      Provider<StatUseCase> statUseCaseProvider, Provider<GetPPLUseCase> getPPLUseCaseProvider,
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
      Provider<ContentTranslator> contentTranslatorProvider,
      Provider<EventBus> secondEventBusProvider, Provider<NewsUseCase> newsUseCaseProvider) {
    this.getImageDataUseCaseProvider = getImageDataUseCaseProvider;
    this.contentUseCaseProvider = contentUseCaseProvider;
    this.billingUseCaseProvider = billingUseCaseProvider;
    this.snsLoginUseCaseProvider = snsLoginUseCaseProvider;
    this.subscribeUseCaseProvider = subscribeUseCaseProvider;
    this.statUseCaseProvider = statUseCaseProvider;
    this.getPPLUseCaseProvider = getPPLUseCaseProvider;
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
    this.contentTranslatorProvider = contentTranslatorProvider;
    this.secondEventBusProvider = secondEventBusProvider;
    this.newsUseCaseProvider = newsUseCaseProvider;
  }

  @Override
  public VideoPresenter get() {
    // Java evaluates these arguments left to right in field order, so if one provider throws, the
    // later ones are never asked and no presenter is built.
    return newInstance(getImageDataUseCaseProvider.get(), contentUseCaseProvider.get(), billingUseCaseProvider.get(), snsLoginUseCaseProvider.get(), subscribeUseCaseProvider.get(), statUseCaseProvider.get(), getPPLUseCaseProvider.get(), eventBusProvider.get(), contentRepositoryProvider.get(), deviceUseCaseProvider.get(), playTimeUseCaseProvider.get(), assetUseCaseProvider.get(), companyUseCaseProvider.get(), snsGuideStashUseCaseProvider.get(), bookmarkUseCaseProvider.get(), sessionUseCaseProvider.get(), microContentUseCaseProvider.get(), contentTranslatorProvider.get(), secondEventBusProvider.get(), newsUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor; it adds no checks and no caching.
   */
  public static VideoPresenter_Factory create(
      Provider<GetImageDataUseCase> getImageDataUseCaseProvider,
      Provider<ContentUseCase> contentUseCaseProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<SnsLoginUseCase> snsLoginUseCaseProvider,
      Provider<SubscribeUseCase> subscribeUseCaseProvider,
      Provider<StatUseCase> statUseCaseProvider, Provider<GetPPLUseCase> getPPLUseCaseProvider,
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
      Provider<ContentTranslator> contentTranslatorProvider,
      Provider<EventBus> secondEventBusProvider, Provider<NewsUseCase> newsUseCaseProvider) {
    return new VideoPresenter_Factory(getImageDataUseCaseProvider, contentUseCaseProvider, billingUseCaseProvider, snsLoginUseCaseProvider, subscribeUseCaseProvider, statUseCaseProvider, getPPLUseCaseProvider, eventBusProvider, contentRepositoryProvider, deviceUseCaseProvider, playTimeUseCaseProvider, assetUseCaseProvider, companyUseCaseProvider, snsGuideStashUseCaseProvider, bookmarkUseCaseProvider, sessionUseCaseProvider, microContentUseCaseProvider, contentTranslatorProvider, secondEventBusProvider, newsUseCaseProvider);
  }

  /**
   * Builds a presenter directly from dependencies the caller already holds. Argument order must
   * match VideoPresenter's constructor exactly, and the two EventBus values sit at positions
   * eight and nineteen.
   */
  public static VideoPresenter newInstance(GetImageDataUseCase getImageDataUseCase, ContentUseCase contentUseCase,
      BillingUseCase billingUseCase, SnsLoginUseCase snsLoginUseCase, SubscribeUseCase subscribeUseCase,
      StatUseCase statUseCase, GetPPLUseCase getPPLUseCase, EventBus eventBus, ContentRepository contentRepository,
      DeviceUseCase deviceUseCase, PlayTimeUseCase playTimeUseCase, AssetUseCase assetUseCase,
      CompanyUseCase companyUseCase, SNSGuideStashUseCase snsGuideStashUseCase,
      BookmarkUseCase bookmarkUseCase, SessionUseCase sessionUseCase, MicroContentUseCase microContentUseCase,
      ContentTranslator contentTranslator, EventBus secondEventBus, NewsUseCase newsUseCase) {
    // Each call creates a new presenter; no instance is kept or reused.
    return new VideoPresenter(getImageDataUseCase, contentUseCase, billingUseCase, snsLoginUseCase, subscribeUseCase, statUseCase, getPPLUseCase, eventBus, contentRepository, deviceUseCase, playTimeUseCase, assetUseCase, companyUseCase, snsGuideStashUseCase, bookmarkUseCase, sessionUseCase, microContentUseCase, contentTranslator, secondEventBus, newsUseCase);
  }
}
