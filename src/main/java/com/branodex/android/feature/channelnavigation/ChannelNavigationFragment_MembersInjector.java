/*
 * Sets a fragment's presenter field from a provider. injectMembers asks the provider for a
 * presenter on every call and passes it to injectPresenter, which assigns the field directly. The
 * static injectPresenter can also be called with a presenter that is already built, as the
 * navigation component does, which skips the stored provider.
 */
package com.branodex.android.feature.channelnavigation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChannelNavigationFragment_MembersInjector implements MembersInjector<ChannelNavigationFragment> {
    private final Provider<ChannelNavigationPresenter> presenterProvider;

    public ChannelNavigationFragment_MembersInjector(
            Provider<ChannelNavigationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChannelNavigationFragment> create(
            Provider<ChannelNavigationPresenter> presenterProvider) {
        return new ChannelNavigationFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChannelNavigationFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.branodex.android.feature.channelnavigation.ChannelNavigationFragment.presenter")
    public static void injectPresenter(ChannelNavigationFragment instance,
            ChannelNavigationPresenter presenter) {
        // Plain field write, so presenter must be reachable from this package.
        instance.presenter = presenter;
    }
}
