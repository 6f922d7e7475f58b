/*
 * Dagger factory that builds AbstractSubscriptionManager from a provided EventBus.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.component;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AbstractSubscriptionManager_Factory implements Factory<AbstractSubscriptionManager> {
  private final Provider<EventBus> eventBusProvider;

  public AbstractSubscriptionManager_Factory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AbstractSubscriptionManager get() {
    // Each get resolves the provider again and builds a new manager, and that manager registers
    // itself on the bus.
    return newInstance(eventBusProvider.get());
  }

  public static AbstractSubscriptionManager_Factory create(Provider<EventBus> eventBusProvider) {
    return new AbstractSubscriptionManager_Factory(eventBusProvider);
  }

  /**
   * Lets callers build the manager with an EventBus they already hold, bypassing the provider.
   */
  public static AbstractSubscriptionManager newInstance(EventBus eventBus) {
    return new AbstractSubscriptionManager(eventBus);
  }
}
