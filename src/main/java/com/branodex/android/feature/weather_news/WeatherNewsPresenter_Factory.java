/*
 * Builds WeatherNewsPresenter objects by combining three values given at call time (a coroutine
 * scope, a next location and a sent location) with nine dependencies taken from providers. The
 * providers are stored at construction and resolved only inside get, so each presenter receives
 * whatever each provider returns at that moment: memoized providers yield shared objects, and the
 * others may yield new ones. newInstance is the bare constructor call and can be used without any
 * providers.
 */
package com.branodex.android.feature.weather_news;

import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.domain.usecase.BranodexAdsUseCase;
import com.branodex.android.entity.log.Location;
import com.branodex.android.feature.articledetail.ArticleDetailOverlayAdPresenter;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Keeps no cached presenter, so every get constructs a new WeatherNewsPresenter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WeatherNewsPresenter_Factory {
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AreaUseCase> areaUseCaseProvider;

  private final Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider;

  /**
   * Only stores the provider references without calling them and without null checks; a null
   * provider fails with NullPointerException on the first get, not here.
   */
  public WeatherNewsPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AreaUseCase> areaUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.areaUseCaseProvider = areaUseCaseProvider;
    this.branodexAdsUseCaseProvider = branodexAdsUseCaseProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.articleDetailOverlayAdPresenterProvider = articleDetailOverlayAdPresenterProvider;
  }

  /**
   * Equivalent to the constructor; it exists so callers can build the factory through a static
   * method.
   */
  public static WeatherNewsPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AreaUseCase> areaUseCaseProvider,
      Provider<BranodexAdsUseCase> branodexAdsUseCaseProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ArticleDetailOverlayAdPresenter> articleDetailOverlayAdPresenterProvider) {
    return new WeatherNewsPresenter_Factory(navigationActionFlowProvider, weatherNewsRepositoryProvider, kinesisRepositoryProvider, abTestingsRepositoryProvider, locationRepositoryProvider, areaUseCaseProvider, branodexAdsUseCaseProvider, activityScopedNavigatorProvider, articleDetailOverlayAdPresenterProvider);
  }

  /**
   * Argument order must match WeatherNewsPresenter's constructor, with the runtime values first
   * and the dependencies after. nextLocation and sentLocation share the type Location, so swapping
   * them still compiles but silently changes behaviour.
   */
  public static WeatherNewsPresenter newInstance(CoroutineScope scope, Location nextLocation,
      Location sentLocation, NavigationActionFlow navigationActionFlow,
      WeatherNewsRepository weatherNewsRepository, KinesisRepository kinesisRepository,
      ABTestingsRepository abTestingsRepository, LocationRepository locationRepository,
      AreaUseCase areaUseCase, BranodexAdsUseCase branodexAdsUseCase,
      ActivityScopedNavigator activityScopedNavigator,
      ArticleDetailOverlayAdPresenter articleDetailOverlayAdPresenter) {
    return new WeatherNewsPresenter(scope, nextLocation, sentLocation, navigationActionFlow, weatherNewsRepository, kinesisRepository, abTestingsRepository, locationRepository, areaUseCase, branodexAdsUseCase, activityScopedNavigator, articleDetailOverlayAdPresenter);
  }

  /**
   * Calls each provider's get in parameter order, starting with the navigation action flow and
   * ending with the overlay ad presenter. If one throws, later providers are not called and no
   * presenter is built. For example, two calls with the same scope produce two distinct
   * presenters, which share the same memoized navigator when the providers come from one
   * component.
   */
  public WeatherNewsPresenter get(CoroutineScope scope, Location nextLocation, Location sentLocation) {
    return newInstance(scope, nextLocation, sentLocation, navigationActionFlowProvider.get(), weatherNewsRepositoryProvider.get(), kinesisRepositoryProvider.get(), abTestingsRepositoryProvider.get(), locationRepositoryProvider.get(), areaUseCaseProvider.get(), branodexAdsUseCaseProvider.get(), activityScopedNavigatorProvider.get(), articleDetailOverlayAdPresenterProvider.get());
  }
}
