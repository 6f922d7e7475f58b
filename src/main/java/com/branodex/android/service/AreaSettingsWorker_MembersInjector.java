/*
 * Dagger members injector that fills three fields of an AreaSettingsWorker: its preference
 * repository, location repository and area use case. It holds one Provider per field.
 * injectMembers asks each provider for a value in that fixed order and passes the value to a
 * static method that assigns the field directly, so the fields must be reachable from this
 * package. The static inject methods can also be called on their own to set a single field, for
 * example in tests.
 */
package com.branodex.android.service;

import com.branodex.android.domain.repository.LocationRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.usecase.AreaUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AreaSettingsWorker_MembersInjector implements MembersInjector<AreaSettingsWorker> {
  // Providers are stored rather than values, so each injectMembers call fetches values anew;
  // whether those are shared instances depends on how each provider was bound.
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AreaUseCase> areaUseCaseProvider;

  public AreaSettingsWorker_MembersInjector(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AreaUseCase> areaUseCaseProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.areaUseCaseProvider = areaUseCaseProvider;
  }

  // Factory used by generated component code; it returns a new injector wrapping the three given
  // providers.
  public static MembersInjector<AreaSettingsWorker> create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AreaUseCase> areaUseCaseProvider) {
    return new AreaSettingsWorker_MembersInjector(preferenceRepositoryProvider, locationRepositoryProvider, areaUseCaseProvider);
  }

  @Override
  public void injectMembers(AreaSettingsWorker instance) {
    // The get calls run in field order, so a provider that fails stops injection and leaves the
    // later fields unset.
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectAreaUseCase(instance, areaUseCaseProvider.get());
  }

  // The annotation records the exact field this method writes, for Dagger's own bookkeeping.
  @InjectedFieldSignature("com.branodex.android.service.AreaSettingsWorker.preferenceRepository")
  public static void injectPreferenceRepository(AreaSettingsWorker instance,
      PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }

  @InjectedFieldSignature("com.branodex.android.service.AreaSettingsWorker.locationRepository")
  public static void injectLocationRepository(AreaSettingsWorker instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  @InjectedFieldSignature("com.branodex.android.service.AreaSettingsWorker.areaUseCase")
  public static void injectAreaUseCase(AreaSettingsWorker instance, AreaUseCase areaUseCase) {
    instance.areaUseCase = areaUseCase;
  }
}
