/*
 * Assigns an AudioPlayerPresenter to an AudioPlayerFragment. create or the constructor stores the
 * Provider, and injectMembers resolves it once per call and delegates to injectPresenter.
 */
package com.branodex.android.feature.audio_player;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioPlayerFragment_MembersInjector implements MembersInjector<AudioPlayerFragment> {
  private final Provider<AudioPlayerPresenter> presenterProvider;

  public AudioPlayerFragment_MembersInjector(Provider<AudioPlayerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioPlayerFragment> create(
      Provider<AudioPlayerPresenter> presenterProvider) {
    return new AudioPlayerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AudioPlayerFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds a presenter set it without a Provider.
   * Nothing is checked, so a null presenter is stored as is.
   */
  public static void injectPresenter(AudioPlayerFragment instance,
      AudioPlayerPresenter presenter) {
    instance.presenter = presenter;
  }
}
