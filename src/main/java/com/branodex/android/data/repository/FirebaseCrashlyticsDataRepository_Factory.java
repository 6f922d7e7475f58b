/*
 * Yields FirebaseCrashlyticsDataRepository objects for injection. The repository takes no
 * dependencies, so get just calls newInstance.
 */
package com.branodex.android.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseCrashlyticsDataRepository_Factory implements Factory<FirebaseCrashlyticsDataRepository> {
  @Override
  public FirebaseCrashlyticsDataRepository get() {
    return newInstance();
  }

  public static FirebaseCrashlyticsDataRepository_Factory create() {
    // Each call returns the same stateless factory, but get on it still builds a new repository
    // every time.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseCrashlyticsDataRepository newInstance() {
    return new FirebaseCrashlyticsDataRepository();
  }

  /**
   * Lazily initialised holder, created once by the JVM on first access to create.
   */
  private static final class InstanceHolder {
    private static final FirebaseCrashlyticsDataRepository_Factory INSTANCE = new FirebaseCrashlyticsDataRepository_Factory();
  }
}
