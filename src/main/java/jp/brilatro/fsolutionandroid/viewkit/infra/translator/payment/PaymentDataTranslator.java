/*
 * Copies a billing API payment record field by field into a new domain PaymentData. Only the
 * status is converted, via Status.fromValue, and the remote price is stored in the domain's amount
 * field. The translator keeps no state, so one instance can serve any number of calls.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

/**
 * 購入データのリモート-ドメイン間の変換を行う
 */
public final class PaymentDataTranslator {

    /**
     * リモートオブジェクトからドメインオブジェクトに変換する
     */
    public PaymentData translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.PaymentData paymentData) {
        PaymentData object = new PaymentData();
        object.setContentUID(paymentData.getContentUID());
        object.setIsPackage(paymentData.getPackage());
        object.setIsRental(paymentData.getRental());
        object.setStartDate(paymentData.getStartDate());
        object.setEndDate(paymentData.getEndDate());
        object.setPlayStartDate(paymentData.getPlayStartDate());
        object.setPlayEndDate(paymentData.getPlayEndDate());
        object.setPlayDays(paymentData.getPlayDays());
        object.setRegisterDate(paymentData.getRegisterDate());
        // The raw status value is mapped to the Status type here; what an unmatched value becomes
        // is decided by Status.fromValue.
        object.setStatus(Status.fromValue(paymentData.getStatus()));
        object.setAmount(paymentData.getPrice());
        object.setCurrency(paymentData.getCurrency());
        return object;
    }
}
