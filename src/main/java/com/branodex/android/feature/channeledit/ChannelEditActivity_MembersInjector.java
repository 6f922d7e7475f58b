/*
 * Sets the presenter field of a ChannelEditActivity after the activity exists, instead of through
 * its constructor. injectMembers asks the stored provider for a presenter on each call and passes
 * it to the static injectPresenter, which other code can also call with a presenter it built
 * itself.
 */
package com.branodex.android.feature.channeledit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata({})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelEditActivity_MembersInjector implements MembersInjector<ChannelEditActivity> {
  private final Provider<ChannelEditPresenter> presenterProvider;

  public ChannelEditActivity_MembersInjector(Provider<ChannelEditPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelEditActivity> create(
      Provider<ChannelEditPresenter> presenterProvider) {
    return new ChannelEditActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelEditActivity instance) {
    // The provider is read at injection time, not when the injector is created.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.channeledit.ChannelEditActivity.presenter")
  public static void injectPresenter(ChannelEditActivity instance,
      ChannelEditPresenter presenter) {
    instance.presenter = presenter;
  }
}
