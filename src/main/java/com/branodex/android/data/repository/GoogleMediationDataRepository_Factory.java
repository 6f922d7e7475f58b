/*
 * Creates GoogleMediationDataRepository objects for injection, each built around a Context taken
 * from the one stored provider.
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
public final class GoogleMediationDataRepository_Factory implements Factory<GoogleMediationDataRepository> {
  private final Provider<Context> contextProvider;

  public GoogleMediationDataRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleMediationDataRepository get() {
    // Builds a new repository on every call, because the binding is unscoped and the factory keeps
    // no instance.
    return newInstance(contextProvider.get());
  }

  public static GoogleMediationDataRepository_Factory create(Provider<Context> contextProvider) {
    return new GoogleMediationDataRepository_Factory(contextProvider);
  }

  /**
   * Passes the context unchanged to the constructor, with no null check.
   */
  public static GoogleMediationDataRepository newInstance(Context context) {
    return new GoogleMediationDataRepository(context);
  }
}
