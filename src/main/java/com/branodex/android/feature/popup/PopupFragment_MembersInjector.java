/*
 * Sets the presenter field of a PopupFragment. injectMembers pulls a presenter from the stored
 * provider and passes it to the static injectPresenter, which writes the field directly. The popup
 * component skips the provider and calls injectPresenter itself with a presenter it has just
 * built.
 */
package com.branodex.android.feature.popup;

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
public final class PopupFragment_MembersInjector implements MembersInjector<PopupFragment> {
  private final Provider<PopupPresenter> presenterProvider;

  public PopupFragment_MembersInjector(Provider<PopupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PopupFragment> create(Provider<PopupPresenter> presenterProvider) {
    return new PopupFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PopupFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.popup.PopupFragment.presenter")
  public static void injectPresenter(PopupFragment instance, PopupPresenter presenter) {
    // Replaces any presenter already on the fragment; repeated injection leaves only the last one.
    instance.presenter = presenter;
  }
}
