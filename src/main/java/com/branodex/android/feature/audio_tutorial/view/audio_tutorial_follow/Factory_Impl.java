/*
 * Adapts AudioTutorialFollowPresenter_Factory to the Factory interface. create passes the scope
 * and genre list straight to its get. The static create wraps one instance in a provider that
 * returns that same object on every call.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow;

import com.branodex.android.entity.AudioGenre;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final AudioTutorialFollowPresenter_Factory delegateFactory;

  Factory_Impl(AudioTutorialFollowPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioTutorialFollowPresenter create(CoroutineScope scope, List<AudioGenre> audioGenres) {
    return delegateFactory.get(scope, audioGenres);
  }

  public static Provider<Factory> create(AudioTutorialFollowPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
