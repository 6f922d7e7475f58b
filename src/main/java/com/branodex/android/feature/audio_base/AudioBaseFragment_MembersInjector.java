/*
 * Fills in the presenter of an AudioBaseFragment. injectMembers takes one presenter from the
 * stored Provider and hands it to the static injectPresenter, which does the assignment.
 */
package com.branodex.android.feature.audio_base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioBaseFragment_MembersInjector implements MembersInjector<AudioBaseFragment> {
  private final Provider<AudioBasePresenter> presenterProvider;

  public AudioBaseFragment_MembersInjector(Provider<AudioBasePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioBaseFragment> create(
      Provider<AudioBasePresenter> presenterProvider) {
    return new AudioBaseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AudioBaseFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AudioBaseFragment instance, AudioBasePresenter presenter) {
    // This is a direct field write, so presenter must be visible to this package. Any earlier
    // value is overwritten.
    instance.presenter = presenter;
  }
}
