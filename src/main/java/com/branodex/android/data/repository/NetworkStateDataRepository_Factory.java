/*
 * Creates NetworkStateDataRepository objects from a single Context provider. get() resolves the
 * context on every call and hands it to newInstance, which calls the constructor, so each call
 * yields a new repository.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkStateDataRepository_Factory implements Factory<NetworkStateDataRepository> {
  private final Provider<Context> contextProvider;

  public NetworkStateDataRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStateDataRepository get() {
    // The context is fetched again on each call; whether it is the same object each time depends
    // on how the provider is bound.
    return newInstance(contextProvider.get());
  }

  public static NetworkStateDataRepository_Factory create(Provider<Context> contextProvider) {
    return new NetworkStateDataRepository_Factory(contextProvider);
  }

  public static NetworkStateDataRepository newInstance(Context context) {
    return new NetworkStateDataRepository(context);
  }
}
