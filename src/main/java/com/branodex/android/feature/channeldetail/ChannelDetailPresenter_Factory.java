/*
 * Builds channel detail presenters from six providers, one per constructor argument. create stores
 * the providers, and each get() call pulls one value from every provider at that moment and passes
 * them through newInstance. Every call therefore yields a new presenter holding whatever each
 * provider hands out at that time. newInstance can also be called with values already in hand,
 * which skips the providers entirely.
 */
package com.branodex.android.feature.channeldetail;

import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.domain.repository.TabPreferenceRepository;
import com.branodex.android.feature.contentlist.view.ContentListCallbackDelegate;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ChannelDetailPresenter_Factory implements Factory<ChannelDetailPresenter> {
  /**
   * Fields keep the providers rather than their values, so nothing is resolved until get() runs.
   */
  private final Provider<ChannelNavigationRepository> navigationRepositoryProvider;

  private final Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  private final Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Stores the six providers as given; none is called or checked for null here.
   */
  public ChannelDetailPresenter_Factory(
      Provider<ChannelNavigationRepository> navigationRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.tabPreferenceRepositoryProvider = tabPreferenceRepositoryProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    this.contentListCallbackDelegateProvider = contentListCallbackDelegateProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public ChannelDetailPresenter get() {
    // Providers are queried left to right in constructor argument order; if any of them throws, no
    // presenter is made and the values already fetched are discarded.
    return newInstance(navigationRepositoryProvider.get(), tabPreferenceRepositoryProvider.get(), kinesisRepositoryProvider.get(), activityScopedNavigatorProvider.get(), contentListCallbackDelegateProvider.get(), preferenceRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor that adds no checks, so a null provider is only noticed when
   * get() dereferences it.
   */
  public static ChannelDetailPresenter_Factory create(
      Provider<ChannelNavigationRepository> navigationRepositoryProvider,
      Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider,
      Provider<ActivityScopedNavigator> activityScopedNavigatorProvider,
      Provider<ContentListCallbackDelegate> contentListCallbackDelegateProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new ChannelDetailPresenter_Factory(navigationRepositoryProvider, tabPreferenceRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider, contentListCallbackDelegateProvider, preferenceRepositoryProvider);
  }

  /**
   * Passes its arguments straight to the presenter constructor in the same order, so this
   * parameter list must stay in step with that constructor.
   */
  public static ChannelDetailPresenter newInstance(ChannelNavigationRepository navigationRepository,
      TabPreferenceRepository tabPreferenceRepository, KinesisRepository kinesisRepository,
      ActivityScopedNavigator activityScopedNavigator,
      ContentListCallbackDelegate contentListCallbackDelegate,
      PreferenceRepository preferenceRepository) {
    return new ChannelDetailPresenter(navigationRepository, tabPreferenceRepository, kinesisRepository, activityScopedNavigator, contentListCallbackDelegate, preferenceRepository);
  }
}
