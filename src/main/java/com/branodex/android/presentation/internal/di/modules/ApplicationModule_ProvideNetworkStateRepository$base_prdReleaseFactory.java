package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.NetworkStateDataRepository;
import com.branodex.android.domain.repository.NetworkStateRepository;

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
public final class ApplicationModule_ProvideNetworkStateRepository$base_prdReleaseFactory implements Factory<NetworkStateRepository> {
  private final ApplicationModule module;

  private final Provider<NetworkStateDataRepository> networkStateDataRepositoryProvider;

  public ApplicationModule_ProvideNetworkStateRepository$base_prdReleaseFactory(ApplicationModule module, Provider<NetworkStateDataRepository> networkStateDataRepositoryProvider) {
    this.module = module;
    this.networkStateDataRepositoryProvider = networkStateDataRepositoryProvider;
  }

  @Override
  public NetworkStateRepository get() {
    return provideNetworkStateRepository$base_prdRelease(module, networkStateDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideNetworkStateRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<NetworkStateDataRepository> networkStateDataRepositoryProvider) {
    return new ApplicationModule_ProvideNetworkStateRepository$base_prdReleaseFactory(module, networkStateDataRepositoryProvider);
  }

  public static NetworkStateRepository provideNetworkStateRepository$base_prdRelease(ApplicationModule instance, NetworkStateDataRepository networkStateDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkStateRepository$base_prdRelease(networkStateDataRepository));
  }
}
