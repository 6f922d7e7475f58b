/*
 * Supplies FeedbackDataRepository instances for injection, giving each a Lazy logs API adapter, a
 * CredentialDataRepository and an ABTestingsRepository. get wraps or resolves the three stored
 * providers and passes them to newInstance, which only calls the constructor.
 */
package com.branodex.android.data.repository;

import com.branodex.android.data.net.logsapi.BranodexLogsApiAdapter;
import com.branodex.android.domain.repository.ABTestingsRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedbackDataRepository_Factory implements Factory<FeedbackDataRepository> {
  private final Provider<BranodexLogsApiAdapter> branodexLogsApiAdapterProvider;

  /**
   * Typed to the concrete CredentialDataRepository rather than the CredentialRepository interface,
   * so the binding graph must be able to supply that class itself.
   */
  private final Provider<CredentialDataRepository> credentialDataRepositoryProvider;

  private final Provider<ABTestingsRepository> abTestingsRepositoryProvider;

  public FeedbackDataRepository_Factory(
      Provider<BranodexLogsApiAdapter> branodexLogsApiAdapterProvider,
      Provider<CredentialDataRepository> credentialDataRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    this.branodexLogsApiAdapterProvider = branodexLogsApiAdapterProvider;
    this.credentialDataRepositoryProvider = credentialDataRepositoryProvider;
    this.abTestingsRepositoryProvider = abTestingsRepositoryProvider;
  }

  @Override
  public FeedbackDataRepository get() {
    // Only the logs adapter is deferred. DoubleCheck.lazy creates it on the repository's first
    // Lazy.get and returns the same object afterwards. The credential and A/B testing repositories
    // are resolved now, in that order.
    return newInstance(DoubleCheck.lazy(branodexLogsApiAdapterProvider), credentialDataRepositoryProvider.get(), abTestingsRepositoryProvider.get());
  }

  public static FeedbackDataRepository_Factory create(
      Provider<BranodexLogsApiAdapter> branodexLogsApiAdapterProvider,
      Provider<CredentialDataRepository> credentialDataRepositoryProvider,
      Provider<ABTestingsRepository> abTestingsRepositoryProvider) {
    return new FeedbackDataRepository_Factory(branodexLogsApiAdapterProvider, credentialDataRepositoryProvider, abTestingsRepositoryProvider);
  }

  /**
   * Callers outside injection must pass a Lazy for the adapter, but plain objects for the two
   * repositories.
   */
  public static FeedbackDataRepository newInstance(Lazy<BranodexLogsApiAdapter> branodexLogsApiAdapter,
      CredentialDataRepository credentialDataRepository,
      ABTestingsRepository abTestingsRepository) {
    return new FeedbackDataRepository(branodexLogsApiAdapter, credentialDataRepository, abTestingsRepository);
  }
}
