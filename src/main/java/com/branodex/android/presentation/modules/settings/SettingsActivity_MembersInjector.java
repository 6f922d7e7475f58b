/*
 * Dagger members injector for SettingsActivity. injectMembers takes one Navigator from the
 * provider on each call and assigns it to the activity's navigator field through injectNavigator.
 * The field is written directly, so it has to stay non-private.
 */
package com.branodex.android.presentation.modules.settings;

import com.branodex.android.presentation.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Navigator> navigatorProvider;

  public SettingsActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<Navigator> navigatorProvider) {
    return new SettingsActivity_MembersInjector(navigatorProvider);}

  @Override
  public void injectMembers(SettingsActivity instance) {
    // get() is called once per injection; whether it returns a shared Navigator depends on how the
    // provider is bound.
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * The annotation records the exact field being written, so the field name and this signature
   * must stay in step.
   */
  @InjectedFieldSignature("com.branodex.android.presentation.modules.settings.SettingsActivity.navigator")
  public static void injectNavigator(SettingsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
