/*
 * Adapts AudioProgramPresenter_Factory to the Factory interface, so a presenter is made from just
 * a scope and a program id. Each create forwards both values unchanged and returns a new
 * presenter, and the static create wraps one instance for reuse.
 */
package com.branodex.android.feature.audio_program;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final AudioProgramPresenter_Factory delegateFactory;

  Factory_Impl(AudioProgramPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioProgramPresenter create(CoroutineScope scope, long programId) {
    return delegateFactory.get(scope, programId);
  }

  public static Provider<Factory> create(AudioProgramPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
