/*
 * Places an AudioTutorialFollowPresenter into an AudioTutorialFollowFragment. create and the
 * constructor only store the Provider. injectMembers calls get() on it once per injection and
 * gives the value to injectPresenter, the single place in this class where the field is written.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioTutorialFollowFragment_MembersInjector implements MembersInjector<AudioTutorialFollowFragment> {
  private final Provider<AudioTutorialFollowPresenter> presenterProvider;

  public AudioTutorialFollowFragment_MembersInjector(
      Provider<AudioTutorialFollowPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioTutorialFollowFragment> create(
      Provider<AudioTutorialFollowPresenter> presenterProvider) {
    // This gives the same result as the constructor, offered as a static entry point typed as
    // MembersInjector.
    return new AudioTutorialFollowFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AudioTutorialFollowFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AudioTutorialFollowFragment instance,
      AudioTutorialFollowPresenter presenter) {
    instance.presenter = presenter;
  }
}
