/*
 * Adapts AudioPlayerPresenter_Factory to the Factory interface, so callers create presenters by
 * passing only a CoroutineScope. Every create call forwards to the delegate and returns a new
 * presenter.
 */
package com.branodex.android.feature.audio_player;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final AudioPlayerPresenter_Factory delegateFactory;

  Factory_Impl(AudioPlayerPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioPlayerPresenter create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  public static Provider<Factory> create(
      AudioPlayerPresenter_Factory delegateFactory) {
    // InstanceFactory yields this same Factory_Impl on every get.
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
