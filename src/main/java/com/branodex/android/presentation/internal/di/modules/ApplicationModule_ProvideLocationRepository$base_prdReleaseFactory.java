package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.LocationDataRepository;
import com.branodex.android.domain.repository.LocationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideLocationRepository$base_prdReleaseFactory implements Factory<LocationRepository> {
  private final ApplicationModule module;

  private final Provider<LocationDataRepository> locationDataRepositoryProvider;

  public ApplicationModule_ProvideLocationRepository$base_prdReleaseFactory(ApplicationModule module, Provider<LocationDataRepository> locationDataRepositoryProvider) {
    this.module = module;
    this.locationDataRepositoryProvider = locationDataRepositoryProvider;
  }

  @Override
  public LocationRepository get() {
    return provideLocationRepository$base_prdRelease(module, locationDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLocationRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<LocationDataRepository> locationDataRepositoryProvider) {
    return new ApplicationModule_ProvideLocationRepository$base_prdReleaseFactory(module, locationDataRepositoryProvider);
  }

  public static LocationRepository provideLocationRepository$base_prdRelease(ApplicationModule instance, LocationDataRepository locationDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRepository$base_prdRelease(locationDataRepository));
  }
}
