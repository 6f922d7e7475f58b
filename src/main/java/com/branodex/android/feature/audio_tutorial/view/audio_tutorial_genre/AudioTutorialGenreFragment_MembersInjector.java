/*
 * Injects an AudioTutorialGenrePresenter into an AudioTutorialGenreFragment. The Provider passed
 * at creation is resolved inside injectMembers, and the static injectPresenter stores the
 * resulting presenter on the fragment.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioTutorialGenreFragment_MembersInjector implements MembersInjector<AudioTutorialGenreFragment> {
  private final Provider<AudioTutorialGenrePresenter> presenterProvider;

  public AudioTutorialGenreFragment_MembersInjector(
      Provider<AudioTutorialGenrePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioTutorialGenreFragment> create(
      Provider<AudioTutorialGenrePresenter> presenterProvider) {
    return new AudioTutorialGenreFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AudioTutorialGenreFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be used without an injector instance, for example with a hand-built presenter. Whatever is
   * passed, null included, replaces the current field value.
   */
  public static void injectPresenter(AudioTutorialGenreFragment instance,
      AudioTutorialGenrePresenter presenter) {
    instance.presenter = presenter;
  }
}
