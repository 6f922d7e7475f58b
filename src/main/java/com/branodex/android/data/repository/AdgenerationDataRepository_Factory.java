/*
 * Dagger factory that builds an AdgenerationDataRepository from a Context provider. No scope is
 * recorded, so each get() produces a new repository.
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
public final class AdgenerationDataRepository_Factory implements Factory<AdgenerationDataRepository> {
  private final Provider<Context> contextProvider;

  public AdgenerationDataRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdgenerationDataRepository get() {
    // The Context is fetched on every get() rather than cached in the factory, so two calls can
    // pass different contexts if the provider returns different ones.
    return newInstance(contextProvider.get());
  }

  public static AdgenerationDataRepository_Factory create(Provider<Context> contextProvider) {
    return new AdgenerationDataRepository_Factory(contextProvider);
  }

  public static AdgenerationDataRepository newInstance(Context context) {
    return new AdgenerationDataRepository(context);
  }
}
