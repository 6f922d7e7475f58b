/*
 * Writes a PermissionLocationPresenter into a PermissionLocationFragment's presenter field. The
 * value is either fetched from a stored provider through injectMembers or passed directly to the
 * static injectPresenter, which the component uses.
 */
package com.branodex.android.feature.tutorial_new.view.permission.location;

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
public final class PermissionLocationFragment_MembersInjector implements MembersInjector<PermissionLocationFragment> {
  private final Provider<PermissionLocationPresenter> presenterProvider;

  public PermissionLocationFragment_MembersInjector(
      Provider<PermissionLocationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PermissionLocationFragment> create(
      Provider<PermissionLocationPresenter> presenterProvider) {
    return new PermissionLocationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PermissionLocationFragment instance) {
    // The provider is asked on every call, so repeated injection may install a different presenter
    // each time.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.feature.tutorial_new.view.permission.location.PermissionLocationFragment.presenter")
  public static void injectPresenter(PermissionLocationFragment instance,
      PermissionLocationPresenter presenter) {
    // This is a plain field assignment: the field must be reachable from this package, and an
    // earlier presenter is simply overwritten.
    instance.presenter = presenter;
  }
}
