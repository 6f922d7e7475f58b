/*
 * Supplies SessionDataRepository objects through a factory with no dependencies. create returns
 * one shared factory kept in InstanceHolder, while get and newInstance each build a new
 * repository.
 */
package com.branodex.android.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionDataRepository_Factory implements Factory<SessionDataRepository> {
  @Override
  public SessionDataRepository get() {
    return newInstance();
  }

  public static SessionDataRepository_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SessionDataRepository newInstance() {
    return new SessionDataRepository();
  }

  private static final class InstanceHolder {
    /**
     * Built once, on the first create call, when the JVM initializes InstanceHolder, even across
     * threads.
     */
    private static final SessionDataRepository_Factory INSTANCE =
        new SessionDataRepository_Factory();

    static SessionDataRepository_Factory getInstance() {
      return INSTANCE;
    }
  }
}
