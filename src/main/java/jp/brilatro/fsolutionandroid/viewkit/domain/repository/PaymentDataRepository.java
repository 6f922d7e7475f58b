/*
 * Declares storage for PaymentData keyed by content UID.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;

public interface PaymentDataRepository extends DomainRepository<PaymentData> {
    @NonNull PaymentData save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.PaymentData model) throws Exception;

    /**
     * This overload takes a domain PaymentData and may return null. The API-typed overload above
     * is non-null and may throw.
     */
    @Nullable PaymentData save(@NonNull PaymentData paymentData);

    /**
     * Takes a list of content UIDs and a list of PaymentData together, returns nothing, and may
     * throw.
     */
    void replaceByContentUIDList(@NonNull List<String> contentUIDList, @NonNull List<PaymentData> paymentData) throws Exception;

    @Nullable PaymentData findByContentUID(@NonNull String contentUID);

    @Nullable Long deleteByContentUID(@NonNull String contentUID);
}
