/*
 * Builds ChannelNavigationPresenter instances from six providers. The constructor or create stores
 * them, and get resolves every provider in turn and hands the results to newInstance, which calls
 * the presenter constructor. Nothing is cached here, so every get call yields a new presenter and
 * asks each provider again. Any scoping a dependency has comes from its provider. newInstance is
 * public and static, so code that already holds resolved dependencies can build a presenter
 * without a factory.
 */
package com.branodex.android.feature.channelnavigation;

import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.LaunchRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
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
public final class ChannelNavigationPresenter_Factory implements Factory<ChannelNavigationPresenter> {
    /**
     * Each field feeds one constructor argument, and the field order is the order in which get
     * passes the resolved values to newInstance.
     */
    private final Provider<LaunchRepository> launchRepositoryProvider;

    private final Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

    private final Provider<PreferenceRepository> preferenceRepositoryProvider;

    private final Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider;

    private final Provider<KinesisRepository> kinesisRepositoryProvider;

    private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    /**
     * Providers are stored, not called, so no dependency is created until get runs.
     */
    public ChannelNavigationPresenter_Factory(
            Provider<LaunchRepository> launchRepositoryProvider,
            Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
            Provider<PreferenceRepository> preferenceRepositoryProvider,
            Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
            Provider<KinesisRepository> kinesisRepositoryProvider,
            Provider<ActivityScopedNavigator> activityScopedNavigatorProvider) {
        this.launchRepositoryProvider = launchRepositoryProvider;
        this.channelNavigationRepositoryProvider = channelNavigationRepositoryProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.tabPreferenceRepositoryProvider = tabPreferenceRepositoryProvider;
        this.kinesisRepositoryProvider = kinesisRepositoryProvider;
        this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
    }

    @Override
    public ChannelNavigationPresenter get() {
        // Providers are called left to right on each get, so a provider that creates on demand
        // produces a fresh dependency for every presenter.
        return newInstance(launchRepositoryProvider.get(), channelNavigationRepositoryProvider.get(), preferenceRepositoryProvider.get(), tabPreferenceRepositoryProvider.get(), kinesisRepositoryProvider.get(), activityScopedNavigatorProvider.get());
    }

    /**
     * Same as the constructor, offered as a static entry point so callers need not use new.
     */
    public static ChannelNavigationPresenter_Factory create(
            Provider<LaunchRepository> launchRepositoryProvider,
            Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
            Provider<PreferenceRepository> preferenceRepositoryProvider,
            Provider<TabPreferenceRepository> tabPreferenceRepositoryProvider,
            Provider<KinesisRepository> kinesisRepositoryProvider,
            Provider<ActivityScopedNavigator> activityScopedNavigatorProvider) {
        return new ChannelNavigationPresenter_Factory(launchRepositoryProvider, channelNavigationRepositoryProvider, preferenceRepositoryProvider, tabPreferenceRepositoryProvider, kinesisRepositoryProvider, activityScopedNavigatorProvider);
    }

    public static ChannelNavigationPresenter newInstance(LaunchRepository launchRepository,
            ChannelNavigationRepository channelNavigationRepository,
            PreferenceRepository preferenceRepository,
            TabPreferenceRepository tabPreferenceRepository, KinesisRepository kinesisRepository,
            ActivityScopedNavigator activityScopedNavigator) {
        // Arguments follow the presenter constructor's order, so a change to that constructor
        // requires changing this call, get and create together.
        return new ChannelNavigationPresenter(launchRepository, channelNavigationRepository, preferenceRepository, tabPreferenceRepository, kinesisRepository, activityScopedNavigator);
    }
}
