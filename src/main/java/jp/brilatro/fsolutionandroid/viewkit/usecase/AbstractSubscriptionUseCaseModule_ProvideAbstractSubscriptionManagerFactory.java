/*
 * Exposes the module's provider method as a Factory for the dependency graph. Each get() call
 * pulls an EventBus from the supplied Provider and passes it to the module, so this class caches
 * no manager. The static helper can also be called directly with a module and bus. It rejects a
 * null result, so any consumer always receives a non-null manager.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.component.AbstractSubscriptionManager;

import org.greenrobot.eventbus.EventBus;

public final class AbstractSubscriptionUseCaseModule_ProvideAbstractSubscriptionManagerFactory implements Factory<AbstractSubscriptionManager> {
  private final AbstractSubscriptionUseCaseModule module;

  private final Provider<EventBus> eventBusProvider;

  public AbstractSubscriptionUseCaseModule_ProvideAbstractSubscriptionManagerFactory(
      AbstractSubscriptionUseCaseModule module, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AbstractSubscriptionManager get() {
    return provideAbstractSubscriptionManager(module, eventBusProvider.get());
  }

  public static AbstractSubscriptionUseCaseModule_ProvideAbstractSubscriptionManagerFactory create(
      AbstractSubscriptionUseCaseModule module, Provider<EventBus> eventBusProvider) {
    return new AbstractSubscriptionUseCaseModule_ProvideAbstractSubscriptionManagerFactory(module, eventBusProvider);
  }

  public static AbstractSubscriptionManager provideAbstractSubscriptionManager(
      AbstractSubscriptionUseCaseModule instance, EventBus eventBus) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, and that failure surfaces at injection time.
    return Preconditions.checkNotNull(instance.provideAbstractSubscriptionManager(eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
