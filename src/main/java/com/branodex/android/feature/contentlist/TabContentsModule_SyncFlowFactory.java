/*
 * Dagger factory that supplies a MutableSharedFlow whose items are Function1<Continuation<? super
 * Unit>, Object>, which is how Java sees a Kotlin suspending function that takes no arguments and
 * returns Unit. The flow comes from the module's syncFlow(), and get() delegates to the static
 * helper.
 */
package com.branodex.android.feature.contentlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableSharedFlow;

@ScopeMetadata("com.branodex.android.presentation.internal.di.PerActivity")
@QualifierMetadata
@DaggerGenerated
public final class TabContentsModule_SyncFlowFactory implements Factory<MutableSharedFlow<Function1<Continuation<? super Unit>, Object>>> {
  private final TabContentsModule module;

  public TabContentsModule_SyncFlowFactory(TabContentsModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<Function1<Continuation<? super Unit>, Object>> get() {
    return syncFlow(module);
  }

  public static TabContentsModule_SyncFlowFactory create(TabContentsModule module) {
    return new TabContentsModule_SyncFlowFactory(module);
  }

  /**
   * Each call asks the module again and passes the result through checkNotNullFromProvides, which
   * throws NullPointerException on null.
   */
  public static MutableSharedFlow<Function1<Continuation<? super Unit>, Object>> syncFlow(
      TabContentsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.syncFlow());
  }
}
