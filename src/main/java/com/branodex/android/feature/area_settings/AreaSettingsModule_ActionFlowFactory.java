/*
 * Supplies the area-settings ActionFlow by calling AreaSettingsModule.actionFlow() and rejecting a
 * null result; the scope metadata marks the binding as per-activity, so a component keeps the
 * first instance it gets.
 */
package com.branodex.android.feature.area_settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class AreaSettingsModule_ActionFlowFactory implements Factory<AreaSettingsContract.ActionFlow> {
  private final AreaSettingsModule module;

  public AreaSettingsModule_ActionFlowFactory(AreaSettingsModule module) {
    this.module = module;
  }

  @Override
  public AreaSettingsContract.ActionFlow get() {
    // Delegates to the static method, so code that holds only a module can get the same value
    // without a factory instance.
    return actionFlow(module);
  }

  /**
   * Throws NullPointerException if the module method returns null, so null never reaches a
   * presenter.
   */
  public static AreaSettingsContract.ActionFlow actionFlow(AreaSettingsModule module) {
    return Preconditions.checkNotNullFromProvides(module.actionFlow());
  }

  public static AreaSettingsModule_ActionFlowFactory create(AreaSettingsModule module) {
    return new AreaSettingsModule_ActionFlowFactory(module);
  }
}
