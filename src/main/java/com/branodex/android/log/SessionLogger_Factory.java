/*
 * Creates SessionLogger objects for Dagger from a provider of the log repository. get forwards to
 * the static provideInstance, which resolves the provider and calls the constructor, so each get
 * yields a new logger. create wraps a provider in a factory, and newSessionLogger accepts a
 * repository that is already resolved.
 */
package com.branodex.android.log;

import com.branodex.android.domain.repository.BranodexLogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionLogger_Factory implements Factory<SessionLogger> {
  /**
   * Read only at get time, not when the factory is made.
   */
  private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

  public SessionLogger_Factory(Provider<BranodexLogRepository> branodexLogRepositoryProvider) {
    this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
  }

  @Override
  public SessionLogger get() {
    return provideInstance(branodexLogRepositoryProvider);
  }

  public static SessionLogger_Factory create(
      Provider<BranodexLogRepository> branodexLogRepositoryProvider) {
    return new SessionLogger_Factory(branodexLogRepositoryProvider);
  }

  public static SessionLogger newSessionLogger(BranodexLogRepository branodexLogRepository) {
    return new SessionLogger(branodexLogRepository);
  }

  public static SessionLogger provideInstance(
      Provider<BranodexLogRepository> branodexLogRepositoryProvider) {
    return new SessionLogger(branodexLogRepositoryProvider.get());
  }
}
