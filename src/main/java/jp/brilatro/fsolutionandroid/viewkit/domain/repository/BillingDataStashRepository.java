/*
 * Declares a stash of BillingData records with an explicit open and close pair. It does not extend
 * DomainRepository, so it has no delete(model).
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import android.database.SQLException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.billing.BillingData;

public interface BillingDataStashRepository {
    /**
     * open returns a BillingDataStashRepository, so it can be chained straight into insert,
     * deleteByOrderId or findAll.
     */
    @NonNull
    BillingDataStashRepository open();

    /**
     * android.database.SQLException is unchecked, so callers are not forced to catch it.
     */
    void insert(@NonNull BillingData model) throws SQLException;

    @Nullable
    Integer deleteByOrderId(@NonNull String orderId);

    @Nullable List<BillingData> findAll();

    void close();
}
