/*
 * Builds ChannelEditPresenter instances from three repository providers: launch, tab preference
 * and Kinesis. The constructor and create only store the providers, so no repository is fetched
 * until get is called. get then pulls one value from each provider and passes them, in that fixed
 * order, to newInstance, which calls the presenter constructor.
 */
package com.branodex.android.feature.channeledit;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.TabPreferenceRepository;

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
public final class ChannelEditPresenter_Factory implements Factory<ChannelEditPresenter> {
  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public ChannelEditPresenter_Factory(
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.tabPreferenceRepositoryProvider = tabPreferenceRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  @Override
  public ChannelEditPresenter get() {
    // Each get call reads all three providers again, so whether two presenters share a repository
    // depends on how those providers are scoped.
    return newInstance(launchRepositoryProvider.get(), tabPreferenceRepositoryProvider.get(), kinesisRepositoryProvider.get());
  }

  public static ChannelEditPresenter_Factory create(
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new ChannelEditPresenter_Factory(launchRepositoryProvider, tabPreferenceRepositoryProvider, kinesisRepositoryProvider);
  }

  // Lets a caller that already holds the three repositories build a presenter without any
  // providers.
  public static ChannelEditPresenter newInstance(LaunchRepository launchRepository,
      TabPreferenceRepository tabPreferenceRepository, KinesisRepository kinesisRepository) {
    return new ChannelEditPresenter(launchRepository, tabPreferenceRepository, kinesisRepository);
  }
}
