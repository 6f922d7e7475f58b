/*
 * Sets the presenter field of an AudioSettingOrderFragment from a Provider. injectMembers asks the
 * provider for a presenter and passes it to the static injectPresenter. Component code can also
 * call injectPresenter directly with a presenter it built itself.
 */
package com.branodex.android.feature.audio_setting_order;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AudioSettingOrderFragment_MembersInjector implements MembersInjector<AudioSettingOrderFragment> {
  private final Provider<AudioSettingOrderPresenter> presenterProvider;

  public AudioSettingOrderFragment_MembersInjector(
      Provider<AudioSettingOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioSettingOrderFragment> create(
      Provider<AudioSettingOrderPresenter> presenterProvider) {
    return new AudioSettingOrderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AudioSettingOrderFragment instance) {
    // The provider is asked again on every injection, so whether fragments share a presenter
    // depends on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.audio_setting_order.AudioSettingOrderFragment.presenter")
  public static void injectPresenter(AudioSettingOrderFragment instance,
      AudioSettingOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
