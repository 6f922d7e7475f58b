/*
 * Adapts AnnouncementsPresenter_Factory to the Factory interface, so a caller passing only a
 * CoroutineScope receives a presenter whose other dependencies come from the delegate's Providers.
 */
package com.branodex.android.feature.announcements;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
  private final AnnouncementsPresenter_Factory delegateFactory;

  Factory_Impl(AnnouncementsPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AnnouncementsPresenter create(CoroutineScope scope) {
    return delegateFactory.get(scope);
  }

  /**
   * Wraps one instance, so the returned Provider always yields that same Factory_Impl.
   */
  public static Provider<Factory> create(AnnouncementsPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new Factory_Impl(delegateFactory));
  }
}
