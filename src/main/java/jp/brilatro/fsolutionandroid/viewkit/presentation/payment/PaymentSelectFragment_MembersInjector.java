/*
 * Dagger members injector that fills PaymentSelectFragment's package-visible presenter field:
 * injectMembers takes a presenter from the provider on every call and assigns it through
 * injectPresenter.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSelectFragment_MembersInjector implements MembersInjector<PaymentSelectFragment> {

    private final Provider<PaymentSelectPresenter> presenterProvider;

    public PaymentSelectFragment_MembersInjector(Provider<PaymentSelectPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PaymentSelectFragment> create(Provider<PaymentSelectPresenter> presenterProvider) {
        return new PaymentSelectFragment_MembersInjector(presenterProvider);
    }

    /**
     * Takes an Object and casts it, so passing anything other than a PaymentSelectPresenter fails
     * with a ClassCastException.
     */
    public static void injectPresenter(PaymentSelectFragment instance, Object presenter) {
        instance.presenter = (PaymentSelectPresenter) presenter;
    }

    @Override
    public void injectMembers(PaymentSelectFragment paymentSelectFragment) {
        injectPresenter(paymentSelectFragment, (PaymentSelectPresenter) this.presenterProvider.get());
    }
}
