/*
 * Supplies CompanyUseCase objects by pulling an Application, an EventBus and a CompanyRepository
 * from their providers and passing them to UseCaseModule.provideCompanyUseCase. Each get() repeats
 * the three lookups and the module call, and a null result is turned into a NullPointerException
 * instead of being returned.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.CompanyRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.CompanyUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideCompanyUseCaseFactory implements Factory<CompanyUseCase> {
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  /**
   * Only keeps the references; no provider is invoked until get() runs.
   */
  public UseCaseModule_ProvideCompanyUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CompanyRepository> companyRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  @Override
  public CompanyUseCase get() {
    // The providers are consulted in argument order, Application first and repository last. The
    // module receives the values in exactly that order, and a null it returns fails here, not
    // later at the point of use.
    return Preconditions.checkNotNull(
        module.provideCompanyUseCase(
            applicationProvider.get(), eventBusProvider.get(), companyRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UseCaseModule_ProvideCompanyUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CompanyRepository> companyRepositoryProvider) {
    return new UseCaseModule_ProvideCompanyUseCaseFactory(
        module, applicationProvider, eventBusProvider, companyRepositoryProvider);
  }

  /**
   * The same null-checked module call as get(), for callers that pass the three dependencies
   * directly instead of providers.
   */
  public static CompanyUseCase provideCompanyUseCase(
      UseCaseModule instance,
      Application application,
      EventBus eventBus,
      CompanyRepository companyRepository) {
    return Preconditions.checkNotNull(
        instance.provideCompanyUseCase(application, eventBus, companyRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
