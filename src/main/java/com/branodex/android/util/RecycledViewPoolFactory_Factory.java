package com.branodex.android.util;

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
public final class RecycledViewPoolFactory_Factory implements Factory<RecycledViewPoolFactory> {
  @Override
  public RecycledViewPoolFactory get() {
    return newInstance();
  }

  public static RecycledViewPoolFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecycledViewPoolFactory newInstance() {
    return new RecycledViewPoolFactory();
  }

  private static final class InstanceHolder {
    private static final RecycledViewPoolFactory_Factory INSTANCE = new RecycledViewPoolFactory_Factory();
  }
}
