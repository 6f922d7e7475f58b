/*
 * Wires an AudioTopPresenter into an AudioTopFragment. Each injectMembers call resolves the stored
 * Provider once and assigns the result through injectPresenter.
 */
package com.branodex.android.feature.audio_top;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioTopFragment_MembersInjector implements MembersInjector<AudioTopFragment> {
  private final Provider<AudioTopPresenter> presenterProvider;

  public AudioTopFragment_MembersInjector(Provider<AudioTopPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioTopFragment> create(
      Provider<AudioTopPresenter> presenterProvider) {
    return new AudioTopFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AudioTopFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AudioTopFragment instance,
      AudioTopPresenter presenter) {
    // presenter must be a non-private field of AudioTopFragment, because this class writes it
    // directly from the same package.
    instance.presenter = presenter;
  }
}
