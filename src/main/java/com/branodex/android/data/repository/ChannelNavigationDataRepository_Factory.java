/*
 * Dagger factory for ChannelNavigationDataRepository, taking a CredentialRepository, an AppApi and
 * a ChannelNavigationApi. get() eagerly resolves each provider and forwards the results to
 * newInstance(), which calls the constructor. No scope is recorded, so every get() builds a new
 * repository.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.serviceapi.v3.AppApi;
import com.branodex.android.data.net.serviceapi.v3.ChannelNavigationApi;
import com.branodex.android.domain.repository.CredentialRepository;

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
public final class ChannelNavigationDataRepository_Factory implements Factory<ChannelNavigationDataRepository> {
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<AppApi> appApiProvider;

  private final Provider<ChannelNavigationApi> channelNavigationApiProvider;

  public ChannelNavigationDataRepository_Factory(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AppApi> appApiProvider,
      Provider<ChannelNavigationApi> channelNavigationApiProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.appApiProvider = appApiProvider;
    this.channelNavigationApiProvider = channelNavigationApiProvider;
  }

  @Override
  public ChannelNavigationDataRepository get() {
    // Providers are invoked in the order credential, app API, navigation API. An exception from
    // any of them aborts construction and reaches the caller of get().
    return newInstance(credentialRepositoryProvider.get(), appApiProvider.get(), channelNavigationApiProvider.get());
  }

  public static ChannelNavigationDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<AppApi> appApiProvider,
      Provider<ChannelNavigationApi> channelNavigationApiProvider) {
    return new ChannelNavigationDataRepository_Factory(credentialRepositoryProvider, appApiProvider, channelNavigationApiProvider);
  }

  // newInstance() keeps the same parameter order as the ChannelNavigationDataRepository
  // constructor. Adding a dependency requires a matching field, constructor parameter, create()
  // argument and get() call in this factory.
  public static ChannelNavigationDataRepository newInstance(
      CredentialRepository credentialRepository, AppApi appApi,
      ChannelNavigationApi channelNavigationApi) {
    return new ChannelNavigationDataRepository(credentialRepository, appApi, channelNavigationApi);
  }
}
