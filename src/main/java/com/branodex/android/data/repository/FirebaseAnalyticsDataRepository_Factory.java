/*
 * Creates unscoped FirebaseAnalyticsDataRepository objects for injection from a Context, a
 * UserDataRepository and a PreferenceRepository. create stores the providers, get resolves all
 * three, and newInstance calls the constructor. No repository is reused between get calls.
 */
package com.branodex.android.data.repository;

import android.content.Context;

import com.branodex.android.domain.repository.PreferenceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseAnalyticsDataRepository_Factory implements Factory<FirebaseAnalyticsDataRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Asks for the concrete UserDataRepository, not an interface, as the ads and credential
   * factories do.
   */
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public FirebaseAnalyticsDataRepository_Factory(Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public FirebaseAnalyticsDataRepository get() {
    // Resolved in the order context, user repository, preference repository. A failure in any
    // provider stops construction before the repository exists.
    return newInstance(contextProvider.get(), userDataRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static FirebaseAnalyticsDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new FirebaseAnalyticsDataRepository_Factory(contextProvider, userDataRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * Plain constructor call, kept static for use without providers; the arguments are not checked.
   */
  public static FirebaseAnalyticsDataRepository newInstance(Context context,
      UserDataRepository userDataRepository, PreferenceRepository preferenceRepository) {
    return new FirebaseAnalyticsDataRepository(context, userDataRepository, preferenceRepository);
  }
}
