/*
 * Adapts AiCharacterDetailPresenter_Factory to the Factory interface: create passes its three
 * runtime arguments to the delegate's get, which adds the injected dependencies. The static create
 * wraps one instance in InstanceFactory, whose get returns that same object each time.
 */
package com.branodex.android.feature.ai_character_detail;

import com.branodex.android.entity.AiComment;
import com.branodex.android.entity.log.Location;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final AiCharacterDetailPresenter_Factory delegateFactory;

  Factory_Impl(AiCharacterDetailPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AiCharacterDetailPresenter create(CoroutineScope coroutineScope, AiComment.AiCharacter aiCharacter,
      Location entryLocation) {
    return delegateFactory.get(coroutineScope, aiCharacter, entryLocation);
  }

  public static Provider<Factory> create(AiCharacterDetailPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
