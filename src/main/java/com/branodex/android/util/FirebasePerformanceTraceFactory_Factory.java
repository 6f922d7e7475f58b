/*
 * Supplies FirebasePerformanceTraceFactory objects for Dagger through one shared, stateless
 * factory instance.
 */
package com.branodex.android.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FirebasePerformanceTraceFactory_Factory
    implements Factory<FirebasePerformanceTraceFactory> {
  @Override
  public FirebasePerformanceTraceFactory get() {
    // Builds a new instance on every call; this class itself does not enforce the Singleton scope
    // recorded in the metadata.
    return newInstance();
  }

  public static FirebasePerformanceTraceFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebasePerformanceTraceFactory newInstance() {
    return new FirebasePerformanceTraceFactory();
  }

  private static final class InstanceHolder {
    /**
     * The holder class creates the shared factory only when create() first runs, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static final FirebasePerformanceTraceFactory_Factory INSTANCE = new FirebasePerformanceTraceFactory_Factory();
  }
}
