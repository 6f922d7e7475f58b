/*
 * Fills the presenter field of a channel detail activity. injectMembers asks the provider for a
 * new value on every call, while the static injectPresenter takes a presenter already built, so a
 * component that builds the presenter itself can call it directly.
 */
package com.branodex.android.feature.channeldetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ChannelDetailActivity_MembersInjector implements MembersInjector<ChannelDetailActivity> {
  private final Provider<ChannelDetailPresenter> presenterProvider;

  public ChannelDetailActivity_MembersInjector(Provider<ChannelDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelDetailActivity> create(
      Provider<ChannelDetailPresenter> presenterProvider) {
    return new ChannelDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.channeldetail.ChannelDetailActivity.presenter")
  public static void injectPresenter(ChannelDetailActivity instance,
      ChannelDetailPresenter presenter) {
    // Writes the field directly, so the field must be visible from this package, and no null check
    // is made on either argument.
    instance.presenter = presenter;
  }
}
