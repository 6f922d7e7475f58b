/*
 * Supplies SessionUseCase objects from UseCaseModule.provideSessionUseCase, whose only input is a
 * SessionRepository. Unlike the other use-case factories, it needs neither an Application nor an
 * EventBus.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SessionRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;

public final class UseCaseModule_ProvideSessionUseCaseFactory
    implements Factory<SessionUseCase> {
  private final UseCaseModule module;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public UseCaseModule_ProvideSessionUseCaseFactory(
      UseCaseModule module, Provider<SessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  /**
   * Asks the repository provider and the module again on every call, keeping nothing between
   * calls.
   */
  @Override
  public SessionUseCase get() {
    return provideSessionUseCase(module, sessionRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideSessionUseCaseFactory create(
      UseCaseModule module, Provider<SessionRepository> sessionRepositoryProvider) {
    return new UseCaseModule_ProvideSessionUseCaseFactory(module, sessionRepositoryProvider);
  }

  /**
   * A null from the module throws a NullPointerException with the message below instead of being
   * returned.
   */
  public static SessionUseCase provideSessionUseCase(
      UseCaseModule instance, SessionRepository sessionRepository) {
    return Preconditions.checkNotNull(
        instance.provideSessionUseCase(sessionRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
