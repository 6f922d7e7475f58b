/*
 * Supplies an AudioGenreFragment with its presenter. Each injectMembers call pulls one
 * AudioGenrePresenter from the Provider and assigns it through the static injectPresenter.
 */
package com.branodex.android.feature.audio_genre;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioGenreFragment_MembersInjector implements MembersInjector<AudioGenreFragment> {
  private final Provider<AudioGenrePresenter> presenterProvider;

  public AudioGenreFragment_MembersInjector(Provider<AudioGenrePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioGenreFragment> create(
      Provider<AudioGenrePresenter> presenterProvider) {
    return new AudioGenreFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AudioGenreFragment instance) {
    // Injecting the same fragment a second time calls get() again and replaces the field with
    // whatever the provider returns then.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AudioGenreFragment instance, AudioGenrePresenter presenter) {
    instance.presenter = presenter;
  }
}
