/*
 * Supplies the action flow by calling fortuneRegistrationActonFlow() on the held module; the scope
 * metadata marks it per-activity, and the component wraps this factory in DoubleCheck so the
 * module method runs once per component.
 */
package com.branodex.android.feature.fortune_registration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FortuneRegistrationModule_FortuneRegistrationActonFlowFactory implements Factory<FortuneRegistrationActonFlow> {
  private final FortuneRegistrationModule module;

  public FortuneRegistrationModule_FortuneRegistrationActonFlowFactory(
      FortuneRegistrationModule module) {
    this.module = module;
  }

  @Override
  public FortuneRegistrationActonFlow get() {
    return fortuneRegistrationActonFlow(module);
  }

  public static FortuneRegistrationModule_FortuneRegistrationActonFlowFactory create(
      FortuneRegistrationModule module) {
    return new FortuneRegistrationModule_FortuneRegistrationActonFlowFactory(module);
  }

  public static FortuneRegistrationActonFlow fortuneRegistrationActonFlow(
      FortuneRegistrationModule instance) {
    // A null return from the module method becomes a NullPointerException here instead of being
    // passed on to dependents.
    return Preconditions.checkNotNullFromProvides(instance.fortuneRegistrationActonFlow());
  }
}
