/*
 * Supplies UtilDataRepository objects through a factory that holds no state. create hands out one
 * shared instance from InstanceHolder, and get builds a new repository on each call.
 */
package com.branodex.android.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilDataRepository_Factory implements Factory<UtilDataRepository> {
  @Override
  public UtilDataRepository get() {
    return newInstance();
  }

  public static UtilDataRepository_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static UtilDataRepository newInstance() {
    return new UtilDataRepository();
  }

  private static final class InstanceHolder {
    /**
     * Created once, lazily, when the first create call loads InstanceHolder.
     */
    private static final UtilDataRepository_Factory INSTANCE = new UtilDataRepository_Factory();

    static UtilDataRepository_Factory getInstance() {
      return INSTANCE;
    }
  }
}
