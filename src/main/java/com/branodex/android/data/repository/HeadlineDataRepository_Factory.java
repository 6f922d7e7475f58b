/*
 * Produces HeadlineDataRepository objects for injection. The repository has no dependencies, so
 * get simply calls newInstance.
 */
package com.branodex.android.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HeadlineDataRepository_Factory implements Factory<HeadlineDataRepository> {
  @Override
  public HeadlineDataRepository get() {
    return newInstance();
  }

  public static HeadlineDataRepository_Factory create() {
    // Returns the single shared factory, which is safe to share because it holds no fields.
    return InstanceHolder.INSTANCE;
  }

  public static HeadlineDataRepository newInstance() {
    return new HeadlineDataRepository();
  }

  /**
   * The JVM creates INSTANCE once, on first use of this holder class, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final HeadlineDataRepository_Factory INSTANCE = new HeadlineDataRepository_Factory();
  }
}
