/*
 * Builds MainPresenter instances for Dagger from seventeen dependency providers. The providers are
 * passed in once, through the constructor or create, and are not touched until get is called. get
 * then asks every provider for its current value and passes the results, in a fixed positional
 * order, to newInstance, which calls the MainPresenter constructor. This class keeps no presenter
 * between calls, so every get builds a new one; the scope named in the metadata adds no caching
 * here.
 */
package com.branodex.android.activity;

import android.content.Context;

import com.branodex.android.data.net.adapi.ConversionService;
import com.branodex.android.domain.repository.AppLaunchRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.HeadlineRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.PopupsRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.ReviewRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.repository.WeatherNewsRepository;
import com.branodex.android.domain.usecase.DeviceInfoUseCase;
import com.branodex.android.domain.usecase.SignUpUseCase;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ScopeMetadata only records the PerActivity scope as metadata; nothing in this class enforces it
 * or reuses a built presenter.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  // Providers rather than resolved objects are stored, so nothing is looked up or built until get
  // runs, and every get queries every provider again.
  private final Provider<ConversionService> serviceProvider;

  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<AppLaunchRepository> appLaunchRepositoryProvider;

  private final Provider<ReviewRepository> reviewRepositoryProvider;

  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<WeatherNewsRepository> weatherNewsRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ActivityScopedNavigator> navigatorProvider;

  // The Context arrives as a plain provider like the other dependencies; which Context it yields
  // is decided by whoever supplies the provider.
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<PopupsRepository> popupsRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<HeadlineRepository> headlineRepositoryProvider;

  // Second BranodexLogRepository provider. Its type matches the fifth parameter, so the two are told
  // apart only by position.
  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider2;

  // The two use cases are the last two constructor arguments and must stay after the second log
  // repository provider to line up with newInstance.
  private final Provider<SignUpUseCase> signUpUseCaseProvider;

  private final Provider<DeviceInfoUseCase> deviceInfoUseCaseProvider;

  // The parameter order must match newInstance and the MainPresenter constructor. The two
  // BranodexLogRepository parameters share a type, so swapping them still compiles but passes each
  // dependency to the wrong place.
  public MainPresenter_Factory(Provider<ConversionService> serviceProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<AppLaunchRepository> appLaunchRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider, Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<PopupsRepository> popupsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<HeadlineRepository> headlineRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider2,
      Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<DeviceInfoUseCase> deviceInfoUseCaseProvider) {
    // The constructor only assigns and makes no null checks, so a null provider only shows up as a
    // NullPointerException when get calls it.
    this.serviceProvider = serviceProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.appLaunchRepositoryProvider = appLaunchRepositoryProvider;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.weatherNewsRepositoryProvider = weatherNewsRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.popupsRepositoryProvider = popupsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.headlineRepositoryProvider = headlineRepositoryProvider;
    this.branodexLogRepositoryProvider2 = branodexLogRepositoryProvider2;
    this.signUpUseCaseProvider = signUpUseCaseProvider;
    this.deviceInfoUseCaseProvider = deviceInfoUseCaseProvider;
  }

  // Each call constructs a new MainPresenter; no instance is kept between calls.
  @Override
  public MainPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in field order from
    // serviceProvider to deviceInfoUseCaseProvider. If one throws, the later providers are not
    // called and no presenter is built. branodexLogRepositoryProvider goes fifth and
    // branodexLogRepositoryProvider2 goes fifteenth, matching the newInstance parameters.
    return newInstance(serviceProvider.get(), launchRepositoryProvider.get(), appLaunchRepositoryProvider.get(), reviewRepositoryProvider.get(), branodexLogRepositoryProvider.get(), videoRepositoryProvider.get(), weatherNewsRepositoryProvider.get(), kinesisRepositoryProvider.get(), navigatorProvider.get(), contextProvider.get(), preferenceRepositoryProvider.get(), popupsRepositoryProvider.get(), locationRepositoryProvider.get(), headlineRepositoryProvider.get(), branodexLogRepositoryProvider2.get(), signUpUseCaseProvider.get(), deviceInfoUseCaseProvider.get());
  }

  // Static counterpart of the constructor with the same parameter order; like the constructor, it
  // only stores the providers and resolves nothing.
  public static MainPresenter_Factory create(Provider<ConversionService> serviceProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<AppLaunchRepository> appLaunchRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<WeatherNewsRepository> weatherNewsRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> navigatorProvider, Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<PopupsRepository> popupsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<HeadlineRepository> headlineRepositoryProvider,
      Provider<BranodexLogRepository> branodexLogRepositoryProvider2,
      Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<DeviceInfoUseCase> deviceInfoUseCaseProvider) {
    return new MainPresenter_Factory(serviceProvider, launchRepositoryProvider, appLaunchRepositoryProvider, reviewRepositoryProvider, branodexLogRepositoryProvider, videoRepositoryProvider, weatherNewsRepositoryProvider, kinesisRepositoryProvider, navigatorProvider, contextProvider, preferenceRepositoryProvider, popupsRepositoryProvider, locationRepositoryProvider, headlineRepositoryProvider, branodexLogRepositoryProvider2, signUpUseCaseProvider, deviceInfoUseCaseProvider);
  }

  // Builds a presenter from dependencies that are already resolved, for callers that hold
  // instances instead of providers. get also goes through here, so both paths create the presenter
  // the same way.
  public static MainPresenter newInstance(ConversionService service, LaunchRepository launchRepository,
      AppLaunchRepository appLaunchRepository, ReviewRepository reviewRepository,
      BranodexLogRepository branodexLogRepository, VideoRepository videoRepository,
      WeatherNewsRepository weatherNewsRepository, KinesisRepository kinesisRepository,
      ActivityScopedNavigator navigator, Context context, PreferenceRepository preferenceRepository,
      PopupsRepository popupsRepository, LocationRepository locationRepository,
      HeadlineRepository headlineRepository, BranodexLogRepository branodexLogRepository2,
      SignUpUseCase signUpUseCase, DeviceInfoUseCase deviceInfoUseCase) {
    // Arguments are forwarded unchanged and in the declared order; reordering the two same-typed
    // log repository parameters here would still compile.
    return new MainPresenter(service, launchRepository, appLaunchRepository, reviewRepository, branodexLogRepository, videoRepository, weatherNewsRepository, kinesisRepository, navigator, context, preferenceRepository, popupsRepository, locationRepository, headlineRepository, branodexLogRepository2, signUpUseCase, deviceInfoUseCase);
  }
}
