/*
 * Builds LogsPresenter instances for Dagger by holding one javax.inject Provider per constructor
 * argument and resolving them all on demand. create() or the constructor stores the nineteen
 * providers, get() asks each of them for a value and passes the results to newInstance(), and
 * newInstance() calls the LogsPresenter constructor directly. No presenter is cached here, so
 * every get() call yields a new object built from whatever the providers return at that moment.
 * The provider order in the constructor, the order of the get() arguments and the parameter order
 * of newInstance() must stay aligned, because arguments are matched purely by position.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.AdRepository;
import com.branodex.android.domain.repository.AnnouncementRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.HeadlineRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.VideoAdRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.entity.log.Location;
import com.branodex.android.log.BranodexListLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Implements Dagger's Factory, which is itself a Provider<LogsPresenter>, so this object can be
 * handed to anything that needs a provider of the presenter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogsPresenter_Factory implements Factory<LogsPresenter> {
  private final Provider<TabContentsContract.View> viewProvider;

  private final Provider<Location> locationProvider;

  /**
   * Supplies a boxed Boolean that get() passes to the primitive debugPlacementEnabled parameter,
   * so the unboxing throws NullPointerException if this provider ever returns null.
   */
  private final Provider<Boolean> booleanProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * The element type Function1<Continuation<? super Unit>, Object> is how a Kotlin suspend
   * function with no arguments that returns Unit appears from Java, so this flow carries
   * suspendable actions for the presenter.
   */
  private final Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> actionFlowProvider;

  /**
   * Supplies the mutable holder of TabContentsContract.State that the presenter receives as
   * stateFlow.
   */
  private final Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider;

  /**
   * Supplies the only String argument, which newInstance() receives as v3ChannelId.
   */
  private final Provider<String> stringProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  private final Provider<HeadlineRepository> headlineRepositoryProvider;

  private final Provider<CachedArticleRepository> cachedArticleRepositoryProvider;

  private final Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<VideoAdRepository> videoAdRepositoryProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<BranodexListLogger> branodexListLoggerProvider;

  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  /**
   * Keeps each provider reference without calling it, so no dependency is resolved until get()
   * runs; the arguments are not null-checked, so a null provider fails only later, inside get().
   */
  public LogsPresenter_Factory(Provider<TabContentsContract.View> viewProvider,
      Provider<Location> locationProvider, Provider<Boolean> booleanProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> actionFlowProvider,
      Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider,
      Provider<String> stringProvider, Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<HeadlineRepository> headlineRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<VideoAdRepository> videoAdRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<BranodexListLogger> branodexListLoggerProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.locationProvider = locationProvider;
    this.booleanProvider = booleanProvider;
    this.scopeProvider = scopeProvider;
    this.actionFlowProvider = actionFlowProvider;
    this.stateFlowProvider = stateFlowProvider;
    this.stringProvider = stringProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.headlineRepositoryProvider = headlineRepositoryProvider;
    this.cachedArticleRepositoryProvider = cachedArticleRepositoryProvider;
    this.firebaseAnalyticsRepositoryProvider = firebaseAnalyticsRepositoryProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.videoAdRepositoryProvider = videoAdRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.branodexListLoggerProvider = branodexListLoggerProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
  }

  @Override
  public LogsPresenter get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // from the view to the ads use case, and every call to get() queries all nineteen again. For
    // example, two get() calls produce two LogsPresenter objects, and they share a dependency only
    // if that dependency's provider returns the same object both times.
    return newInstance(viewProvider.get(), locationProvider.get(), booleanProvider.get(), scopeProvider.get(), actionFlowProvider.get(), stateFlowProvider.get(), stringProvider.get(), kinesisRepositoryProvider.get(), branodexLogRepositoryProvider.get(), headlineRepositoryProvider.get(), cachedArticleRepositoryProvider.get(), firebaseAnalyticsRepositoryProvider.get(), weatherNewsRepositoryProvider.get(), locationRepositoryProvider.get(), videoAdRepositoryProvider.get(), adRepositoryProvider.get(), announcementRepositoryProvider.get(), branodexListLoggerProvider.get(), branodexAdsUseCaseProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it takes the same nineteen providers in
   * the same order and adds no checks or caching.
   */
  public static LogsPresenter_Factory create(Provider<TabContentsContract.View> viewProvider,
      Provider<Location> locationProvider, Provider<Boolean> booleanProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> actionFlowProvider,
      Provider<MutableStateFlow<TabContentsContract.State>> stateFlowProvider,
      Provider<String> stringProvider, Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<HeadlineRepository> headlineRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<VideoAdRepository> videoAdRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<BranodexListLogger> branodexListLoggerProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider) {
    return new LogsPresenter_Factory(viewProvider, locationProvider, booleanProvider, scopeProvider, actionFlowProvider, stateFlowProvider, stringProvider, kinesisRepositoryProvider, branodexLogRepositoryProvider, headlineRepositoryProvider, cachedArticleRepositoryProvider, firebaseAnalyticsRepositoryProvider, weatherNewsRepositoryProvider, locationRepositoryProvider, videoAdRepositoryProvider, adRepositoryProvider, announcementRepositoryProvider, branodexListLoggerProvider, branodexAdsUseCaseProvider);
  }

  /**
   * Builds the presenter from values already resolved, so callers can skip the providers entirely;
   * the arguments reach the LogsPresenter constructor unchanged and in the listed order.
   */
  public static LogsPresenter newInstance(TabContentsContract.View view, Location location,
      boolean debugPlacementEnabled, CoroutineScope scope,
      MutableSharedFlow<Function1<Continuation<? super Unit>, Object>> actionFlow,
      MutableStateFlow<TabContentsContract.State> stateFlow, String v3ChannelId,
      KinesisRepository kinesisRepository, BranodexLogRepository branodexLogRepository,
      HeadlineRepository headlineRepository, CachedArticleRepository cachedArticleRepository,
      FirebaseAnalyticsRepository firebaseAnalyticsRepository,
      WeatherNewsRepository weatherNewsRepository, LocationRepository locationRepository,
      VideoAdRepository videoAdRepository, AdRepository adRepository,
      AnnouncementRepository announcementRepository, BranodexListLogger branodexListLogger,
      BranodexAdsUseCase branodexAdsUseCase) {
    // When reached through get(), debugPlacementEnabled is the unboxed value from booleanProvider
    // and v3ChannelId is the value from stringProvider.
    return new LogsPresenter(view, location, debugPlacementEnabled, scope, actionFlow, stateFlow, v3ChannelId, kinesisRepository, branodexLogRepository, headlineRepository, cachedArticleRepository, firebaseAnalyticsRepository, weatherNewsRepository, locationRepository, videoAdRepository, adRepository, announcementRepository, branodexListLogger, branodexAdsUseCase);
  }
}
