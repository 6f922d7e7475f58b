/*
 * Dagger factory for FacebookAdDataRepository: get resolves the single Context provider through
 * provideInstance and builds a new repository on each call, and newFacebookAdDataRepository builds
 * one from a Context passed in directly.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookAdDataRepository_Factory implements Factory<FacebookAdDataRepository> {
  private final Provider<Context> contextProvider;

  public FacebookAdDataRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookAdDataRepository get() {
    return provideInstance(contextProvider);
  }

  public static FacebookAdDataRepository_Factory create(Provider<Context> contextProvider) {
    return new FacebookAdDataRepository_Factory(contextProvider);
  }

  public static FacebookAdDataRepository provideInstance(Provider<Context> contextProvider) {
    // The Context is obtained only now, at construction time, not when the factory is created.
    return new FacebookAdDataRepository(contextProvider.get());
  }

  public static FacebookAdDataRepository newFacebookAdDataRepository(Context context) {
    return new FacebookAdDataRepository(context);
  }
}
