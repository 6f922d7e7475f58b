/*
 * Implements the genre Factory interface by forwarding create(scope, genreId) unchanged to
 * AudioGenrePresenter_Factory.get, which adds the injected dependencies. The static create method
 * wraps a single instance in an InstanceFactory so the component can expose it as a Provider.
 */
package com.branodex.android.feature.audio_genre;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final AudioGenrePresenter_Factory delegateFactory;

  Factory_Impl(AudioGenrePresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioGenrePresenter create(CoroutineScope scope, long genreId) {
    return delegateFactory.get(scope, genreId);
  }

  public static Provider<Factory> create(AudioGenrePresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
