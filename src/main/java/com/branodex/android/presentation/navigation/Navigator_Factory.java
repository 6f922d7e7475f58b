/*
 * Supplies Navigator objects to the injector. create returns one shared factory, and each get
 * builds a brand-new Navigator. Single-instance behaviour therefore depends on the caller caching
 * the result according to the Singleton scope.
 */
package com.branodex.android.presentation.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Navigator_Factory implements Factory<Navigator> {
  @Override
  public Navigator get() {
    return newInstance();
  }

  public static Navigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Navigator newInstance() {
    return new Navigator();
  }

  // The holder class is initialized on the first create call. The class-initialization rules of
  // Java make that single INSTANCE thread-safe without locking.
  private static final class InstanceHolder {
    private static final Navigator_Factory INSTANCE = new Navigator_Factory();
  }
}
