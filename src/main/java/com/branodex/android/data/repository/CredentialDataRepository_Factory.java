/*
 * Creates unscoped CredentialDataRepository objects for injection, each needing a Context, a
 * UserDataRepository and an AuthApi. create stores the three providers. Every get call resolves
 * all of them and builds a new repository through newInstance.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.v2.AuthApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CredentialDataRepository_Factory implements Factory<CredentialDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<AuthApi> authApiProvider;

  public CredentialDataRepository_Factory(Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider, Provider<AuthApi> authApiProvider) {
    this.contextProvider = contextProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public CredentialDataRepository get() {
    // All three dependencies are obtained eagerly here, in the order context, user repository,
    // auth API. None is deferred through Lazy, so each must be constructible at this point.
    return newInstance(contextProvider.get(), userDataRepositoryProvider.get(), authApiProvider.get());
  }

  public static CredentialDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider, Provider<AuthApi> authApiProvider) {
    return new CredentialDataRepository_Factory(contextProvider, userDataRepositoryProvider, authApiProvider);
  }

  /**
   * Direct constructor call with no checks, usable when the dependencies are already at hand, as
   * in tests or manual wiring.
   */
  public static CredentialDataRepository newInstance(Context context,
      UserDataRepository userDataRepository, AuthApi authApi) {
    return new CredentialDataRepository(context, userDataRepository, authApi);
  }
}
