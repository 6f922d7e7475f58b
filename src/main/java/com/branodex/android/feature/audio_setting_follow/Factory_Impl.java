/*
 * Implements the Factory interface by forwarding each create(scope) call to
 * AudioSettingFollowPresenter_Factory.get, so each call yields a new presenter built with that
 * scope.
 */
package com.branodex.android.feature.audio_setting_follow;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final AudioSettingFollowPresenter_Factory delegateFactory;

  Factory_Impl(AudioSettingFollowPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioSettingFollowPresenter create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  public static Provider<Factory> create(AudioSettingFollowPresenter_Factory delegateFactory) {
    // InstanceFactory returns this one Factory_Impl from every get.
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
