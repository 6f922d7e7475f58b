/*
 * Sets the presenter field of a GreetingFragment. The value comes either from a stored provider
 * through injectMembers or from a caller-supplied presenter through the static injectPresenter,
 * which is the method the component calls.
 */
package com.branodex.android.feature.tutorial_new.view.greeting;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GreetingFragment_MembersInjector implements MembersInjector<GreetingFragment> {
  private final Provider<GreetingPresenter> presenterProvider;

  public GreetingFragment_MembersInjector(Provider<GreetingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GreetingFragment> create(
      Provider<GreetingPresenter> presenterProvider) {
    return new GreetingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GreetingFragment instance) {
    // The provider is asked on every injection, so the fragment gets whatever that provider
    // returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.tutorial_new.view.greeting.GreetingFragment.presenter")
  public static void injectPresenter(GreetingFragment instance, GreetingPresenter presenter) {
    // This is a direct field write, so the presenter field must stay visible within this package;
    // any earlier value is overwritten.
    instance.presenter = presenter;
  }
}
