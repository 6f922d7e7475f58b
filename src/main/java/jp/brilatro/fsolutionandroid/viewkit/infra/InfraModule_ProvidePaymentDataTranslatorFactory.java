/*
 * Supplies a PaymentDataTranslator from InfraModule with no further dependencies. get() forwards
 * to the static method, which null-checks the value.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.PaymentDataTranslator;

public final class InfraModule_ProvidePaymentDataTranslatorFactory implements Factory<PaymentDataTranslator> {
    private final InfraModule module;

    public InfraModule_ProvidePaymentDataTranslatorFactory(InfraModule module) {

        this.module = module;
    }

    @Override
    public PaymentDataTranslator get() {
        return providePaymentDataTranslator(module);
    }

    public static InfraModule_ProvidePaymentDataTranslatorFactory create(InfraModule module) {
        return new InfraModule_ProvidePaymentDataTranslatorFactory(module);
    }

    /**
     * The module is asked anew on each call. A null result throws a NullPointerException with the
     * message below rather than reaching a consumer.
     */
    public static PaymentDataTranslator providePaymentDataTranslator(InfraModule instance) {
        return Preconditions.checkNotNull(
                instance.providePaymentDataTranslator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
