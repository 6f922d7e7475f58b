/*
 * Dagger factory for LiveLifeDataRepository that combines LiveLifeService, user data, device info
 * and the concrete CredentialDataRepository. get hands the stored providers to provideInstance,
 * which resolves each provider once per call and constructs a new repository.
 * newLiveLifeDataRepository takes values that are already resolved.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.lifeapi.LiveLifeService;
import com.branodex.android.domain.repository.DeviceInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveLifeDataRepository_Factory implements Factory<LiveLifeDataRepository> {
  private final Provider<LiveLifeService> liveLifeServiceProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  /**
   * Whereas several other factories here take the CredentialRepository interface, this one asks
   * for the concrete CredentialDataRepository class, so the dependency graph must provide that
   * class itself.
   */
  private final Provider<CredentialDataRepository> credentialDataRepositoryProvider;

  /**
   * Stores the providers without resolving them.
   */
  public LiveLifeDataRepository_Factory(Provider<LiveLifeService> liveLifeServiceProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<CredentialDataRepository> credentialDataRepositoryProvider) {
    this.liveLifeServiceProvider = liveLifeServiceProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.credentialDataRepositoryProvider = credentialDataRepositoryProvider;
  }

  @Override
  public LiveLifeDataRepository get() {
    // Nothing is cached, so each call yields a new repository.
    return provideInstance(liveLifeServiceProvider, userDataRepositoryProvider, deviceInfoRepositoryProvider, credentialDataRepositoryProvider);
  }

  public static LiveLifeDataRepository_Factory create(
      Provider<LiveLifeService> liveLifeServiceProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<CredentialDataRepository> credentialDataRepositoryProvider) {
    return new LiveLifeDataRepository_Factory(liveLifeServiceProvider, userDataRepositoryProvider, deviceInfoRepositoryProvider, credentialDataRepositoryProvider);
  }

  public static LiveLifeDataRepository provideInstance(
      Provider<LiveLifeService> liveLifeServiceProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<CredentialDataRepository> credentialDataRepositoryProvider) {
    // Resolution order matches the constructor: service, user data, device info, credentials. An
    // exception from any provider stops construction and reaches the caller of get.
    return new LiveLifeDataRepository(liveLifeServiceProvider.get(), userDataRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), credentialDataRepositoryProvider.get());
  }

  /**
   * Builds the repository directly from instances the caller already holds, in the same order as
   * the constructor.
   */
  public static LiveLifeDataRepository newLiveLifeDataRepository(LiveLifeService liveLifeService,
      UserDataRepository userDataRepository, DeviceInfoRepository deviceInfoRepository,
      CredentialDataRepository credentialDataRepository) {
    return new LiveLifeDataRepository(liveLifeService, userDataRepository, deviceInfoRepository, credentialDataRepository);
  }
}
