/*
 * Yields FirebaseMessagingDataRepository objects for injection. The repository needs no
 * dependencies, so get only calls newInstance.
 */
package com.branodex.android.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseMessagingDataRepository_Factory implements Factory<FirebaseMessagingDataRepository> {
  @Override
  public FirebaseMessagingDataRepository get() {
    return newInstance();
  }

  public static FirebaseMessagingDataRepository_Factory create() {
    // Always the same stateless factory, yet each get on it still produces a separate repository.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseMessagingDataRepository newInstance() {
    return new FirebaseMessagingDataRepository();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, the first time create touches this class.
   */
  private static final class InstanceHolder {
    private static final FirebaseMessagingDataRepository_Factory INSTANCE = new FirebaseMessagingDataRepository_Factory();
  }
}
