/*
 * Supplies TabContentsPresenter objects for Dagger from twenty-six providers. They cover
 * repositories, navigators, a logger, utility factories, a use case, and three collaborators whose
 * own factories appear nearby: VideoPresenter, HeaderVideoAdPresenter and
 * FullImpressionManagerImpl. The constructor or create stores the providers without calling them;
 * get later resolves each one in declaration order and passes the results to newInstance, which
 * calls the presenter constructor. Nothing is cached here, so every get builds a new presenter,
 * and whether its dependencies are shared depends only on what each provider returns.
 */
package com.branodex.android.feature.contentlist;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.AdRepository;
import com.branodex.android.domain.repository.AnnouncementRepository;
import com.branodex.android.domain.repository.CachedArticleRepository;
import com.branodex.android.domain.repository.ChannelContentsRepository;
import com.branodex.android.domain.repository.CouponRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.HeadlineRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.feature.contentlist.view.CoachMaskPresenter;
import com.branodex.android.log.BranodexListLogger;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.util.FirebasePerformanceTraceFactory;
import com.branodex.android.util.RecycledViewPoolFactory;
import com.branodex.android.util.flow.AudioActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TabContentsPresenter_Factory implements Factory<TabContentsPresenter> {
  // Provider fields are resolved only inside get, never in the constructor, so an expensive or
  // not-yet-ready dependency is not touched until a presenter is actually requested.
  private final Provider<CouponRepository> couponRepositoryProvider;

  // Channel contents, announcements and ads each have their own repository provider; resolving one
  // does not resolve the others.
  private final Provider<ChannelContentsRepository> channelContentsRepositoryProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  // KinesisRepository is requested here directly. If the presenter-type providers below are wired
  // to the factories in this package, it is also requested inside VideoPresenter_Factory,
  // HeaderVideoAdPresenter_Factory and FullImpressionManagerImpl_Factory, so one get can read a
  // Kinesis provider up to four times.
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  // Supplies a list logger, separate from the BranodexLogRepository and KinesisRepository
  // providers above; all three reach the presenter.
  private final Provider<BranodexListLogger> branodexListLoggerProvider;

  // Two navigators are injected, an activity-scoped one and an article one; each has its own
  // provider and may resolve to different objects.
  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  // If this provider is a VideoPresenter_Factory, each get builds a fresh VideoPresenter with its
  // own repository lookups, so every TabContentsPresenter would receive its own video presenter.
  private final Provider<VideoPresenter> videoPresenterProvider;

  // The same holds for HeaderVideoAdPresenter_Factory: its three providers would be resolved while
  // this provider is read, inside this class's get.
  private final Provider<HeaderVideoAdPresenter> headerVideoAdPresenterProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<CachedArticleRepository> cachedArticleRepositoryProvider;

  // The A/B testing, headline and cached article repositories sit between the presenter-type
  // dependencies; their position matters only for matching the constructor.
  private final Provider<ABTestingsRepository> aBTestingsRepositoryProvider;

  private final Provider<HeadlineRepository> headlineRepositoryProvider;

  // Typed as the concrete FullImpressionManagerImpl rather than an interface, so the presenter
  // receives that exact class; FullImpressionManagerImpl_Factory builds a new one per get.
  private final Provider<FullImpressionManagerImpl> fullImpressionManagerImplProvider;

  private final Provider<CoachMaskPresenter> coachMaskPresenterProvider;

  // Supplies a factory object for performance traces, not a trace; the same holds for
  // RecycledViewPoolFactory below.
  private final Provider<FirebasePerformanceTraceFactory> firebasePerformanceTraceFactoryProvider;

  private final Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider;

  private final Provider<RecycledViewPoolFactory> recycledViewPoolFactoryProvider;

  // The location and launch repositories are resolved near the end of get, after every
  // presenter-type dependency has been built.
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AudioActionFlow> audioActionFlowProvider;

  private final Provider<LaunchRepository> launchRepositoryProvider;

  // The only dependency from the domain.usecase package, and the last argument everywhere.
  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  // Stores the twenty-six providers in the order the presenter constructor expects. The parameters
  // have distinct types, so passing them in the wrong order fails to compile rather than
  // cross-wiring dependencies. None is checked for null here; a null provider fails with
  // NullPointerException only when get reaches it.
  public TabContentsPresenter_Factory(Provider<CouponRepository> couponRepositoryProvider,
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexListLogger> branodexListLoggerProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<VideoPresenter> videoPresenterProvider,
      Provider<HeaderVideoAdPresenter> headerVideoAdPresenterProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<ABTestingsRepository> aBTestingsRepositoryProvider,
      Provider<HeadlineRepository> headlineRepositoryProvider,
      Provider<FullImpressionManagerImpl> fullImpressionManagerImplProvider,
      Provider<CoachMaskPresenter> coachMaskPresenterProvider,
      Provider<FirebasePerformanceTraceFactory> firebasePerformanceTraceFactoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider,
      Provider<RecycledViewPoolFactory> recycledViewPoolFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AudioActionFlow> audioActionFlowProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.channelContentsRepositoryProvider = channelContentsRepositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.branodexListLoggerProvider = branodexListLoggerProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.videoPresenterProvider = videoPresenterProvider;
    this.headerVideoAdPresenterProvider = headerVideoAdPresenterProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.cachedArticleRepositoryProvider = cachedArticleRepositoryProvider;
    this.aBTestingsRepositoryProvider = aBTestingsRepositoryProvider;
    this.headlineRepositoryProvider = headlineRepositoryProvider;
    this.fullImpressionManagerImplProvider = fullImpressionManagerImplProvider;
    this.coachMaskPresenterProvider = coachMaskPresenterProvider;
    this.firebasePerformanceTraceFactoryProvider = firebasePerformanceTraceFactoryProvider;
    this.firebaseAnalyticsRepositoryProvider = firebaseAnalyticsRepositoryProvider;
    this.recycledViewPoolFactoryProvider = recycledViewPoolFactoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.audioActionFlowProvider = audioActionFlowProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
  }

  // Builds a new TabContentsPresenter on each call from freshly resolved dependencies; nothing is
  // carried over between calls.
  @Override
  public TabContentsPresenter get() {
    // Java evaluates arguments left to right, so providers run in the listed order, from the
    // coupon repository first to the branodex ads use case last. If the thirteenth provider, the
    // header video ad one, throws, the first twelve have already been resolved and no presenter is
    // built. Adding a dependency means a new field, a constructor and create parameter, a get call
    // here and a newInstance parameter, all at the same position.
    return newInstance(couponRepositoryProvider.get(), channelContentsRepositoryProvider.get(), announcementRepositoryProvider.get(), adRepositoryProvider.get(), weatherNewsRepositoryProvider.get(), preferenceRepositoryProvider.get(), branodexLogRepositoryProvider.get(), kinesisRepositoryProvider.get(), branodexListLoggerProvider.get(), activityScopedNavigatorProvider.get(), articleNavigatorProvider.get(), videoPresenterProvider.get(), headerVideoAdPresenterProvider.get(), favoriteRepositoryProvider.get(), cachedArticleRepositoryProvider.get(), aBTestingsRepositoryProvider.get(), headlineRepositoryProvider.get(), fullImpressionManagerImplProvider.get(), coachMaskPresenterProvider.get(), firebasePerformanceTraceFactoryProvider.get(), firebaseAnalyticsRepositoryProvider.get(), recycledViewPoolFactoryProvider.get(), locationRepositoryProvider.get(), audioActionFlowProvider.get(), launchRepositoryProvider.get(), branodexAdsUseCaseProvider.get());
  }

  // Static equivalent of the constructor with identical parameter order; it only forwards and does
  // no checks.
  public static TabContentsPresenter_Factory create(
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<ChannelContentsRepository> channelContentsRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexListLogger> branodexListLoggerProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<VideoPresenter> videoPresenterProvider,
      Provider<HeaderVideoAdPresenter> headerVideoAdPresenterProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CachedArticleRepository> cachedArticleRepositoryProvider,
      Provider<ABTestingsRepository> aBTestingsRepositoryProvider,
      Provider<HeadlineRepository> headlineRepositoryProvider,
      Provider<FullImpressionManagerImpl> fullImpressionManagerImplProvider,
      Provider<CoachMaskPresenter> coachMaskPresenterProvider,
      Provider<FirebasePerformanceTraceFactory> firebasePerformanceTraceFactoryProvider,
      Provider<FirebaseAnalyticsRepository> firebaseAnalyticsRepositoryProvider,
      Provider<RecycledViewPoolFactory> recycledViewPoolFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AudioActionFlow> audioActionFlowProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider) {
    return new TabContentsPresenter_Factory(couponRepositoryProvider, channelContentsRepositoryProvider, announcementRepositoryProvider, adRepositoryProvider, weatherNewsRepositoryProvider, preferenceRepositoryProvider, branodexLogRepositoryProvider, kinesisRepositoryProvider, branodexListLoggerProvider, activityScopedNavigatorProvider, articleNavigatorProvider, videoPresenterProvider, headerVideoAdPresenterProvider, favoriteRepositoryProvider, cachedArticleRepositoryProvider, aBTestingsRepositoryProvider, headlineRepositoryProvider, fullImpressionManagerImplProvider, coachMaskPresenterProvider, firebasePerformanceTraceFactoryProvider, firebaseAnalyticsRepositoryProvider, recycledViewPoolFactoryProvider, locationRepositoryProvider, audioActionFlowProvider, launchRepositoryProvider, branodexAdsUseCaseProvider);
  }

  // Builds the presenter directly from already resolved objects, bypassing providers, for any
  // caller holding all twenty-six concrete dependencies.
  public static TabContentsPresenter newInstance(CouponRepository couponRepository,
      ChannelContentsRepository channelContentsRepository,
      AnnouncementRepository announcementRepository, AdRepository adRepository,
      WeatherNewsRepository weatherNewsRepository, PreferenceRepository preferenceRepository,
      BranodexLogRepository branodexLogRepository, KinesisRepository kinesisRepository,
      BranodexListLogger branodexListLogger, ActivityScopedNavigator activityScopedNavigator,
      ArticleNavigator articleNavigator, VideoPresenter videoPresenter,
      HeaderVideoAdPresenter headerVideoAdPresenter, FavoriteRepository favoriteRepository,
      CachedArticleRepository cachedArticleRepository, ABTestingsRepository aBTestingsRepository,
      HeadlineRepository headlineRepository, FullImpressionManagerImpl fullImpressionManagerImpl,
      CoachMaskPresenter coachMaskPresenter,
      FirebasePerformanceTraceFactory firebasePerformanceTraceFactory,
      FirebaseAnalyticsRepository firebaseAnalyticsRepository,
      RecycledViewPoolFactory recycledViewPoolFactory, LocationRepository locationRepository,
      AudioActionFlow audioActionFlow, LaunchRepository launchRepository,
      BranodexAdsUseCase branodexAdsUseCase) {
    // Passes the arguments unchanged in the constructor's order; any reordering of the presenter
    // constructor's parameters must be mirrored here and in every method above.
    return new TabContentsPresenter(couponRepository, channelContentsRepository, announcementRepository, adRepository, weatherNewsRepository, preferenceRepository, branodexLogRepository, kinesisRepository, branodexListLogger, activityScopedNavigator, articleNavigator, videoPresenter, headerVideoAdPresenter, favoriteRepository, cachedArticleRepository, aBTestingsRepository, headlineRepository, fullImpressionManagerImpl, coachMaskPresenter, firebasePerformanceTraceFactory, firebaseAnalyticsRepository, recycledViewPoolFactory, locationRepository, audioActionFlow, launchRepository, branodexAdsUseCase);
  }
}
