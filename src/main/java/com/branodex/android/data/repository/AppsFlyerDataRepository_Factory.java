/*
 * Supplies AppsFlyerDataRepository instances to Dagger: get() pulls a Context from the stored
 * provider and hands it to newInstance, which constructs the repository.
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
public final class AppsFlyerDataRepository_Factory implements Factory<AppsFlyerDataRepository> {
  private final Provider<Context> contextProvider;

  public AppsFlyerDataRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppsFlyerDataRepository get() {
    // Each call queries the provider again and builds a new repository, because nothing is cached
    // in this factory.
    return newInstance(contextProvider.get());
  }

  public static AppsFlyerDataRepository_Factory create(Provider<Context> contextProvider) {
    return new AppsFlyerDataRepository_Factory(contextProvider);
  }

  public static AppsFlyerDataRepository newInstance(Context context) {
    return new AppsFlyerDataRepository(context);
  }
}
