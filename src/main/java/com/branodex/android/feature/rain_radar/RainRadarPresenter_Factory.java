/*
 * Builds RainRadarPresenter instances by mixing caller-supplied arguments with injected
 * dependencies. It holds five providers fixed at construction. get takes the coroutine scope and
 * coordinates, fetches one value from each provider and passes everything to newInstance, which
 * calls the presenter constructor. Because providers are read on every get, whether presenters
 * share a dependency depends on the provider passed in; a DoubleCheck-scoped one, for example,
 * returns the same instance each time.
 */
package com.branodex.android.feature.rain_radar;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.AreaUseCase;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RainRadarPresenter_Factory {
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AreaUseCase> areaUseCaseProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public RainRadarPresenter_Factory(Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AreaUseCase> areaUseCaseProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.areaUseCaseProvider = areaUseCaseProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor, used by the rain radar component when it wires the
   * graph.
   */
  public static RainRadarPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AreaUseCase> areaUseCaseProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new RainRadarPresenter_Factory(navigationActionFlowProvider, locationRepositoryProvider, areaUseCaseProvider, weatherNewsRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Argument order matches the presenter constructor, with caller values first and then the five
   * dependencies; no checks are made here.
   */
  public static RainRadarPresenter newInstance(CoroutineScope scope, float latitude, float longitude,
      NavigationActionFlow navigationActionFlow, LocationRepository locationRepository,
      AreaUseCase areaUseCase, WeatherNewsRepository weatherNewsRepository,
      KinesisRepository kinesisRepository) {
    return new RainRadarPresenter(scope, latitude, longitude, navigationActionFlow, locationRepository, areaUseCase, weatherNewsRepository, kinesisRepository);
  }

  public RainRadarPresenter get(CoroutineScope scope, float latitude, float longitude) {
    // Calls each provider exactly once per presenter, in field order, so a provider that creates
    // objects yields a fresh one for every presenter.
    return newInstance(scope, latitude, longitude, navigationActionFlowProvider.get(), locationRepositoryProvider.get(), areaUseCaseProvider.get(), weatherNewsRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }
}
