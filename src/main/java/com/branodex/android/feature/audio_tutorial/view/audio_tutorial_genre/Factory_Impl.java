/*
 * Adapts AudioTutorialGenrePresenter_Factory to the Factory interface, so callers create a
 * presenter by passing only a CoroutineScope while the repositories come from the delegate's
 * providers.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Factory_Impl implements Factory {
  private final AudioTutorialGenrePresenter_Factory delegateFactory;

  Factory_Impl(AudioTutorialGenrePresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioTutorialGenrePresenter create(CoroutineScope coroutineScope) {
    return delegateFactory.get(coroutineScope);
  }

  // Wraps one new Factory_Impl in an InstanceFactory, whose get returns that same instance every
  // time.
  public static Provider<Factory> create(AudioTutorialGenrePresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
