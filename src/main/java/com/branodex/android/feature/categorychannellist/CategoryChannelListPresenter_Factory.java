/*
 * Builds category channel list presenters from five providers. get pulls one value from each
 * provider and passes them to newInstance, which calls the presenter constructor in a fixed order:
 * channel navigation, Kinesis, launch and tab preference repositories, then the activity-scoped
 * navigator. create and the public constructor only store the providers. newInstance can also be
 * called with ready values when no providers are at hand.
 */
package com.branodex.android.feature.categorychannellist;

import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.TabPreferenceRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoryChannelListPresenter_Factory implements Factory<CategoryChannelListPresenter> {
  /**
   * The providers are held rather than resolved, so nothing is fetched until get runs.
   */
  private final Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<LaunchRepository> launchRepositoryProvider;

  private final Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  public CategoryChannelListPresenter_Factory(
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider) {
    this.channelNavigationRepositoryProvider = channelNavigationRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.launchRepositoryProvider = launchRepositoryProvider;
    this.tabPreferenceRepositoryProvider = tabPreferenceRepositoryProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
  }

  @Override
  public CategoryChannelListPresenter get() {
    // Each call asks every provider anew, so whether two presenters share a repository depends
    // only on whether that provider returns the same object each time; the argument order must
    // match the constructor exactly.
    return newInstance(channelNavigationRepositoryProvider.get(), kinesisRepositoryProvider.get(), launchRepositoryProvider.get(), tabPreferenceRepositoryProvider.get(), activityScopedNavigatorProvider.get());
  }

  public static CategoryChannelListPresenter_Factory create(
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<LaunchRepository> launchRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider) {
    return new CategoryChannelListPresenter_Factory(channelNavigationRepositoryProvider, kinesisRepositoryProvider, launchRepositoryProvider, tabPreferenceRepositoryProvider, activityScopedNavigatorProvider);
  }

  public static CategoryChannelListPresenter newInstance(
      ChannelNavigationRepository channelNavigationRepository, KinesisRepository kinesisRepository,
      LaunchRepository launchRepository, TabPreferenceRepository tabPreferenceRepository,
      ActivityScopedNavigator activityScopedNavigator) {
    // Returns a fresh presenter on every call, with no caching here.
    return new CategoryChannelListPresenter(channelNavigationRepository, kinesisRepository, launchRepository, tabPreferenceRepository, activityScopedNavigator);
  }
}
