/*
 * Creates LocationDataRepository objects from a Context provider and a PreferenceRepository
 * provider. get() resolves both on each call and passes them through newInstance to the repository
 * constructor. No instance is cached, so every get() returns a new repository.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.domain.repository.PreferenceRepository;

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
    "rawtypes"
})
public final class LocationDataRepository_Factory implements Factory<LocationDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public LocationDataRepository_Factory(Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public LocationDataRepository get() {
    // The Context is resolved before PreferenceRepository, matching the constructor's parameter
    // order.
    return newInstance(contextProvider.get(), preferenceRepositoryProvider.get());
  }

  public static LocationDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new LocationDataRepository_Factory(contextProvider, preferenceRepositoryProvider);
  }

  // Usable without Dagger when both values are already at hand.
  public static LocationDataRepository newInstance(Context context,
      PreferenceRepository preferenceRepository) {
    return new LocationDataRepository(context, preferenceRepository);
  }
}
