/*
 * Fills the injected field of PublicBrilatroApplication: injectMembers takes one
 * AbstractSubscriptionManager from the provider and writes it into the package-private field, and
 * the static helpers let a caller do the same without an injector instance.
 */
package jp.brilatro.fsolutionandroid.publicviewkit;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.component.AbstractSubscriptionManager;

public final class PublicBrilatroApplication_MembersInjector implements MembersInjector<PublicBrilatroApplication> {
  private final Provider<AbstractSubscriptionManager> abstractSubscriptionManagerProvider;

  public PublicBrilatroApplication_MembersInjector(
      Provider<AbstractSubscriptionManager> abstractSubscriptionManagerProvider) {
    this.abstractSubscriptionManagerProvider = abstractSubscriptionManagerProvider;
  }

  public static MembersInjector<PublicBrilatroApplication> create(
      Provider<AbstractSubscriptionManager> abstractSubscriptionManagerProvider) {
    return new PublicBrilatroApplication_MembersInjector(abstractSubscriptionManagerProvider);
  }

  @Override
  public void injectMembers(PublicBrilatroApplication instance) {
    // The provider is queried on every injectMembers call, so whether repeated injection stores
    // the same object depends on that provider's scoping.
    injectAbstractSubscriptionManager(instance, abstractSubscriptionManagerProvider.get());
  }

  public static void injectAbstractSubscriptionManager(PublicBrilatroApplication instance,
      AbstractSubscriptionManager abstractSubscriptionManager) {
    // This runs after the application's constructor, so it replaces the field's null initializer;
    // before injection the field reads null.
    instance.abstractSubscriptionManager = abstractSubscriptionManager;
  }
}
