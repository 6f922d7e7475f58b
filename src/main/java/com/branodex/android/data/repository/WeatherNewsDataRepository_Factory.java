/*
 * Builds WeatherNewsDataRepository objects for Dagger from eight providers: a Context, three
 * service APIs from the v1, v2 and v3 packages, the concrete UserDataRepository, and the location,
 * preference and credential repositories. Each get call resolves all eight in that order, with no
 * Lazy wrapping, and passes them through newInstance to the constructor. The
 * javax.inject.Singleton scope is only recorded as metadata. The factory caches nothing, so each
 * get call constructs a new repository.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.v1.WidgetApi;
import com.branodex.android.data.net.serviceapi.v2.WeatherNewsApi;
import com.branodex.android.data.net.serviceapi.v3.WeatherApi;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WeatherNewsDataRepository_Factory implements Factory<WeatherNewsDataRepository> {
  private final Provider<Context> contextProvider;

  /**
   * The widget, weather news and weather APIs each come from their own provider, one per API
   * version package. They are stored here and not called until get.
   */
  private final Provider<WidgetApi> widgetApiProvider;

  private final Provider<WeatherNewsApi> weatherNewsApiProvider;

  private final Provider<WeatherApi> weatherApiProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * The credential provider is asked last in get, after the location and preference providers, so
   * it is reached only if all earlier providers succeed.
   */
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  public WeatherNewsDataRepository_Factory(
      Provider<Context> contextProvider,
      Provider<WidgetApi> widgetApiProvider,
      Provider<WeatherNewsApi> weatherNewsApiProvider,
      Provider<WeatherApi> weatherApiProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.widgetApiProvider = widgetApiProvider;
    this.weatherNewsApiProvider = weatherNewsApiProvider;
    this.weatherApiProvider = weatherApiProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.credentialRepositoryProvider = credentialRepositoryProvider;
  }

  @Override
  public WeatherNewsDataRepository get() {
    // Every dependency, including all three APIs, is obtained before construction even if the
    // repository later uses only some of them. A failing API provider therefore blocks creation of
    // the whole repository.
    return newInstance(
        contextProvider.get(),
        widgetApiProvider.get(),
        weatherNewsApiProvider.get(),
        weatherApiProvider.get(),
        userDataRepositoryProvider.get(),
        locationRepositoryProvider.get(),
        preferenceRepositoryProvider.get(),
        credentialRepositoryProvider.get());
  }

  public static WeatherNewsDataRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<WidgetApi> widgetApiProvider,
      Provider<WeatherNewsApi> weatherNewsApiProvider,
      Provider<WeatherApi> weatherApiProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<CredentialRepository> credentialRepositoryProvider) {
    // create has the same effect as the public constructor: it is the static form and stores the
    // eight providers unchanged.
    return new WeatherNewsDataRepository_Factory(contextProvider, widgetApiProvider, weatherNewsApiProvider, weatherApiProvider, userDataRepositoryProvider, locationRepositoryProvider, preferenceRepositoryProvider, credentialRepositoryProvider);
  }

  /**
   * The eight parameters follow the constructor one for one. Each has a distinct type, so passing
   * them in the wrong order fails to compile.
   */
  public static WeatherNewsDataRepository newInstance(
      Context context,
      WidgetApi widgetApi,
      WeatherNewsApi weatherNewsApi,
      WeatherApi weatherApi,
      UserDataRepository userDataRepository,
      LocationRepository locationRepository,
      PreferenceRepository preferenceRepository,
      CredentialRepository credentialRepository) {
    return new WeatherNewsDataRepository(context, widgetApi, weatherNewsApi, weatherApi, userDataRepository, locationRepository, preferenceRepository, credentialRepository);
  }
}
