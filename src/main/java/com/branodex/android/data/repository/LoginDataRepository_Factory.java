/*
 * Produces LoginDataRepository instances for Dagger from six providers: credentials, an Android
 * Context, user data, preferences, channel navigation and a UsersService network interface. Each
 * get() resolves all six eagerly and passes them, credentials first, to newInstance, which calls
 * the repository constructor. No instance is held, so repeated get() calls give distinct
 * repositories.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.data.net.serviceapi.UsersService;
import com.branodex.android.domain.repository.ChannelNavigationRepository;
import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped binding; the factory itself keeps no repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginDataRepository_Factory implements Factory<LoginDataRepository> {
  // The credential provider comes first here, not the Context, so callers of create and
  // newInstance must use this order rather than the Context-first order of the neighbouring
  // factories.
  private final Provider<CredentialRepository> credentialRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider;

  // UsersService comes from the serviceapi network package and is resolved eagerly like the rest.
  private final Provider<UsersService> usersServiceProvider;

  public LoginDataRepository_Factory(Provider<CredentialRepository> credentialRepositoryProvider,
      Provider<Context> contextProvider, Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<UsersService> usersServiceProvider) {
    this.credentialRepositoryProvider = credentialRepositoryProvider;
    this.contextProvider = contextProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.channelNavigationRepositoryProvider = channelNavigationRepositoryProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public LoginDataRepository get() {
    // Resolves the six providers in declared order on each call. Any provider exception
    // propagates, and no repository is built.
    return newInstance(credentialRepositoryProvider.get(), contextProvider.get(), userDataRepositoryProvider.get(), preferenceRepositoryProvider.get(), channelNavigationRepositoryProvider.get(), usersServiceProvider.get());
  }

  // Static equivalent of the constructor, with the same credential-first order.
  public static LoginDataRepository_Factory create(
      Provider<CredentialRepository> credentialRepositoryProvider, Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ChannelNavigationRepository> channelNavigationRepositoryProvider,
      Provider<UsersService> usersServiceProvider) {
    return new LoginDataRepository_Factory(credentialRepositoryProvider, contextProvider, userDataRepositoryProvider, preferenceRepositoryProvider, channelNavigationRepositoryProvider, usersServiceProvider);
  }

  // Constructs directly from resolved values without any validation.
  public static LoginDataRepository newInstance(CredentialRepository credentialRepository,
      Context context, UserDataRepository userDataRepository,
      PreferenceRepository preferenceRepository,
      ChannelNavigationRepository channelNavigationRepository, UsersService usersService) {
    return new LoginDataRepository(credentialRepository, context, userDataRepository, preferenceRepository, channelNavigationRepository, usersService);
  }
}
