/*
 * Declares storage for TierData. save takes an API TierPrice and returns a non-null result.
 * findAll also returns non-null but may throw, while findByUID may return null.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TierData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.TierPrice;

public interface TierDataRepository extends DomainRepository<TierData> {
    @NonNull
    TierData save(@NonNull TierPrice tierPrice) throws Exception;

    @NonNull List<TierData> findAll() throws Exception;

    @Nullable TierData findByUID(@NonNull String uid);
}
