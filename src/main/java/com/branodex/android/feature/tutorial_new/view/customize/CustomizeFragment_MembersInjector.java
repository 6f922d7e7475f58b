/*
 * Sets the presenter field of a CustomizeFragment. injectMembers takes a presenter from the
 * provider on each call and passes it to the static injectPresenter. Components can also call
 * injectPresenter directly with a presenter they built themselves, as DaggerCustomizeComponent
 * does.
 */
package com.branodex.android.feature.tutorial_new.view.customize;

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
public final class CustomizeFragment_MembersInjector implements MembersInjector<CustomizeFragment> {
  private final Provider<CustomizePresenter> presenterProvider;

  public CustomizeFragment_MembersInjector(Provider<CustomizePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomizeFragment> create(
      Provider<CustomizePresenter> presenterProvider) {
    return new CustomizeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomizeFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice replaces its
    // presenter with whatever the second call returns.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.tutorial_new.view.customize.CustomizeFragment.presenter")
  public static void injectPresenter(CustomizeFragment instance, CustomizePresenter presenter) {
    instance.presenter = presenter;
  }
}
