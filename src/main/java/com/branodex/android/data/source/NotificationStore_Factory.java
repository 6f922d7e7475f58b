package com.branodex.android.data.source;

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
public final class NotificationStore_Factory implements Factory<NotificationStore> {
  @Override
  public NotificationStore get() {
    return newInstance();
  }

  public static NotificationStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationStore newInstance() {
    return new NotificationStore();
  }

  private static final class InstanceHolder {
    private static final NotificationStore_Factory INSTANCE = new NotificationStore_Factory();
  }
}
