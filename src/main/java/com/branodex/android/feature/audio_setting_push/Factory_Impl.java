/*
 * Adapts AudioSettingPushPresenter_Factory to the Factory interface. create forwards its scope and
 * flag to the delegate's get, which adds the injected dependencies.
 */
package com.branodex.android.feature.audio_setting_push;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final AudioSettingPushPresenter_Factory delegateFactory;

  Factory_Impl(AudioSettingPushPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AudioSettingPushPresenter create(CoroutineScope presenterScope,
      boolean openedByNotification) {
    return delegateFactory.get(presenterScope, openedByNotification);
  }

  public static Provider<Factory> create(AudioSettingPushPresenter_Factory delegateFactory) {
    // InstanceFactory returns this one wrapper on every get, so all callers share it.
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
