/*
 * Dagger factory that builds an ABTestingsDataRepository from a Context provider. No scope is
 * recorded, so each get() returns a separate repository instance.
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
public final class ABTestingsDataRepository_Factory implements Factory<ABTestingsDataRepository> {
  private final Provider<Context> contextProvider;

  public ABTestingsDataRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ABTestingsDataRepository get() {
    // The Context is resolved when get() runs, not when the factory is built, so each repository
    // receives whatever the provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static ABTestingsDataRepository_Factory create(Provider<Context> contextProvider) {
    return new ABTestingsDataRepository_Factory(contextProvider);
  }

  public static ABTestingsDataRepository newInstance(Context context) {
    return new ABTestingsDataRepository(context);
  }
}
