/*
 * Supplies AreaUseCaseImpl objects to Dagger from five repository providers: credential, area,
 * location, preference and Kinesis. The providers are stored at construction. Each get resolves
 * all five and passes them to newInstance, which calls the AreaUseCaseImpl constructor. create is
 * a static route to the same factory constructor, and newInstance can be called directly with
 * ready objects, skipping the providers.
 */
package com.branodex.android.domain.usecase;

import com.branodex.android.domain.repository.AreaRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier metadata carry no values, and the factory has no field for a built
 * instance, so it keeps nothing between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AreaUseCaseImpl_Factory implements Factory<AreaUseCaseImpl> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<AreaRepository> areaRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AreaUseCaseImpl_Factory(Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AreaRepository> areaRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.areaRepositoryProvider = areaRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public AreaUseCaseImpl get() {
    // Java evaluates arguments left to right, so the providers are asked in field order,
    // credential first and Kinesis last. If one throws, the later ones are not called and no use
    // case is built; each successful call returns a new AreaUseCaseImpl.
    return newInstance(credentialRepositoryProvider.get(), areaRepositoryProvider.get(), locationRepositoryProvider.get(), preferenceRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  public static AreaUseCaseImpl_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AreaRepository> areaRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AreaUseCaseImpl_Factory(credentialRepositoryProvider, areaRepositoryProvider, locationRepositoryProvider, preferenceRepositoryProvider, kinesisRepositoryProvider);
  }

  /**
   * Argument order must match the AreaUseCaseImpl constructor, since get and any direct caller
   * both go through this single method.
   */
  public static AreaUseCaseImpl newInstance(CredentialRepository credentialRepository,
      AreaRepository areaRepository, LocationRepository locationRepository,
      PreferenceRepository preferenceRepository, KinesisRepository kinesisRepository) {
    return new AreaUseCaseImpl(credentialRepository, areaRepository, locationRepository, preferenceRepository, kinesisRepository);
  }
}
