/*
 * Supplies a CompanyRepository by resolving five dependencies from providers held since
 * construction: Application, DaoSession, CompanyTranslator, CompanyService and Gson. They are
 * passed in that order to RepositoryFragmentedModule.provideCompanyRepository. The returned
 * repository is checked for null before it is handed back, and the static variant skips the
 * providers and takes ready-made instances.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.CompanyRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.CompanyService;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.company.CompanyTranslator;

/**
 * Acts as a Provider of CompanyRepository, so nothing is resolved until get() is called and
 * building this object never touches the dependencies.
 */
public final class RepositoryFragmentedModule_ProvideCompanyRepositoryFactory implements Factory<CompanyRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<CompanyTranslator> companyTranslatorProvider;

  private final Provider<CompanyService> companyServiceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the references without checking them, so a null provider only fails later, when get()
   * dereferences it.
   */
  public RepositoryFragmentedModule_ProvideCompanyRepositoryFactory(RepositoryFragmentedModule module, Provider<Application> applicationProvider, Provider<DaoSession> daoSessionProvider, Provider<CompanyTranslator> companyTranslatorProvider, Provider<CompanyService> companyServiceProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.companyTranslatorProvider = companyTranslatorProvider;
    this.companyServiceProvider = companyServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CompanyRepository get() {
    // Each call resolves all five providers again and asks the module for a repository, so this
    // method keeps no instance between calls. If any provider throws, the providers after it are
    // not asked and the module is never reached.
    return Preconditions.checkNotNull(
        module.provideCompanyRepository(
      applicationProvider.get(), daoSessionProvider.get(), companyTranslatorProvider.get(), companyServiceProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with the same parameter order.
   */
  public static RepositoryFragmentedModule_ProvideCompanyRepositoryFactory create(RepositoryFragmentedModule module, Provider<Application> applicationProvider, Provider<DaoSession> daoSessionProvider, Provider<CompanyTranslator> companyTranslatorProvider, Provider<CompanyService> companyServiceProvider, Provider<Gson> gsonProvider) {
    return new RepositoryFragmentedModule_ProvideCompanyRepositoryFactory(module, applicationProvider, daoSessionProvider, companyTranslatorProvider, companyServiceProvider, gsonProvider);
  }

  /**
   * Proxies {@link RepositoryFragmentedModule#provideCompanyRepository(Application, DaoSession, CompanyTranslator, CompanyService, Gson)}.
   */
  public static CompanyRepository provideCompanyRepository(RepositoryFragmentedModule instance, Application application, DaoSession daoSession, CompanyTranslator translator, CompanyService service, Gson gson) {
    return Preconditions.checkNotNull(instance.provideCompanyRepository(application, daoSession, translator, service, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
