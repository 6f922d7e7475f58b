/*
 * Creates MorningPresenter instances by combining four values the caller supplies for each
 * presenter with thirteen dependencies taken from providers. The constructor or create stores the
 * providers in final fields. On each call, get asks every provider in order and hands all
 * seventeen values to newInstance, which calls the MorningPresenter constructor. Nothing is cached
 * here, so each get yields a new presenter and a new round of provider calls; any reuse of a
 * dependency comes from the provider itself.
 */
package com.branodex.android.feature.morning;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.FavoriteRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.domain.usecase.MorningUseCase;
import com.branodex.android.entity.log.Location;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Does not implement Provider and has no argument-free get, because a presenter cannot be built
 * without the four runtime values; Factory_Impl is the adapter that exposes it as a Factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MorningPresenter_Factory {
  /**
   * In DaggerMorningComponent this provider and the article navigator provider are memoized, so
   * every presenter from one component shares those two objects.
   */
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<MorningUseCase> morningUseCaseProvider;

  private final Provider<AreaUseCase> areaUseCaseProvider;

  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ArticleNavigator> articleNavigatorProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  private final Provider<ABTestingsRepository> aBTestingsRepositoryProvider;

  /**
   * The last constructor parameter and the last injected argument; DaggerMorningComponent does not
   * wrap this provider in DoubleCheck.
   */
  private final Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider fails
   * with NullPointerException only when get runs.
   */
  public MorningPresenter_Factory(Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<MorningUseCase> morningUseCaseProvider,
      Provider<AreaUseCase> areaUseCaseProvider, Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<ABTestingsRepository> aBTestingsRepositoryProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.morningUseCaseProvider = morningUseCaseProvider;
    this.areaUseCaseProvider = areaUseCaseProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.articleNavigatorProvider = articleNavigatorProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.aBTestingsRepositoryProvider = aBTestingsRepositoryProvider;
    this.articleDetailOverlayAdPresenterProvider = articleDetailOverlayAdPresenterProvider;
  }

  /**
   * Has the same effect as calling the constructor; DaggerMorningComponent uses this form.
   */
  public static MorningPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<MorningUseCase> morningUseCaseProvider,
      Provider<AreaUseCase> areaUseCaseProvider, Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ArticleNavigator> articleNavigatorProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<ABTestingsRepository> aBTestingsRepositoryProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider) {
    return new MorningPresenter_Factory(navigationActionFlowProvider, morningUseCaseProvider, areaUseCaseProvider, branodexAdsUseCaseProvider, preferenceRepositoryProvider, weatherNewsRepositoryProvider, locationRepositoryProvider, articleNavigatorProvider, favoriteRepositoryProvider, kinesisRepositoryProvider, branodexLogRepositoryProvider, aBTestingsRepositoryProvider, articleDetailOverlayAdPresenterProvider);
  }

  /**
   * The argument order must match the MorningPresenter constructor position for position.
   * marginLocation and sponsoredWeatherLocation share a type, so swapping them would still compile
   * but pass each location in the other's place. Callers that already hold all seventeen values
   * can call this directly.
   */
  public static MorningPresenter newInstance(CoroutineScope scope, String dateString,
      Location marginLocation, Location sponsoredWeatherLocation,
      NavigationActionFlow navigationActionFlow, MorningUseCase morningUseCase,
      AreaUseCase areaUseCase, BranodexAdsUseCase branodexAdsUseCase,
      PreferenceRepository preferenceRepository, WeatherNewsRepository weatherNewsRepository,
      LocationRepository locationRepository, ArticleNavigator articleNavigator,
      FavoriteRepository favoriteRepository, KinesisRepository kinesisRepository,
      BranodexLogRepository branodexLogRepository, ABTestingsRepository aBTestingsRepository,
      ArticleDetailOverlayAdPresenter articleDetailOverlayAdPresenter) {
    return new MorningPresenter(scope, dateString, marginLocation, sponsoredWeatherLocation, navigationActionFlow, morningUseCase, areaUseCase, branodexAdsUseCase, preferenceRepository, weatherNewsRepository, locationRepository, articleNavigator, favoriteRepository, kinesisRepository, branodexLogRepository, aBTestingsRepository, articleDetailOverlayAdPresenter);
  }

  /**
   * Example: a call to Factory_Impl.create(scope, dateString, marginLocation,
   * sponsoredWeatherLocation) lands here. The four values pass through unchanged and without null
   * checks. The thirteen provider get() calls then run left to right, so an exception from one
   * provider stops construction before later providers are asked.
   */
  public MorningPresenter get(CoroutineScope scope, String dateString, Location marginLocation,
      Location sponsoredWeatherLocation) {
    return newInstance(scope, dateString, marginLocation, sponsoredWeatherLocation, navigationActionFlowProvider.get(), morningUseCaseProvider.get(), areaUseCaseProvider.get(), branodexAdsUseCaseProvider.get(), preferenceRepositoryProvider.get(), weatherNewsRepositoryProvider.get(), locationRepositoryProvider.get(), articleNavigatorProvider.get(), favoriteRepositoryProvider.get(), kinesisRepositoryProvider.get(), branodexLogRepositoryProvider.get(), aBTestingsRepositoryProvider.get(), articleDetailOverlayAdPresenterProvider.get());
  }
}
