/*
 * Supplies DeviceInfoDataRepository instances for injection, combining a Context with a
 * DeviceService and a NotificationApi. create keeps the three providers. Each get call resolves
 * them and builds a fresh repository through the static newInstance.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.DeviceService;
import com.branodex.android.data.net.serviceapi.v3.NotificationApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceInfoDataRepository_Factory implements Factory<DeviceInfoDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  public DeviceInfoDataRepository_Factory(Provider<Context> contextProvider,
      Provider<DeviceService> deviceServiceProvider,
      Provider<NotificationApi> notificationApiProvider) {
    this.contextProvider = contextProvider;
    this.deviceServiceProvider = deviceServiceProvider;
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public DeviceInfoDataRepository get() {
    // Every dependency is resolved eagerly, in constructor order. Whether the device service or
    // the notification API objects are shared between repositories depends only on how their own
    // providers are scoped.
    return newInstance(contextProvider.get(), deviceServiceProvider.get(), notificationApiProvider.get());
  }

  public static DeviceInfoDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<DeviceService> deviceServiceProvider,
      Provider<NotificationApi> notificationApiProvider) {
    return new DeviceInfoDataRepository_Factory(contextProvider, deviceServiceProvider, notificationApiProvider);
  }

  /**
   * Passes its arguments straight to the constructor without null checks, for callers that already
   * hold the dependencies.
   */
  public static DeviceInfoDataRepository newInstance(Context context,
      DeviceService deviceService, NotificationApi notificationApi) {
    return new DeviceInfoDataRepository(context, deviceService, notificationApi);
  }
}
