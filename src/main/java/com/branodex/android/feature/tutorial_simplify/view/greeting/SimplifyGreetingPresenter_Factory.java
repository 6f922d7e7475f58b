/*
 * Creates SimplifyGreetingPresenter instances from six providers. create and the constructor only
 * store the providers; get resolves each one and passes the results to newInstance, which calls
 * the presenter constructor. Nothing is cached, so each get returns a new presenter. Callers that
 * already hold the six dependencies can call newInstance directly and skip the providers.
 */
package com.branodex.android.feature.tutorial_simplify.view.greeting;

import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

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
public final class SimplifyGreetingPresenter_Factory implements Factory<SimplifyGreetingPresenter> {
  // The six fields map one to one onto the presenter constructor's parameters; adding a presenter
  // dependency means adding a field, a parameter to the constructor and to create, and an argument
  // in get and newInstance.
  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ActivityScopedNavigator> navigatorProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  public SimplifyGreetingPresenter_Factory(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider) {
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
  }

  @Override
  public SimplifyGreetingPresenter get() {
    // Java evaluates arguments left to right, so kinesisRepositoryProvider is read first and
    // branodexLogRepositoryProvider last; an exception from any provider stops the work before a
    // presenter exists.
    return newInstance(kinesisRepositoryProvider.get(), navigatorProvider.get(), preferenceRepositoryProvider.get(), weatherNewsRepositoryProvider.get(), locationRepositoryProvider.get(), branodexLogRepositoryProvider.get());
  }

  public static SimplifyGreetingPresenter_Factory create(
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider) {
    // Equivalent to the constructor; no provider is read until get is called.
    return new SimplifyGreetingPresenter_Factory(kinesisRepositoryProvider, navigatorProvider, preferenceRepositoryProvider, weatherNewsRepositoryProvider, locationRepositoryProvider, branodexLogRepositoryProvider);
  }

  public static SimplifyGreetingPresenter newInstance(KinesisRepository kinesisRepository,
      ActivityScopedNavigator navigator, PreferenceRepository preferenceRepository,
      WeatherNewsRepository weatherNewsRepository, LocationRepository locationRepository,
      BranodexLogRepository branodexLogRepository) {
    // The greeting component builds its presenter with the same six values in the same order
    // without going through this factory.
    return new SimplifyGreetingPresenter(kinesisRepository, navigator, preferenceRepository, weatherNewsRepository, locationRepository, branodexLogRepository);
  }
}
