/*
 * Creates PreferenceDataRepository objects from a Context provider. get() resolves the context on
 * each call and passes it to newInstance, which calls the constructor. Nothing is cached, so every
 * get() gives a new repository.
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
public final class PreferenceDataRepository_Factory implements Factory<PreferenceDataRepository> {
  private final Provider<Context> contextProvider;

  public PreferenceDataRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceDataRepository get() {
    return newInstance(contextProvider.get());
  }

  public static PreferenceDataRepository_Factory create(Provider<Context> contextProvider) {
    return new PreferenceDataRepository_Factory(contextProvider);
  }

  // Direct construction path for callers that already hold a Context.
  public static PreferenceDataRepository newInstance(Context context) {
    return new PreferenceDataRepository(context);
  }
}
