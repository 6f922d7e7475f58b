/*
 * Yields a PaymentDataRepository that the module builds from a DaoSession and a
 * PaymentDataTranslator, both resolved from providers only when get is called. The static
 * providePaymentDataRepository performs the module call and turns a null result into a
 * NullPointerException. PaymentDataRepository is one of the inputs that the image data factory in
 * this package takes.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PaymentDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.PaymentDataTranslator;

public final class RepositoryFragmentedModule_ProvidePaymentDataRepositoryFactory implements Factory<PaymentDataRepository> {
  private final RepositoryFragmentedModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<PaymentDataTranslator> paymentDataTranslatorProvider;

  public RepositoryFragmentedModule_ProvidePaymentDataRepositoryFactory(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<PaymentDataTranslator> paymentDataTranslatorProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.paymentDataTranslatorProvider = paymentDataTranslatorProvider;
  }

  @Override
  public PaymentDataRepository get() {
    // The DaoSession is fetched before the translator, and each call returns whatever object the
    // module produces for that call.
    return providePaymentDataRepository(module, daoSessionProvider.get(), paymentDataTranslatorProvider.get());
  }

  public static RepositoryFragmentedModule_ProvidePaymentDataRepositoryFactory create(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider, Provider<PaymentDataTranslator> paymentDataTranslatorProvider) {
    return new RepositoryFragmentedModule_ProvidePaymentDataRepositoryFactory(module, daoSessionProvider, paymentDataTranslatorProvider);
  }

  /**
   * The parameter named translator receives the PaymentDataTranslator and is forwarded unchanged
   * to the module.
   */
  public static PaymentDataRepository providePaymentDataRepository(
      RepositoryFragmentedModule instance, DaoSession daoSession, PaymentDataTranslator translator) {
    return Preconditions.checkNotNull(
        instance.providePaymentDataRepository(daoSession, translator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
