/*
 * Sets a SimplifyGreetingFragment's presenter field, either from a stored provider through
 * injectMembers or directly through the static injectPresenter, which the greeting component calls
 * with a presenter it has just built.
 */
package com.branodex.android.feature.tutorial_simplify.view.greeting;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SimplifyGreetingFragment_MembersInjector implements MembersInjector<SimplifyGreetingFragment> {
  private final Provider<SimplifyGreetingPresenter> presenterProvider;

  public SimplifyGreetingFragment_MembersInjector(
      Provider<SimplifyGreetingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SimplifyGreetingFragment> create(
      Provider<SimplifyGreetingPresenter> presenterProvider) {
    return new SimplifyGreetingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SimplifyGreetingFragment instance) {
    // Asks the provider on every call, so whether fragments share a presenter depends on that
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.tutorial_simplify.view.greeting.SimplifyGreetingFragment.presenter")
  public static void injectPresenter(SimplifyGreetingFragment instance,
      SimplifyGreetingPresenter presenter) {
    // A plain field assignment that overwrites any earlier value and does not check for null.
    instance.presenter = presenter;
  }
}
