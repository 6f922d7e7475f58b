/*
 * Fills the two injected fields of RainRadarAreaSettingDialogFragment, the navigator and the
 * Kinesis repository, from providers given at construction. injectMembers pulls one value from
 * each provider and hands it to a static setter that writes the field directly, so those fields
 * must stay non-private and reachable from this package. The static setters can also be called
 * alone to set a single field.
 */
package com.branodex.android.presentation.modules.categorytabs.dialog;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RainRadarAreaSettingDialogFragment_MembersInjector implements MembersInjector<RainRadarAreaSettingDialogFragment> {
    private final Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

    private final Provider<KinesisRepository> kinesisRepositoryProvider;

    public RainRadarAreaSettingDialogFragment_MembersInjector(Provider<ActivityScopedNavigator> activityScopedNavigatorProvider, Provider<KinesisRepository> kinesisRepositoryProvider) {
        this.activityScopedNavigatorProvider = activityScopedNavigatorProvider;
        this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    }

    public static MembersInjector<RainRadarAreaSettingDialogFragment> create(Provider<ActivityScopedNavigator> activityScopedNavigatorProvider, Provider<KinesisRepository> kinesisRepositoryProvider) {
        return new RainRadarAreaSettingDialogFragment_MembersInjector(activityScopedNavigatorProvider, kinesisRepositoryProvider);
    }

    @Override
    public void injectMembers(RainRadarAreaSettingDialogFragment instance) {
        // Each call asks both providers again; whether the same objects come back depends on how
        // the providers are scoped.
        injectActivityScopeNavigator(instance, activityScopedNavigatorProvider.get());
        injectKinesisRepository(instance, kinesisRepositoryProvider.get());
    }

    @InjectedFieldSignature("com.branodex.android.presentation.modules.categorytabs.dialog.RainRadarAreaSettingDialogFragment.activityScopeNavigator")
    public static void injectActivityScopeNavigator(RainRadarAreaSettingDialogFragment instance, ActivityScopedNavigator activityScopeNavigator) {
        // Assigns with no null check, so a provider that returns null leaves the field null.
        instance.activityScopeNavigator = activityScopeNavigator;
    }

    @InjectedFieldSignature("com.branodex.android.presentation.modules.categorytabs.dialog.RainRadarAreaSettingDialogFragment.kinesisRepository")
    public static void injectKinesisRepository(RainRadarAreaSettingDialogFragment instance, KinesisRepository kinesisRepository) {
        instance.kinesisRepository = kinesisRepository;
    }
}
