/*
 * Supplies PopupsDataRepository, which takes no dependencies. One stateless factory instance is
 * shared, and each get() constructs a new repository.
 */
package com.branodex.android.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PopupsDataRepository_Factory implements Factory<PopupsDataRepository> {
  @Override
  public PopupsDataRepository get() {
    return newInstance();
  }

  public static PopupsDataRepository_Factory create() {
    // Returns the shared factory. The holder class, and with it the factory, is initialized only
    // on first access, and JVM class initialization makes that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static PopupsDataRepository newInstance() {
    return new PopupsDataRepository();
  }

  private static final class InstanceHolder {
    private static final PopupsDataRepository_Factory INSTANCE = new PopupsDataRepository_Factory();
  }
}
