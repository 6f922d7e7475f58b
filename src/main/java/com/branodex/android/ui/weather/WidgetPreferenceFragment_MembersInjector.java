/*
 * Puts a WidgetPreferencePresenter into a WidgetPreferenceFragment's presenter field.
 * injectMembers takes a presenter from the stored provider and passes it to the static
 * injectPresenter. DaggerWidgetPreferenceComponent calls injectPresenter directly with a presenter
 * it constructs itself, so that component does not use this class's provider.
 */
package com.branodex.android.ui.weather;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class WidgetPreferenceFragment_MembersInjector implements MembersInjector<WidgetPreferenceFragment> {
  private final Provider<WidgetPreferencePresenter> presenterProvider;

  public WidgetPreferenceFragment_MembersInjector(
      Provider<WidgetPreferencePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WidgetPreferenceFragment> create(
      Provider<WidgetPreferencePresenter> presenterProvider) {
    return new WidgetPreferenceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WidgetPreferenceFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.branodex.android.ui.weather.WidgetPreferenceFragment.presenter")
  public static void injectPresenter(WidgetPreferenceFragment instance,
      WidgetPreferencePresenter presenter) {
    // Assigns the field directly, so the fragment's presenter field must stay accessible from this
    // package.
    instance.presenter = presenter;
  }
}
