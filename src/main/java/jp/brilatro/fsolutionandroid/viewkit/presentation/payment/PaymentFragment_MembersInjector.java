/*
 * Fills a PaymentFragment's presenter and gson fields for Dagger's members injection. Providers
 * given to the constructor or create are queried once per injectMembers call, presenter first and
 * then gson. Each value goes through a static setter that assigns the field directly.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<PaymentPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  public PaymentFragment_MembersInjector(Provider<PaymentPresenter> presenterProvider,
      Provider<Gson> gsonProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<PaymentPresenter> presenterProvider, Provider<Gson> gsonProvider) {
    return new PaymentFragment_MembersInjector(presenterProvider, gsonProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // The fragment's onAttach injects only while its presenter is null. This therefore runs on the
    // first attach, or after onDetach has cleared the presenter.
    injectPresenter(instance, presenterProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectPresenter(PaymentFragment instance, Object presenter) {
    instance.presenter = (PaymentPresenter) presenter;
  }

  public static void injectGson(PaymentFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
