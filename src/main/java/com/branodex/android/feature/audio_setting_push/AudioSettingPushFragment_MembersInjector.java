/*
 * Sets the presenter on an AudioSettingPushFragment. injectMembers fetches one
 * AudioSettingPushPresenter from the Provider kept at construction and passes the fragment and
 * presenter to the static injectPresenter.
 */
package com.branodex.android.feature.audio_setting_push;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioSettingPushFragment_MembersInjector implements MembersInjector<AudioSettingPushFragment> {
  private final Provider<AudioSettingPushPresenter> presenterProvider;

  public AudioSettingPushFragment_MembersInjector(
      Provider<AudioSettingPushPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioSettingPushFragment> create(
      Provider<AudioSettingPushPresenter> presenterProvider) {
    return new AudioSettingPushFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AudioSettingPushFragment instance) {
    // The presenter is resolved here and not in the constructor, so building this injector creates
    // no presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AudioSettingPushFragment instance,
      AudioSettingPushPresenter presenter) {
    instance.presenter = presenter;
  }
}
