/*
 * Supplies BillingUseCase to the Dagger graph from nine providers, one for each parameter of
 * UseCaseModule.provideBillingUseCase. Construction only stores the module and the providers;
 * nothing is resolved until get(). get() asks each provider for a value in the order the module
 * method lists them, then passes them through the static provideBillingUseCase, which calls the
 * module and refuses a null result. The factory keeps no instance, so the module's singleton scope
 * holds only if whatever holds this factory caches what get() returns.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BillingDataStashRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PaymentDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TierDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.BillingService;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;

import org.greenrobot.eventbus.EventBus;

public final class UseCaseModule_ProvideBillingUseCaseFactory implements Factory<BillingUseCase> {
  /**
   * Target of the static call; all construction logic lives in its provideBillingUseCase.
   */
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<BillingService> billingServiceProvider;

  private final Provider<ContentsService> contentsServiceProvider;

  /**
   * Supplies the Gson the module asks for under the pltGson name; the factory sees only a plain
   * Provider and does not check the qualifier.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<PaymentDataRepository> paymentDataRepositoryProvider;

  private final Provider<BillingDataStashRepository> billingDataStashRepositoryProvider;

  private final Provider<TierDataRepository> tierDataRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public UseCaseModule_ProvideBillingUseCaseFactory(UseCaseModule module,
      Provider<Application> applicationProvider, Provider<EventBus> busProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<ContentsService> contentsServiceProvider, Provider<Gson> gsonProvider,
      Provider<PaymentDataRepository> paymentDataRepositoryProvider,
      Provider<BillingDataStashRepository> billingDataStashRepositoryProvider,
      Provider<TierDataRepository> tierDataRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.busProvider = busProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.contentsServiceProvider = contentsServiceProvider;
    this.gsonProvider = gsonProvider;
    this.paymentDataRepositoryProvider = paymentDataRepositoryProvider;
    this.billingDataStashRepositoryProvider = billingDataStashRepositoryProvider;
    this.tierDataRepositoryProvider = tierDataRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  /**
   * Resolves all nine providers on every call; if any provider throws, no BillingUseCase is built
   * and the exception propagates.
   */
  @Override
  public BillingUseCase get() {
    return provideBillingUseCase(
        module,
        applicationProvider.get(),
        busProvider.get(),
        billingServiceProvider.get(),
        contentsServiceProvider.get(),
        gsonProvider.get(),
        paymentDataRepositoryProvider.get(),
        billingDataStashRepositoryProvider.get(),
        tierDataRepositoryProvider.get(),
        contentRepositoryProvider.get());
  }

  /**
   * Mirrors the constructor argument for argument, so a new dependency must be added to both in
   * the same position.
   */
  public static UseCaseModule_ProvideBillingUseCaseFactory create(UseCaseModule module,
      Provider<Application> applicationProvider, Provider<EventBus> busProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<ContentsService> contentsServiceProvider, Provider<Gson> gsonProvider,
      Provider<PaymentDataRepository> paymentDataRepositoryProvider,
      Provider<BillingDataStashRepository> billingDataStashRepositoryProvider,
      Provider<TierDataRepository> tierDataRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new UseCaseModule_ProvideBillingUseCaseFactory(module, applicationProvider, busProvider, billingServiceProvider, contentsServiceProvider, gsonProvider, paymentDataRepositoryProvider, billingDataStashRepositoryProvider, tierDataRepositoryProvider, contentRepositoryProvider);
  }

  /**
   * Lets callers build the use case from concrete values, bypassing the providers entirely.
   */
  public static BillingUseCase provideBillingUseCase(UseCaseModule instance, Application application,
      EventBus bus, BillingService billingService, ContentsService contentsService, Gson gson,
      PaymentDataRepository paymentDataRepository,
      BillingDataStashRepository billingDataStashRepository,
      TierDataRepository tierDataRepository, ContentRepository contentRepository) {
    // The module method must not return null; if it does, checkNotNull throws NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.provideBillingUseCase(application, bus, billingService, contentsService, gson, paymentDataRepository, billingDataStashRepository, tierDataRepository, contentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
