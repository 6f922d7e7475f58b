/*
 * Builds NotificationSettingsPresenter objects by combining caller-supplied values with an
 * injected navigation flow. get takes the scope and flag from the caller, pulls a
 * NavigationActionFlow from the stored provider and delegates to newInstance, which only calls the
 * constructor.
 */
package com.branodex.android.feature.notification_settings;

import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationSettingsPresenter_Factory {
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  public NotificationSettingsPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
  }

  public static NotificationSettingsPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider) {
    return new NotificationSettingsPresenter_Factory(navigationActionFlowProvider);
  }

  public static NotificationSettingsPresenter newInstance(CoroutineScope scope,
      boolean isModeEngineer, NavigationActionFlow navigationActionFlow) {
    return new NotificationSettingsPresenter(scope, isModeEngineer, navigationActionFlow);
  }

  // The provider is queried on every call, so whether successive presenters share one flow depends
  // on how that provider is scoped.
  public NotificationSettingsPresenter get(CoroutineScope scope, boolean isModeEngineer) {
    return newInstance(scope, isModeEngineer, navigationActionFlowProvider.get());
  }
}
