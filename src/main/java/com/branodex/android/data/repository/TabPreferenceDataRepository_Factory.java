/*
 * Builds TabPreferenceDataRepository objects for Dagger from five providers. Each get call asks
 * every provider once, in the order credential, user data, launch, V3 adapter, V2 adapter, and
 * passes the values to the constructor through newInstance. Nothing is deferred and nothing is
 * cached, so every call gives a new repository.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter;
import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.LaunchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The factory does not enforce the Singleton scope named here; get still constructs a new
 * TabPreferenceDataRepository on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TabPreferenceDataRepository_Factory implements Factory<TabPreferenceDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider;

  /**
   * The V3 and V2 service adapters come from separate providers, so the repository holds one
   * instance of each.
   */
  private final Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider;

  public TabPreferenceDataRepository_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.serviceApiV3AdapterProvider = serviceApiV3AdapterProvider;
    this.serviceApiV2AdapterProvider = serviceApiV2AdapterProvider;
  }

  @Override
  public TabPreferenceDataRepository get() {
    // If any provider fails, the whole call stops before the constructor runs, so a partly built
    // repository is never returned.
    return newInstance(
        credentialRepositoryProvider.get(),
        userDataRepositoryProvider.get(),
        launchRepositoryProvider.get(),
        serviceApiV3AdapterProvider.get(),
        serviceApiV2AdapterProvider.get());
  }

  public static TabPreferenceDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<ServiceApiV3Adapter> serviceApiV3AdapterProvider,
      Provider<ServiceApiV2Adapter> serviceApiV2AdapterProvider) {
    return new TabPreferenceDataRepository_Factory(credentialRepositoryProvider, userDataRepositoryProvider, launchRepositoryProvider, serviceApiV3AdapterProvider, serviceApiV2AdapterProvider);
  }

  /**
   * The five parameters mirror the constructor one for one. Adding or reordering a constructor
   * parameter needs the same change here, in get, in create and in this factory's constructor.
   */
  public static TabPreferenceDataRepository newInstance(
      CredentialRepository credentialRepository,
      UserDataRepository userDataRepository,
      LaunchRepository launchRepository,
      ServiceApiV3Adapter serviceApiV3Adapter,
      ServiceApiV2Adapter serviceApiV2Adapter) {
    return new TabPreferenceDataRepository(credentialRepository, userDataRepository, launchRepository, serviceApiV3Adapter, serviceApiV2Adapter);
  }
}
