/*
 * Dagger factory for AppIndexingDataRepository: get resolves the single Context provider through
 * provideInstance and constructs a new repository on every call, and newAppIndexingDataRepository
 * does the same from a Context passed in directly.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppIndexingDataRepository_Factory implements Factory<AppIndexingDataRepository> {
  private final Provider<Context> contextProvider;

  public AppIndexingDataRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppIndexingDataRepository get() {
    return provideInstance(contextProvider);
  }

  public static AppIndexingDataRepository_Factory create(Provider<Context> contextProvider) {
    return new AppIndexingDataRepository_Factory(contextProvider);
  }

  public static AppIndexingDataRepository provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched when the repository is constructed, not when the factory is created.
    return new AppIndexingDataRepository(contextProvider.get());
  }

  public static AppIndexingDataRepository newAppIndexingDataRepository(Context context) {
    return new AppIndexingDataRepository(context);
  }
}
