/*
 * Makes FacebookDataRepository objects, which take no dependencies, for injection.
 */
package com.branodex.android.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FacebookDataRepository_Factory implements Factory<FacebookDataRepository> {
  @Override
  public FacebookDataRepository get() {
    return newInstance();
  }

  public static FacebookDataRepository_Factory create() {
    // Returns one shared factory, since a factory with no fields has no state to keep apart.
    return InstanceHolder.INSTANCE;
  }

  public static FacebookDataRepository newInstance() {
    return new FacebookDataRepository();
  }

  /**
   * Holder class: the JVM initialises INSTANCE once, on first use of create, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final FacebookDataRepository_Factory INSTANCE = new FacebookDataRepository_Factory();
  }
}
