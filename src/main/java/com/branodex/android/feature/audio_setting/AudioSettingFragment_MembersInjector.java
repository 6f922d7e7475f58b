/*
 * Hands an AudioSettingPresenter to an AudioSettingFragment by writing its presenter field
 * directly. injectMembers pulls a value from the stored provider, while the static injectPresenter
 * lets a component assign a presenter it built itself.
 */
package com.branodex.android.feature.audio_setting;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AudioSettingFragment_MembersInjector implements MembersInjector<AudioSettingFragment> {
  private final Provider<AudioSettingPresenter> presenterProvider;

  public AudioSettingFragment_MembersInjector(Provider<AudioSettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioSettingFragment> create(
      Provider<AudioSettingPresenter> presenterProvider) {
    return new AudioSettingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AudioSettingFragment instance) {
    // Each call asks the provider again, so whether fragments share one presenter depends on the
    // provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.audio_setting.AudioSettingFragment.presenter")
  public static void injectPresenter(AudioSettingFragment instance, AudioSettingPresenter presenter) {
    instance.presenter = presenter;
  }
}
