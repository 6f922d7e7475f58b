/*
 * Gives an AudioSettingFollowFragment its AudioSettingFollowPresenter. The stored Provider is read
 * only inside injectMembers, once per call. The result is written by injectPresenter, which other
 * code may also call with its own presenter.
 */
package com.branodex.android.feature.audio_setting_follow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioSettingFollowFragment_MembersInjector implements MembersInjector<AudioSettingFollowFragment> {
  private final Provider<AudioSettingFollowPresenter> presenterProvider;

  public AudioSettingFollowFragment_MembersInjector(
      Provider<AudioSettingFollowPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioSettingFollowFragment> create(
      Provider<AudioSettingFollowPresenter> presenterProvider) {
    return new AudioSettingFollowFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AudioSettingFollowFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AudioSettingFollowFragment instance,
      AudioSettingFollowPresenter presenter) {
    // This is a plain assignment, with no null check and no guard against repeat injection.
    instance.presenter = presenter;
  }
}
