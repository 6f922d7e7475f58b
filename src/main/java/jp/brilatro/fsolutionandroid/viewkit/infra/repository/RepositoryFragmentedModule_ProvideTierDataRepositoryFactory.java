/*
 * Supplies a TierDataRepository that the module builds from the Application, a DaoSession, a
 * TierDataTranslator and a BillingService. get reads the four providers in declaration order and
 * delegates to provideTierDataRepository, which calls the module method and throws a
 * NullPointerException if it returns null. Nothing is cached, so each get yields whatever the
 * module returns for that call.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TierDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.BillingService;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.TierDataTranslator;

public final class RepositoryFragmentedModule_ProvideTierDataRepositoryFactory implements Factory<TierDataRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<TierDataTranslator> tierDataTranslatorProvider;

  /**
   * This is the only factory in this package that takes a BillingService, and it is resolved last
   * on each get.
   */
  private final Provider<BillingService> billingServiceProvider;

  /**
   * Arguments arrive in the same order as the fields and as create's parameters; the constructor
   * neither checks them nor calls them.
   */
  public RepositoryFragmentedModule_ProvideTierDataRepositoryFactory(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<TierDataTranslator> tierDataTranslatorProvider,
      Provider<BillingService> billingServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.tierDataTranslatorProvider = tierDataTranslatorProvider;
    this.billingServiceProvider = billingServiceProvider;
  }

  @Override
  public TierDataRepository get() {
    return provideTierDataRepository(module, applicationProvider.get(), daoSessionProvider.get(), tierDataTranslatorProvider.get(), billingServiceProvider.get());
  }

  public static RepositoryFragmentedModule_ProvideTierDataRepositoryFactory create(
      RepositoryFragmentedModule module,
      Provider<Application> applicationProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<TierDataTranslator> tierDataTranslatorProvider,
      Provider<BillingService> billingServiceProvider) {
    return new RepositoryFragmentedModule_ProvideTierDataRepositoryFactory(
        module,
        applicationProvider,
        daoSessionProvider,
        tierDataTranslatorProvider,
        billingServiceProvider);
  }

  /**
   * The parameter named translator holds the TierDataTranslator. Callers with all four instances
   * may call this directly and skip the providers.
   */
  public static TierDataRepository provideTierDataRepository(
      RepositoryFragmentedModule instance,
      Application application,
      DaoSession daoSession,
      TierDataTranslator translator,
      BillingService billingService) {
    // A null from the module stops injection here with the message below.
    return Preconditions.checkNotNull(
        instance.provideTierDataRepository(application, daoSession, translator, billingService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
