/*
 * Sets the two use-case fields of a PaymentActivity for Dagger's members injection. The
 * constructor or create stores one provider per field. injectMembers asks each provider for a
 * value and hands it to the matching static setter, billing first and asset second. Either setter
 * can also be called alone to assign one field.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<BillingUseCase> billingUseCaseProvider;

  private final Provider<AssetUseCase> assetUseCaseProvider;

  public PaymentActivity_MembersInjector(Provider<BillingUseCase> billingUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    this.billingUseCaseProvider = billingUseCaseProvider;
    this.assetUseCaseProvider = assetUseCaseProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<AssetUseCase> assetUseCaseProvider) {
    return new PaymentActivity_MembersInjector(billingUseCaseProvider, assetUseCaseProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // Providers are queried on every injection, so whether two activities share a use case depends
    // on how each provider is scoped, not on this class.
    injectBillingUseCase(instance, billingUseCaseProvider.get());
    injectAssetUseCase(instance, assetUseCaseProvider.get());
  }

  public static void injectBillingUseCase(PaymentActivity instance,
      BillingUseCase billingUseCase) {
    // Assigns the activity's field directly, so that field must be visible to this package.
    instance.billingUseCase = billingUseCase;
  }

  public static void injectAssetUseCase(PaymentActivity instance,
      AssetUseCase assetUseCase) {
    instance.assetUseCase = assetUseCase;
  }
}
