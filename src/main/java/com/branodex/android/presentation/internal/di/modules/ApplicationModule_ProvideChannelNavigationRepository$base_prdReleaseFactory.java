package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.repository.ChannelNavigationDataRepository;
import com.branodex.android.domain.repository.ChannelNavigationRepository;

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
public final class ApplicationModule_ProvideChannelNavigationRepository$base_prdReleaseFactory implements Factory<ChannelNavigationRepository> {
  private final ApplicationModule module;

  private final Provider<ChannelNavigationDataRepository> channelNavigationDataRepositoryProvider;

  public ApplicationModule_ProvideChannelNavigationRepository$base_prdReleaseFactory(ApplicationModule module, Provider<ChannelNavigationDataRepository> channelNavigationDataRepositoryProvider) {
    this.module = module;
    this.channelNavigationDataRepositoryProvider = channelNavigationDataRepositoryProvider;
  }

  @Override
  public ChannelNavigationRepository get() {
    return provideChannelNavigationRepository$base_prdRelease(module, channelNavigationDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideChannelNavigationRepository$base_prdReleaseFactory create(ApplicationModule module, Provider<ChannelNavigationDataRepository> channelNavigationDataRepositoryProvider) {
    return new ApplicationModule_ProvideChannelNavigationRepository$base_prdReleaseFactory(module, channelNavigationDataRepositoryProvider);
  }

  public static ChannelNavigationRepository provideChannelNavigationRepository$base_prdRelease(ApplicationModule instance, ChannelNavigationDataRepository channelNavigationDataRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelNavigationRepository$base_prdRelease(channelNavigationDataRepository));
  }
}
