/*
 * Injects an AudioProgramPresenter into an AudioProgramFragment. The Provider stays unresolved
 * until injectMembers runs, and its result then goes to the static injectPresenter for the field
 * write.
 */
package com.branodex.android.feature.audio_program;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioProgramFragment_MembersInjector implements MembersInjector<AudioProgramFragment> {
  /**
   * A provider is kept rather than a presenter, so each injection gets the value the binding
   * yields at that moment.
   */
  private final Provider<AudioProgramPresenter> presenterProvider;

  public AudioProgramFragment_MembersInjector(Provider<AudioProgramPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AudioProgramFragment> create(
      Provider<AudioProgramPresenter> presenterProvider) {
    return new AudioProgramFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AudioProgramFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AudioProgramFragment instance,
      AudioProgramPresenter presenter) {
    instance.presenter = presenter;
  }
}
